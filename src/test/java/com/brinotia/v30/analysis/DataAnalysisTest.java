/*
 * One test walks the analysis screen's menu. It opens on the custom page, waits for the tips cache
 * TempData.tips to be filled, switches to the power page to check its toolbar title, plant picker
 * and a tip, and then switches to the blower page.
 */
package com.brinotia.v30.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.Toolbar;

import com.brinotia.v30.R;
import com.brinotia.v30.global.TempData;
import com.brinotia.v30.models.analysis.v.CustomFragment;
import com.brinotia.v30.models.analysis.v.PowerFragment;
import com.brinotia.v30.models.analysis.v.WindFragment;

import org.junit.Test;

public class DataAnalysisTest extends AnalysisTestBase {

    @Test
    public void menuSwitchesPagesAndTheFactoryChoiceAndTipsComeFromTheServer() {
        // Emptying the cache first means the later wait can pass only on tips that open() loaded,
        // not on ones left by an earlier test.
        TempData.tips = null;
        open();
        assertTrue(shownFragment(screen) instanceof CustomFragment);
        // The five analysis groups' 14 tips are kept, other groups' not.
        waitFor(() -> TempData.tips != null && TempData.tips.size() == 14);
        assertFalse(TempData.tips.containsKey("TBSM"));

        PowerFragment power = page(R.id.tv_2, PowerFragment.class);
        assertEquals("电耗分析", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
        // The plant picker fills from the server after the page shows, so its first plant is
        // awaited before ll_company is tapped.
        waitFor(() -> "第三净水厂".equals(text(power, R.id.tv_company)));
        click(power, R.id.ll_company);
        pick("第四净水厂");
        assertEquals("第四净水厂", text(power, R.id.tv_company));
        click(power, R.id.tip2);
        // tip2's text is the share of peak, flat and valley electricity within the chosen months.
        shows("所选月份内峰、平、谷电量的占比");

        page(R.id.iv_5, WindFragment.class);
        assertEquals("风机能耗分析", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
    }
}

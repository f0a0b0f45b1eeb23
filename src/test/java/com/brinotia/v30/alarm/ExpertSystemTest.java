/*
 * Checks the expert-system entry in two steps. The work tab's function only shows a toast and
 * starts nothing. The screen, started through its own actionStart, changes its toolbar title and
 * checked bottom item as each navigation item is tapped.
 */
package com.brinotia.v30.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.BottomNavigationView;
import android.widget.TextView;

import com.brinotia.v30.AppTestBase;
import com.brinotia.v30.R;
import com.brinotia.v30.models.expert_system.v.ProblemQueryActivity;
import com.brinotia.v30.models.main.v.MainBindingActivity;
import com.brinotia.v30.utils.FunctionStartUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * 专家系统: the work tab's entry only says it is under development, so ProblemQueryActivity is
 * started by its own actionStart.
 */
public class ExpertSystemTest extends AppTestBase {

    @Test
    public void tabsSwitchTheTitleAndCheckedItem() {
        MainBindingActivity main = logIn("zhangsan", "Water@2024");
        FunctionStartUtils.startFunction(main, "专家系统");
        assertEquals("功能正在开发中,敬请期待...", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns null when nothing was started, so this shows the entry
        // opens no screen.
        assertNull(shadowOf(main).getNextStartedActivity());

        ProblemQueryActivity.actionStart(main);
        ProblemQueryActivity expert = next(main, ProblemQueryActivity.class);
        TextView title = expert.findViewById(R.id.toolbar_title);
        BottomNavigationView bar = expert.findViewById(R.id.bottom_navigation);
        assertEquals("问题查询", title.getText().toString());
        // The first item is checked when the screen opens, matching the first title.
        assertTrue(bar.getMenu().findItem(R.id.item_1).isChecked());

        String[] titles = {"问题查询", "超标诊断", "工艺指导"};
        int[] items = {R.id.item_1, R.id.item_2, R.id.item_3};
        // Items are tapped from last to first, so each tap changes the title; tapping the already
        // checked first item first would prove nothing.
        for (int i = items.length - 1; i >= 0; i--) {
            expert.findViewById(items[i]).performClick();
            // Idling the main looper lets the item's listener run before the title is read.
            waitFor(() -> true);
            assertEquals(titles[i], title.getText().toString());
            assertTrue(bar.getMenu().findItem(items[i]).isChecked());
        }
    }
}

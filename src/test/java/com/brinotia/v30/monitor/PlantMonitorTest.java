/*
 * Opens the plant monitor for a factory id as the head-office user and checks the tabbed views it
 * builds from the loaded data. shown polls the activity's container for a view showing a given
 * text. tapPump taps child 2 of the version 1 view and reads the question in the dialog that
 * opens. Factory "3" has four tabs and the last one fails to load, "4" has data collection
 * stopped, and "9" is unknown and shows the retry text.
 */
package com.brinotia.v30.monitor;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinotia.v30.AppTestBase;
import com.brinotia.v30.R;
import com.brinotia.v30.models.main.v.MainBindingActivity;
import com.brinotia.v30.models.monitor.v.MonitorBindingActivity;
import com.garrilor.lib_monitor.MonitorView1;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PlantMonitorTest extends AppTestBase {

    private MonitorBindingActivity monitor(String factoryId) {
        MainBindingActivity main = logIn("zhangsan", "Water@2024");
        MonitorBindingActivity.actionStart(main, factoryId);
        return next(main, MonitorBindingActivity.class);
    }

    /** Waits until a view under the activity's container shows the text, and returns it. */
    static View shown(MonitorBindingActivity m, String text) {
        View[] found = new View[1];
        waitFor(() -> (found[0] = find(m.findViewById(R.id.fl_container), text)) != null);
        return found[0];
    }

    /** Taps the pump of the version 1 view and returns the question its dialog asks. */
    private static String tapPump(MonitorBindingActivity m) {
        MonitorView1 mv = m.findViewById(R.id.mv);
        mv.getChildAt(2).performClick();
        // The latest dialog must be a support-library AlertDialog, or the cast fails.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void tabsShowTheirPointsAndTheRemoteSwitchTurnsThePumpOn() {
        MonitorBindingActivity m = monitor("3");
        TabLayout tabs = m.findViewById(R.id.tab_layout);
        // Tabs are built from the loaded data, so the test waits for all four.
        waitFor(() -> tabs.getTabCount() == 4);
        assertEquals("预处理", tabs.getTabAt(0).getText());
        shown(m, "356.20m³/h");

        // The pump starts out off, so the switch offers to turn it on.
        assertEquals("确定开启1#提升泵吗？", tapPump(m));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the next refresh shows the pump running, so the switch now offers to stop it
        waitFor(() -> tapPump(m).equals("确定关闭1#提升泵吗？"));
    }

    @Test
    public void eachTabIsDrawnByItsVersionAndAnUnsetTabFails() {
        MonitorBindingActivity m = monitor("3");
        TabLayout tabs = m.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() == 4);

        tabs.getTabAt(1).select();
        shown(m, "好氧区");
        shown(m, "2.15");

        tabs.getTabAt(2).select();
        shown(m, "深度处理车间");
        shown(m, "浊度:0.45NTU");
        // state 3: the valve does not exist, so its icon is hidden
        ViewGroup mv3 = m.findViewById(R.id.mv3);
        // Counts the hidden icons among the view's children; exactly one may be hidden.
        int hidden = 0;
        for (int i = 0; i < mv3.getChildCount(); i++) {
            if (mv3.getChildAt(i).getVisibility() == View.INVISIBLE) hidden++;
        }
        assertEquals(1, hidden);

        tabs.getTabAt(3).select();
        // The fourth tab has no view set, so selecting it shows the load-failure text.
        waitFor(() -> find(m.getWindow().getDecorView(), "加载失败，点击重试") != null);
    }

    @Test
    public void stoppedCollectionHidesThePointsAndUnknownFactoryFails() {
        MonitorBindingActivity m = monitor("4");
        // The view must have its three children, with the third one hidden, before its text is
        // checked.
        waitFor(() -> m.findViewById(R.id.mv) != null && ((ViewGroup) m.findViewById(R.id.mv)).getChildCount() == 3
                && ((ViewGroup) m.findViewById(R.id.mv)).getChildAt(2).getVisibility() == View.INVISIBLE);
        // With collection stopped, the second child shows an empty text and no value.
        assertEquals("", ((TextView) ((ViewGroup) m.findViewById(R.id.mv)).getChildAt(1)).getText().toString());

        // A second monitor screen is opened from a new login for the unknown factory.
        MonitorBindingActivity none = monitor("9");
        waitFor(() -> find(none.getWindow().getDecorView(), "加载失败，点击重试") != null);
    }
}

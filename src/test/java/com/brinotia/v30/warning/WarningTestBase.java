/*
 * Logs a user in, opens the warning menu screen and starts one of its entries by title. It also
 * gives the warning tests helpers that wait for list adapters, pick entries from the popups and
 * read which state the LoadSir wrapper shows. Most helpers poll with waitFor until the view they
 * hand back is populated, so callers can read or tap rows right away.
 */
package com.brinotia.v30.warning;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.brinotia.v30.AppTestBase;
import com.brinotia.v30.R;
import com.brinotia.v30.models.main.v.MainBindingActivity;
import com.brinotia.v30.models.peratingreports.m.ReportMenuBean;
import com.brinotia.v30.models.warning.v.WarningActivity2;

import org.robolectric.android.controller.ActivityController;

/** Opens the warning screens from 异常报警's menu and works their lists, popups and date picker. */
abstract class WarningTestBase extends AppTestBase {

    /** Logs in and opens 异常报警 as the work tab does. */
    static WarningActivity2 menu(String user, String password) {
        MainBindingActivity main = logIn(user, password);
        // The menu screen is started with the main screen as its context, and next hands back the
        // activity that this start produced.
        WarningActivity2.actionStart(main);
        WarningActivity2 menu = next(main, WarningActivity2.class);
        GridView grid = menu.findViewById(R.id.gv_warning_function);
        // controller reads the grid's adapter as soon as this returns, so the adapter must already
        // be set.
        waitFor(() -> grid.getAdapter() != null);
        return menu;
    }

    /** Taps the menu entry of that title and starts its screen. */
    static <T extends Activity> ActivityController<T> controller(String user, String password, String title, Class<T> screen) {
        WarningActivity2 menu = menu(user, password);
        GridView grid = menu.findViewById(R.id.gv_warning_function);
        // Every entry whose title matches is clicked, since the loop does not break, so duplicate
        // titles would each be clicked. An unknown title clicks nothing.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (title.equals(((ReportMenuBean) grid.getAdapter().getItem(i)).title)) grid.performItemClick(null, i, i);
        }
        return nextController(menu, screen);
    }

    static <T extends Activity> T open(String user, String password, String title, Class<T> screen) {
        return controller(user, password, title, screen).get();
    }

    static ListView list(Activity a, int id) {
        ListView list = a.findViewById(id);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    static ListView popupList() {
        // Both the popup's showing state and its list adapter are checked, so the returned list
        // can be tapped at once.
        waitFor(() -> popup() != null && popup().isShowing()
                && ((ListView) popup().getContentView().findViewById(R.id.lv_pop_fac)).getAdapter() != null);
        return popup().getContentView().findViewById(R.id.lv_pop_fac);
    }

    /** Taps a factory in the factory grid popup. */
    static void pickFactory(int position) {
        waitFor(() -> popup() != null && popup().isShowing());
        RecyclerView grid = popup().getContentView().findViewById(R.id.rv_pop);
        // A fresh view holder is created and bound at the position instead of using a laid-out
        // child, so the click does not depend on the grid having laid out that row.
        RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(holder, position);
        holder.itemView.findViewById(R.id.tv_factory_item).performClick();
        waitFor(() -> true);
    }

    /** Whether LoadSir shows its empty state over the target. */
    static boolean emptyShown(View target) {
        // When LoadSir shows a state, the target's parent holds a second child, and the empty
        // state is recognised by the no-data text inside that child.
        ViewGroup frame = (ViewGroup) target.getParent();
        return frame.getChildCount() > 1 && find(frame.getChildAt(1), "暂无数据") != null;
    }

    /** Whether LoadSir shows the target itself. */
    static boolean contentShown(View target) {
        // Content counts as shown only when the target is the parent's sole child and is itself
        // visible.
        return ((ViewGroup) target.getParent()).getChildCount() == 1 && target.getVisibility() == View.VISIBLE;
    }
}

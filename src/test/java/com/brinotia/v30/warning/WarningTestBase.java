package com.brinotia.v30.warning;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinotia.v30.AppTestBase;
import com.brinotia.v30.R;
import com.brinotia.v30.models.main.v.MainBindingActivity;
import com.brinotia.v30.models.peratingreports.m.ReportMenuBean;
import com.brinotia.v30.models.warning.v.WarningActivity2;
import com.tubb.calendarselector.library.FullDay;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Opens the warning screens from 异常报警's menu and works their lists, popups and date picker. */
abstract class WarningTestBase extends AppTestBase {
    static final String BOSS = "zhangsan", BOSS_PW = "Water@2024", PLANT4 = "wangwu", PLANT4_PW = "Plant#4";

    /** Logs in and opens 异常报警 as the work tab does. */
    static WarningActivity2 menu(String user, String password) {
        MainBindingActivity main = logIn(user, password);
        WarningActivity2.actionStart(main);
        WarningActivity2 menu = next(main, WarningActivity2.class);
        GridView grid = menu.findViewById(R.id.gv_warning_function);
        waitFor(() -> grid.getAdapter() != null);
        return menu;
    }

    /** Taps the menu entry of that title and starts its screen. */
    static <T extends Activity> ActivityController<T> controller(String user, String password, String title, Class<T> screen) {
        WarningActivity2 menu = menu(user, password);
        GridView grid = menu.findViewById(R.id.gv_warning_function);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (title.equals(((ReportMenuBean) grid.getAdapter().getItem(i)).title)) grid.performItemClick(null, i, i);
        }
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(menu).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent[0]).setup();
    }

    static <T extends Activity> T open(String user, String password, String title, Class<T> screen) {
        return controller(user, password, title, screen).get();
    }

    static ListView list(Activity a, int id) {
        ListView list = a.findViewById(id);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        waitFor(() -> true);
    }

    /** The text of view id in each row. */
    static List<String> rows(ListView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return out;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        waitFor(() -> true);
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static ListView popupList() {
        waitFor(() -> popup() != null && popup().isShowing()
                && ((ListView) popup().getContentView().findViewById(R.id.lv_pop_fac)).getAdapter() != null);
        return popup().getContentView().findViewById(R.id.lv_pop_fac);
    }

    /** Taps a factory in the factory grid popup. */
    static void pickFactory(int position) {
        waitFor(() -> popup() != null && popup().isShowing());
        RecyclerView grid = popup().getContentView().findViewById(R.id.rv_pop);
        RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(holder, position);
        holder.itemView.findViewById(R.id.tv_factory_item).performClick();
        waitFor(() -> true);
    }

    /** Taps the date row and answers the date picker with the range. */
    static void pickDates(Activity a, int row, LocalDate from, LocalDate to) {
        click(a, row);
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(picker, 101, new Intent()
                .putExtra("startDay", new FullDay(from.getYear(), from.getMonthValue(), from.getDayOfMonth()))
                .putExtra("endDay", new FullDay(to.getYear(), to.getMonthValue(), to.getDayOfMonth())));
    }

    /** Whether LoadSir shows its empty state over the target. */
    static boolean emptyShown(View target) {
        ViewGroup frame = (ViewGroup) target.getParent();
        return frame.getChildCount() > 1 && find(frame.getChildAt(1), "暂无数据") != null;
    }

    /** Whether LoadSir shows the target itself. */
    static boolean contentShown(View target) {
        return ((ViewGroup) target.getParent()).getChildCount() == 1 && target.getVisibility() == View.VISIBLE;
    }

    /** The text view showing text in v's tree. */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}

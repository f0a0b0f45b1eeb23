package com.brinotia.v30.filldata;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brinotia.v30.AppTestBase;
import com.brinotia.v30.R;
import com.brinotia.v30.models.filldata.m.FillDataListBean;
import com.brinotia.v30.models.filldata.v.FillDataListActivity;

import java.util.List;

/** Opens the data-entry list from the work tab's function and reads rows and texts on screens. */
abstract class FillDataTestBase extends AppTestBase {

    /** Logs in and taps the work tab's 数据填报 function: the entry list, once its menus are shown. */
    static FillDataListActivity entryList(String user, String password) {
        FillDataListActivity list = openFunction(user, password, "数据填报", FillDataListActivity.class);
        ListView lv = list.findViewById(R.id.lv_fill_list);
        waitFor(() -> lv.getAdapter() != null);
        return list;
    }

    /** Taps the entry list's row of this name and starts the screen it opens. */
    static <T extends Activity> T openEntry(FillDataListActivity list, String name, Class<T> expected) {
        ListView lv = list.findViewById(R.id.lv_fill_list);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (name.equals(((FillDataListBean.DataBean) lv.getAdapter().getItem(i)).getName())) {
                lv.performItemClick(null, i, i);
                return next(list, expected);
            }
        }
        throw new AssertionError("no entry " + name);
    }

    /** Waits until the recycler view shows rows, then returns the texts of row i. */
    static List<String> row(RecyclerView rv, int i) {
        waitFor(() -> rv.getAdapter() != null && rv.getChildCount() > i);
        return texts(rv.getLayoutManager().findViewByPosition(i));
    }

    /** Types into the value field of the form row whose caption starts with this name. */
    static void type(RecyclerView rv, String name, String value) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_fill_name)).getText().toString().startsWith(name)) {
                EditText et = row.findViewById(R.id.et_fill_data);
                et.requestFocus();
                et.setText(value);
                waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no field " + name);
    }
}

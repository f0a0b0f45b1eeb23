package com.brinotia.v30.work;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brinotia.v30.AppTestBase;
import com.brinotia.v30.R;
import com.brinotia.v30.models.main.v.MainBindingActivity;
import com.brinotia.v30.models.work.v.WorkBindingFragment;

/** Finds the work tab, its lists, and the screens it starts. */
abstract class WorkTestBase extends AppTestBase {

    /** Waits for the work tab's function grid. */
    static WorkBindingFragment workTab(MainBindingActivity main) {
        waitFor(() -> fragment(main, WorkBindingFragment.class) != null && fragment(main, WorkBindingFragment.class).getBinding() != null
                && fragment(main, WorkBindingFragment.class).getBinding().rvMenuList.getChildCount() > 0);
        return fragment(main, WorkBindingFragment.class);
    }

    /** Waits for a list to show rows, or its no-data text. */
    static RecyclerView rows(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        waitFor(() -> rv.getChildCount() > 0 || a.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        return rv;
    }

    /** The screen that the activity started last (without starting it). */
    static void started(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }
}

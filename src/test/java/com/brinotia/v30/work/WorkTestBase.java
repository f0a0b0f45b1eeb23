package com.brinotia.v30.work;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinotia.v30.AppTestBase;
import com.brinotia.v30.R;
import com.brinotia.v30.models.main.v.MainBindingActivity;
import com.brinotia.v30.models.work.v.WorkBindingFragment;

import java.util.ArrayList;
import java.util.List;

/** Finds the work tab, the texts a screen shows, and taps views by their text. */
abstract class WorkTestBase extends AppTestBase {

    static <T extends Fragment> T find(MainBindingActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) return type.cast(child);
            }
        }
        return null;
    }

    /** Logs in and waits for the work tab's function grid. */
    static WorkBindingFragment workTab(MainBindingActivity main) {
        waitFor(() -> find(main, WorkBindingFragment.class) != null && find(main, WorkBindingFragment.class).getBinding() != null
                && find(main, WorkBindingFragment.class).getBinding().rvMenuList.getChildCount() > 0);
        return find(main, WorkBindingFragment.class);
    }

    /** The texts shown under a view, in order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the view showing the text, or its nearest clickable parent, and idles. */
    static void tap(View root, String text) {
        View v = withText(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        waitFor(() -> true);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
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

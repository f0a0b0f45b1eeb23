/*
 * Static helpers that drive screens under Robolectric. They tap a view and await its toast, pick a
 * row in a list popup, read the LoadSir overlay, confirm the time picker and yes/no dialog, and
 * feed the photo grid a picture. Most of them end in waitFor, so whatever the tap starts can
 * settle before the test checks anything.
 */
package com.brinotia.v30.broadcast;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinotia.v30.AppTestBase;
import com.brinotia.v30.R;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Works the list screens, popups, pickers and photo grids of the work-tab functions. */
public abstract class JobTestBase extends AppTestBase {

    /**
     * Clicks the view and then blocks until toast appears.
     */
    public static void click(Activity a, int id, String toast) {
        a.findViewById(id).performClick();
        waitForToast(toast);
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps the row that reads text in the latest list popup, once it shows there. */
    public static void pick(String text) {
        // One-element arrays let the waitFor lambda hand the list and row index back out, since a
        // lambda can only capture effectively final locals.
        ListView[] list = {null};
        int[] at = {-1};
        waitFor(() -> {
            PopupWindow popup = popup();
            // No popup, or one not showing, leaves lv null, which ends the loop and keeps the wait
            // going.
            ListView lv = list[0] = popup == null || !popup.isShowing() ? null : popup.getContentView().findViewById(R.id.lv_pop_fac);
            for (int i = 0; lv != null && lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
                // No break, so when several rows read the text, the last one is picked.
                if (text.equals(firstText(lv.getAdapter().getView(i, null, lv)))) at[0] = i;
            }
            return at[0] >= 0;
        });
        list[0].performItemClick(null, at[0], at[0]);
        waitFor(() -> true);
    }

    /** What LoadSir shows over a target instead of it ("暂无数据" when empty), "" when the target shows. */
    public static String state(View target) {
        ViewGroup frame = (ViewGroup) target.getParent();
        // The target sits at child 0 of the frame and any overlay at child 1. String.valueOf turns
        // an overlay without text into "null".
        return frame.getChildCount() > 1 ? String.valueOf(firstText(frame.getChildAt(1))) : "";
    }

    /**
     * Depth-first: returns the text of the first TextView found, or null if the tree holds none.
     */
    private static String firstText(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = firstText(((ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }

    /** Taps the field that opens the time picker and confirms its time (now). */
    public static void pickTime(Activity a, int field) {
        click(a, field);
        ShadowDialog.getLatestDialog().findViewById(R.id.pickerview_btnSubmit).performClick();
    }

    public static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitFor(() -> true);
    }

    /** Taps the photo grid's add cell and answers the album with one picture. */
    public static void addPhoto(Activity a, int grid) throws IOException {
        RecyclerView rv = a.findViewById(grid);
        // The add cell is the grid's last item.
        int last = rv.getAdapter().getItemCount() - 1;
        // A holder is created and bound by hand, so the add cell can be tapped without the grid
        // having laid it out.
        RecyclerView.ViewHolder cell = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(last));
        rv.getAdapter().bindViewHolder(cell, last);
        cell.itemView.findViewById(R.id.iv_grid_image).performClick();
        Intent album = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).getNextStartedActivity();
        File file = File.createTempFile("photo", ".jpg");
        // The four bytes are the JPEG start and end markers, enough for a file that the picker
        // result points to.
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        LocalMedia media = new LocalMedia(file.getPath(), PictureConfig.TYPE_IMAGE, "image/jpeg");
        // Marking the media compressed with the same path gives the page a ready compressed file
        // to use.
        media.setCompressed(true);
        media.setCompressPath(file.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
    }

    public static int photos(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.rv_picture)).getAdapter().getItemCount();
    }

    /** What each photo of the grid opens when tapped: its address. */
    public static List<String> photoPaths(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv_picture);
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < photos(a); i++) {
            int at = i;
            // Each photo's holder is awaited, since the grid binds its cells after the photos are
            // added.
            waitFor(() -> rv.findViewHolderForAdapterPosition(at) != null);
            rv.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.iv_grid_image).performClick();
            // The address is the data of the intent that tapping the photo starts.
            paths.add(shadowOf(a).getNextStartedActivity().getDataString());
        }
        return paths;
    }

    public static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }
}

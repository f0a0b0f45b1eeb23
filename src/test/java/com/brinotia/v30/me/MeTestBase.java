package com.brinotia.v30.me;

import android.support.v4.app.Fragment;

import com.brinotia.v30.AppTestBase;
import com.brinotia.v30.models.main.v.MainBindingActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Opens the main screen's tabs, and calls the back-end stand-in directly where a test must reset it. */
abstract class MeTestBase extends AppTestBase {

    /** Taps a bottom navigation item and returns the tab it shows. */
    static <T extends Fragment> T tab(MainBindingActivity main, int item, Class<T> type) {
        main.findViewById(item).performClick();
        waitFor(() -> true);
        Fragment shown = shownFragment(main);
        if (type.isInstance(shown)) return type.cast(shown);
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The stand-in's answer to a GET of url ("host:port/path?query"). */
    static String get(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://" + url).openConnection();
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                return out.toString("UTF-8");
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

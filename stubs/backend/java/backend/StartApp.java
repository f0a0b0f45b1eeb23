/*
 * The start command (README): starts the back-end stand-in and launches the manifest's launcher
 * activity under Robolectric, the app's host here, with Robolectric's own runner. It follows the
 * screens the app opens (logging in when -Duser and -Dpassword are given), then prints the
 * screen it reached, its visible texts and, where Robolectric's native graphics can draw,
 * a screenshot under target/screenshots/; and so for each dialog showing over it (a second PNG).
 * Run: mvn -q test -Dtest=StartApp [-Duser=... -Dpassword=...]
 */
package backend;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Suite;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(StartApp.ByMachine.class)
public class StartApp {

    /** Native graphics where Robolectric has them (x86_64), the legacy mode elsewhere. */
    public static class ByMachine extends Suite {
        public ByMachine(Class<?> klass) throws InitializationError {
            super(klass, new Class<?>[]{"amd64".equals(System.getProperty("os.arch")) ? Native.class : Legacy.class});
        }
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Native extends Run {
    }

    public static class Legacy extends Run {
    }

    @RunWith(RobolectricTestRunner.class)
    public abstract static class Run {
        @Test
        public void start() throws Exception {
            Backend.start();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity screen = launch(launch);
            boolean loggedIn = false;
            for (Intent next; (next = nextScreen(screen)) != null; ) {
                screen = launch(next);
                String user = System.getProperty("user"), password = System.getProperty("password");
                if (!loggedIn && user != null && password != null && screen.getClass().getSimpleName().startsWith("Login")) {
                    List<EditText> fields = new ArrayList<>();
                    collect(screen.getWindow().getDecorView(), fields, EditText.class);
                    fields.get(0).setText(user);
                    fields.get(1).setText(password);
                    screen.findViewById(screen.getResources().getIdentifier("bt_login", "id", screen.getPackageName())).performClick();
                    loggedIn = true;
                }
            }
            show(screen);
        }

        private static Activity launch(Intent intent) throws ClassNotFoundException {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        }

        /** The next screen the activity opens within three seconds, or null. */
        private static Intent nextScreen(Activity from) throws InterruptedException {
            long end = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(from).getNextStartedActivity();
                if (next != null && next.getComponent() != null) return next;
                Thread.sleep(20);
            }
            return null;
        }

        private static void show(Activity screen) throws Exception {
            String name = screen.getClass().getSimpleName();
            System.out.println("Screen: " + screen.getClass().getName());
            print(screen.getWindow().getDecorView());
            List<Dialog> dialogs = new ArrayList<>();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing()) dialogs.add(d);
            }
            for (Dialog d : dialogs) {
                System.out.println("Dialog:");
                print(d.getWindow().getDecorView());
            }
            if (!"amd64".equals(System.getProperty("os.arch"))) {
                System.out.println("No screenshot: Robolectric's native graphics are not available on " + System.getProperty("os.arch"));
                return;
            }
            draw(screen.getWindow().getDecorView(), name);
            for (int i = 0; i < dialogs.size(); i++) draw(dialogs.get(i).getWindow().getDecorView(), name + "-dialog" + (i + 1));
        }

        private static void print(View root) {
            List<TextView> texts = new ArrayList<>();
            collect(root, texts, TextView.class);
            for (TextView t : texts) {
                if (t.isShown() && t.getText().length() > 0) System.out.println("  text: " + t.getText());
            }
        }

        private static void draw(View root, String name) throws Exception {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/screenshots/" + name + ".png");
            out.getParentFile().mkdirs();
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("Screenshot: " + out.getAbsolutePath());
        }

        private static <V extends View> void collect(View view, List<V> into, Class<V> type) {
            if (type.isInstance(view)) into.add(type.cast(view));
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), into, type);
            }
        }
    }
}

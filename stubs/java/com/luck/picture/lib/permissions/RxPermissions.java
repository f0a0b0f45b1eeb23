// Stand-in for PictureSelector 2.x (com.luck.picture.lib): asks for runtime permissions and reports each answer.
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * requestEach(...).subscribe(consumer) hands the consumer one Permission per name, in the order
 * asked: at once when all are already granted, otherwise after the system dialog answers
 * (through a headless fragment added to the activity).
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    public interface Consumer<T> {
        void accept(T t);
    }

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Request requestEach(String... permissions) {
        return new Request(permissions);
    }

    public class Request {

        private final String[] mPermissions;

        Request(String[] permissions) {
            mPermissions = permissions;
        }

        public void subscribe(Consumer<Permission> onNext) {
            List<String> missing = new ArrayList<>();
            for (String name : mPermissions) {
                if (ContextCompat.checkSelfPermission(mActivity, name) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(name);
                }
            }
            if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Before Android 6 permissions are settled at install time: report them as they are.
                for (String name : mPermissions) {
                    onNext.accept(new Permission(!missing.contains(name)));
                }
                return;
            }
            FragmentManager manager = mActivity.getFragmentManager();
            PermissionsFragment fragment = new PermissionsFragment();
            fragment.mPermissions = mPermissions;
            fragment.mConsumer = onNext;
            manager.beginTransaction().add(fragment, TAG).commit();
            manager.executePendingTransactions();
            fragment.requestPermissions(missing.toArray(new String[0]), PermissionsFragment.REQUEST_CODE);
        }
    }

    /**
     * Receives the answer of the system dialog, reports it and removes itself.
     */
    public static class PermissionsFragment extends Fragment {

        static final int REQUEST_CODE = 42;

        String[] mPermissions;
        Consumer<Permission> mConsumer;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || mConsumer == null) {
                return;
            }
            List<String> granted = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                }
            }
            for (String name : mPermissions) {
                mConsumer.accept(new Permission(granted.contains(name)
                        || getActivity().checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED));
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

/*
 * Checks the requested permissions against the activity and, when any is missing, sends only the
 * missing ones to the system dialog through a headless PermissionFragment attached under a fixed
 * tag. The fragment passes the system result back to onResult, which picks exactly one of the
 * three callbacks or the settings dialog. The fragment keeps only the latest requester and its
 * full permission list, so a second request made before the first one returns replaces both.
 * setCallback must be called before request, because request and onResult call mCallback directly.
 */
package com.garrilor.common.permission;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限请求
 * 已全部授予时直接回调成功；否则弹出系统授权框，结果由一个不显示界面的Fragment接收：
 * 全部授予回调成功；有拒绝且不再询问时提示前往设置页面（以{@link #REQUEST_CODE_SETTING}启动，
 * 由Activity的onActivityResult处理），取消则回调onPermissionSettingCancle；其余拒绝回调onPermissionFaild。
 */
public class PermissionUtils {

    /**
     * 打开应用设置页面的请求码
     */
    public static final int REQUEST_CODE_SETTING = 300;
    /**
     * This code only travels between the fragment's requestPermissions and its own
     * onRequestPermissionsResult. REQUEST_CODE_SETTING (300) is separate and is delivered to the
     * activity instead.
     */
    private static final int REQUEST_CODE_PERMISSION = 200;
    /**
     * The tag lets getFragment find a fragment that is already attached, so repeated requests
     * reuse one instance instead of adding another.
     */
    private static final String FRAGMENT_TAG = "PermissionUtils_fragment";

    private FragmentActivity mActivity;
    private PermissionCallBack mCallback;

    public PermissionUtils(FragmentActivity activity) {
        this.mActivity = activity;
    }

    /**
     * Returns this so the calls chain, e.g. new
     * PermissionUtils(act).setCallback(cb).request(perm1, perm2).
     */
    public PermissionUtils setCallback(PermissionCallBack callback) {
        this.mCallback = callback;
        return this;
    }

    /**
     * Only the missing permissions are shown in the system dialog, but the full list travels
     * along. For example, request(CAMERA, LOCATION) with CAMERA already granted asks only for
     * LOCATION; if that is granted, onPermissionSucess gets both.
     */
    public void request(String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // An empty permissions array also ends up here and reports success with an empty list,
        // without touching the fragment.
        if (denied.isEmpty()) {
            mCallback.onPermissionSucess(Arrays.asList(permissions));
            return;
        }
        getFragment().request(this, permissions, denied.toArray(new String[0]));
    }

    private PermissionFragment getFragment() {
        FragmentManager fm = mActivity.getSupportFragmentManager();
        PermissionFragment fragment = (PermissionFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            // commitNow attaches the fragment synchronously, so it is attached when request calls
            // requestPermissions on it right after this returns.
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }
        return fragment;
    }

    /**
     * permissions and grantResults are the system's parallel arrays for the subset that was asked;
     * allPermissions is the caller's full original list.
     */
    private void onResult(String[] allPermissions, String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        boolean neverAskAgain = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                // 被拒绝后不再需要说明理由，说明用户勾选了不再询问
                if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissions[i])) {
                    // A single never-ask-again denial is enough to send every denied permission to
                    // the settings dialog rather than onPermissionFaild.
                    neverAskAgain = true;
                }
            }
        }
        if (grantResults.length == 0) {
            // 请求被中断时结果为空，按当前实际授权状态处理
            for (String permission : allPermissions) {
                if (ActivityCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
        }
        // Example: A is denied with a rationale still allowed and B is denied as never-ask, so
        // denied is [A, B] and the settings dialog opens. An interrupted request leaves
        // neverAskAgain false, so it ends in success or onPermissionFaild.
        if (denied.isEmpty()) {
            mCallback.onPermissionSucess(Arrays.asList(allPermissions));
        } else if (neverAskAgain) {
            showSettingDialog(denied);
        } else {
            mCallback.onPermissionFaild(denied);
        }
    }

    /**
     * Because the dialog cannot be cancelled, it closes only through a button. The positive button
     * fires no callback here; the user's return from settings reaches the activity's
     * onActivityResult.
     */
    private void showSettingDialog(final List<String> denied) {
        new AlertDialog.Builder(mActivity)
                .setTitle("权限申请")
                .setMessage("应用缺少必要的权限，请前往设置页面手动开启")
                .setCancelable(false)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
                        // The settings screen is started from the activity, not the fragment, so
                        // REQUEST_CODE_SETTING arrives in the activity's onActivityResult.
                        mActivity.startActivityForResult(intent, REQUEST_CODE_SETTING);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mCallback.onPermissionSettingCancle(denied);
                    }
                })
                .show();
    }

    /**
     * 接收授权结果的无界面Fragment，每次请求记住发起请求的PermissionUtils
     */
    public static class PermissionFragment extends Fragment {
        /**
         * These fields are overwritten on every request, so only the latest PermissionUtils
         * receives a result.
         */
        private PermissionUtils mUtils;
        private String[] mAllPermissions;

        void request(PermissionUtils utils, String[] allPermissions, String[] permissions) {
            mUtils = utils;
            mAllPermissions = allPermissions;
            requestPermissions(permissions, REQUEST_CODE_PERMISSION);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // A fragment recreated by the framework starts with mUtils null, so results that reach
            // it are dropped.
            if (requestCode == REQUEST_CODE_PERMISSION && mUtils != null) {
                mUtils.onResult(mAllPermissions, permissions, grantResults);
            }
        }
    }
}

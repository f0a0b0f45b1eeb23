/*
 * Splash activity base that asks for a set of permissions and routes the outcome to subclasses.
 * requestPermission stores the list and starts a request through PermissionUtils. Success goes to
 * onRequestPermissionsSucess, and a denial starts another request for the same list. Cancelling
 * the settings prompt goes to onRequestPermissionQuit. A result with request code 300 also
 * triggers a fresh request.
 */
package com.pelviza.baselibrary.base;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.garrilor.common.permission.PermissionCallBack;
import com.garrilor.common.permission.PermissionUtils;

import java.util.List;

/**
 * 启动页：请求权限，失败时重新请求，
 * 成功或用户取消权限设置时交给子类处理
 */

@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class BaseSplashActivity extends AppCompatActivity {

    // Set by requestPermission; every retry reads it, so requestPermission must run before any
    // retry path fires.
    private String[] mPermissions;

    private void request() {
        // A new PermissionUtils and callback are built on each call, so each retry is independent
        // of the last.
        new PermissionUtils(this)
                .setCallback(new PermissionCallBack() {
                    @Override
                    public void onPermissionSucess(List<String> sucessPermissions) {
                        onRequestPermissionsSucess(sucessPermissions);
                    }

                    @Override
                    public void onPermissionFaild(List<String> faildPermissions) {
                        // No retry count is kept; each failure starts a fresh request of
                        // mPermissions.
                        request();
                    }

                    @Override
                    public void onPermissionSettingCancle(List<String> faildPermissions) {
                        onRequestPermissionQuit(faildPermissions);
                    }
                })
                .request(mPermissions);
    }

    /**
     * 需要继承此方法
     * 并在此方法内初始化第三方库和APP基础数据，之后启动主页
     */
    protected abstract void onRequestPermissionsSucess(List<String> permissions);

    /**
     * 用户拒绝权限授权，在此方法中提示用户前往权限设置页面，手动开启权限并进入主页
     */
    protected abstract void onRequestPermissionQuit(List<String> permissions);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从权限设置页面返回后重新请求
        if (requestCode == 300) {
            request();
        }
    }

    protected void requestPermission(String... permissions) {
        // Stores the varargs array as given, so later retries reuse exactly these permissions.
        mPermissions = permissions;
        request();
    }

}

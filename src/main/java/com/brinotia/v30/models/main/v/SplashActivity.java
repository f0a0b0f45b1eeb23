package com.brinotia.v30.models.main.v;

import android.Manifest;
import android.os.Bundle;

import com.garrilor.common.utils.T;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.login.v.LoginBindingActivity;
import com.brinotia.v30.models.main.p.SplashPresenter;
import com.pelviza.baselibrary.base.BaseSplashActivity;

import java.util.List;

/**
 * 启动页：权限获取后，已登录的用户登录云信后进入主页，未登录的用户进入登录页
 */
public class SplashActivity extends BaseSplashActivity {

    private SplashPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SplashPresenter(this);
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    protected void onRequestPermissionsSucess(List<String> permissions) {
        // The login status is saved once the user info has been stored after a login, and cleared
        // on logout and after a password change.
        if (SPHelper.getInstance().getLoginStatus(this)) {
            presenter.loginNim();
        } else {
            LoginBindingActivity.actionStart(this);
            finish();
        }
    }

    @Override
    protected void onRequestPermissionQuit(List<String> permissions) {
        T.showToast(this, "请前往设置页面手动开启权限后再进入应用");
        finish();
    }

    /**
     * Called by SplashPresenter once the IM login has finished, whatever its result.
     */
    public void openMainActivity() {
        MainBindingActivity.actionStart(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}

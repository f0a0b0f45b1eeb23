/*
 * Logs the stored user into NimUIKit from the splash screen, using the saved login user name as
 * both account and token, then opens the main activity. All three callbacks set the account and
 * open the main screen, so the splash never stays put when the login fails or throws.
 */
package com.brinotia.v30.models.main.p;

import com.google.gson.Gson;
import com.garrilor.common.utils.L;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.main.v.SplashActivity;

public class SplashPresenter implements IPresenter {


    private SplashActivity view;

    public SplashPresenter(SplashActivity view) {
        this.view = view;
    }


    @Override
    public void onDestroy() {

        HttpHelper.getInstance().stop(this);
    }

    public void loginNim() {
        String loginUserName = SPHelper.getInstance().getLoginUserName(view);
        NimUIKit.login(new LoginInfo(loginUserName, loginUserName), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                L.e("登录成功" + new Gson().toJson(param));
                // setAccount is repeated in every callback so the account is recorded whatever the
                // login outcome.
                NimUIKit.setAccount(loginUserName);
                view.openMainActivity();
            }

            @Override
            public void onFailed(int code) {
                NimUIKit.setAccount(loginUserName);
                view.openMainActivity();
            }

            @Override
            public void onException(Throwable exception) {
                NimUIKit.setAccount(loginUserName);
                view.openMainActivity();
            }
        });

    }
}

/*
 * Polls the server for the current login status on behalf of MainBindingActivity and tells the
 * view whether the session is still valid. The activity schedules each poll. getLoginStatus
 * reports back through showLoginFail or showloginSucess, and only the success path lets the
 * activity schedule the next poll. onDestroy passes this presenter to HttpHelper.stop, the same
 * object getLoginStatus registers its request under.
 */
package com.brinotia.v30.models.main.p;

import com.garrilor.common.httploader.HttpCallback;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.main.m.LoginStatusResult;
import com.brinotia.v30.models.main.v.MainBindingActivity;

public class MainPresenter implements IPresenter {

    private MainBindingActivity view;

    public MainPresenter(MainBindingActivity view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    public void getLoginStatus() {
        HttpHelper.getInstance().getLoginStatus(MainPresenter.this, new HttpCallback<LoginStatusResult>() {
            @Override
            public void onSucess(LoginStatusResult data) {
                // Any status other than 200 ends the session. Codes 43202, 43203 and any
                // unrecognised value all share one message.
                if (data.status != 200) {
                    String showMessage;
                    switch (data.status) {
                        case 43201:
                            showMessage = "您的账户在异地登录!";
                            break;
                        case 43202:
                            showMessage = "登录令牌失效!";
                            break;
                        case 43203:
                            showMessage = "登录令牌失效!";
                            break;
                        case 43204:
                            showMessage = "登录令牌为空!";
                            break;
                        default:
                            showMessage = "登录令牌失效!";
                            break;
                    }
                    view.showLoginFail(showMessage);
                } else {
                    view.showloginSucess();
                }
            }

            @Override
            public void onError() {
                // A failed request is reported to the view as success, so the activity keeps
                // polling instead of logging out.
                view.showloginSucess();
            }
        });
    }


}

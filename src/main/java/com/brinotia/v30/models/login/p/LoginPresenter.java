/*
 * Drives the login chain for LoginBindingActivity. login saves the entered name and password, then
 * requests a token. A status of 200 saves the token, loads user info and uploads a push id. Saved
 * user info leads to a NimUIKit login, and every outcome of that login ends in view.showSuccess.
 * Failures report back through the view's error methods. onDestroy stops HttpHelper requests that
 * were passed this presenter.
 */
package com.brinotia.v30.models.login.p;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.login.m.LoginToken;
import com.brinotia.v30.models.login.m.RSAModel;
import com.brinotia.v30.models.login.m.UserInfoBean;
import com.brinotia.v30.models.login.v.LoginBindingActivity;

public class LoginPresenter implements IPresenter {
    /**
     * Concrete activity that every asynchronous callback reports to.
     */
    private LoginBindingActivity view;

    public LoginPresenter(LoginBindingActivity view) {
        this.view = view;
    }

    public void login(String username, String password) {
        // Disables the login button before any request, so a second tap cannot start a parallel
        // login; each error path re-enables it through hideLoading.
        view.showLoading();
        //记录登录名和密码
        SPHelper.getInstance().saveLoginUserName(view, username);
        // The credentials are saved before the request, so LoginBindingActivity.initUI prefills
        // the last attempted pair even when that attempt failed.
        SPHelper.getInstance().saveLoginUserPassword(view, password);
        loadLogin(username, password);
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    public void loadPublickey() {
        HttpHelper.getInstance().getPublicKey(this, new HttpCallback<RSAModel>() {
            @Override
            public void onSucess(RSAModel data) {
                // A null response and a response with a null public_key are both treated as
                // failure and reach view.showError.
                if (data == null) {
                    onError();
                } else if (data.public_key == null) {
                    onError();
                } else {
                    String lgin_name = SPHelper.getInstance().getLoginUserName(view);
                    String lgin_pwd = SPHelper.getInstance().getLoginUserPassword(view);
                }
            }

            @Override
            public void onError() {
                view.showError();
            }
        });
    }

    /**
     * 登录接口
     *
     * @param userName 用户名
     * @param password 密码
     */
    public void loadLogin(final String userName, final String password) {
        // status is compared as text: 200 becomes "200" and passes. Any other code, such as 401,
        // shows the wrong-credentials message, and a null body goes to onError.
        HttpHelper.getInstance().getLoginToken(userName, password, new HttpCallback<LoginToken>() {
            @Override
            public void onSucess(LoginToken data) {
                if (data == null) {
                    onError();
                } else if (TextUtils.equals(String.valueOf(data.status), "200")) {

                    // A password equal to this fixed initial value stops the chain before
                    // saveUserData, so no token is stored. The view's confirm prompt then closes
                    // this screen and opens password change.
                    if (TextUtils.equals(password, "123456")) {
                        view.showPwdIsTooSimple();
                        return;
                    }

                    L.e("登录成功");
                    saveUserData(data);
                } else {
                    view.showUNorPwdError();
                }
            }

            @Override
            public void onError() {
                view.showError();
            }
        });
    }


    /**
     * 保存用户数据并跳转主页面
     *
     * @param data
     */
    private void saveUserData(LoginToken data) {
        //保存Token
        SPHelper.getInstance().saveToken(view, data.data);
        L.e("Token:" + SPHelper.getInstance().getToken(view));

        // The token is read back from SPHelper rather than taken from data.data. Only a non-null
        // stored token leads on to the user-info request and the push-id upload.
        String token = SPHelper.getInstance().getToken(view);
        if (token != null) {
            //获取用户信息
            getUserInfo(token);
            //上传推送id
            HttpHelper.getInstance().uploadPushId(this);
        }
    }

    public void getUserInfo(String token) {
        HttpHelper.getInstance().loadUserInfo(token, this, new HttpCallback<UserInfoBean>() {
            @Override
            public void onSucess(UserInfoBean data) {
                // saveUserInfo dereferences both dept and cmpy, so a response missing either one
                // is handled as an error instead of failing there.
                if (data == null || data.dept == null || data.cmpy == null) {
                    onError();
                    return;
                }
                L.e("用户信息请求成功" + data.dept.toString());
                //保存用户信息
                saveUserInfo(data);
            }

            @Override
            public void onError() {
                L.e("用户信息请求失败");
                view.showError();
            }
        });
    }

    private void saveUserInfo(UserInfoBean userInfo) {
        // Login status is set to true once the profile check has passed. The copied fields
        // themselves may still be null.
        SPHelper.getInstance().saveLoginStatus(view, true);
        SPHelper.getInstance().saveUserDeptId(view, userInfo.dept.deptId);
        SPHelper.getInstance().saveUserDeptType(view, userInfo.dept.deptType);
        SPHelper.getInstance().saveUserId(view, userInfo.id);
        SPHelper.getInstance().saveCmpyName(view, userInfo.cmpy.cmpyName);
        SPHelper.getInstance().saveUserIcon(view, userInfo.image);
        SPHelper.getInstance().saveCmpyId(view, userInfo.cmpy.cmpyId);

        // Uses the name saved in login(), not a field from the profile response.
        String username = SPHelper.getInstance().getLoginUserName(view);

        //登录云信
        loginNim(username, username);
    }

    private void loginNim(final String username, String password) {
        //登录云信
        final LoginInfo info = new LoginInfo(username, username); //Token或密码
        // All three outcomes set the NimUIKit account and call loadUserFunctions(0), so a failed
        // or throwing NIM login still reaches the main screen.
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo loginInfo) {
                        L.e("登录成功" + new Gson().toJson(loginInfo));
                        NimUIKit.setAccount(username);
                        loadUserFunctions(0);
                    }

                    @Override
                    public void onFailed(int code) {
                        L.e("登录失败");
                        NimUIKit.setAccount(username);
                        loadUserFunctions(0);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        L.e("error " + exception.getMessage());
                        NimUIKit.setAccount(username);
                        loadUserFunctions(0);
                    }
                };
        NimUIKit.login(info, callback);
    }

    public void loadUserFunctions(int userId) {
        // Ends the chain: showSuccess hides loading, opens the main screen and finishes the login
        // activity.
        view.showSuccess();
    }


}

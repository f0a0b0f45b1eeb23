/*
 * Sends a password change through HttpHelper and maps the outcome to one of three
 * UpdatePasswordActivity callbacks; onDestroy passes this presenter to HttpHelper.stop.
 */
package com.brinotia.v30.models.me.p;

import com.garrilor.common.httploader.HttpCallback;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.me.m.UpdatePwdResult;
import com.brinotia.v30.models.me.v.UpdatePasswordActivity;

public class UPdatePasswordPresenter implements IPresenter {

    private UpdatePasswordActivity view;

    public UPdatePasswordPresenter(UpdatePasswordActivity view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }
    /**
     * 修改密码
     *
     * @param curPwd
     * @param newPwd
     */
    public void updateNewPassword(String curPwd, String newPwd) {
        // This presenter is passed along with both passwords as the request's owner.
        HttpHelper.getInstance().updateNewPassword(curPwd, newPwd, this, new HttpCallback<UpdatePwdResult>() {
            @Override
            public void onSucess(UpdatePwdResult data) {
                // Only code 200 together with data true means success. Any other reply is reported
                // as a wrong current password, while a failed request goes to showError.
                if (data.code == 200 && data.data) {
                    view.showSuccess();
                } else {
                    view.showPwdError();
                }
            }

            @Override
            public void onError() {
                view.showError();
            }
        });
    }
}

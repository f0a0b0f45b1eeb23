/*
 * Loads a user's profile for UserProfileActivity. loadUserInfo shows the loading popup, requests
 * the info through HttpHelper with this presenter as the request owner, and passes the result's
 * data, or an error, back to the activity. onDestroy stops the requests owned by this presenter.
 */
package com.brinotia.v30.models.contacts.p;

import com.garrilor.common.httploader.HttpCallback;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.contacts.m.UserProfileResult;
import com.brinotia.v30.models.contacts.v.UserProfileActivity;

public class UserProfilePresenter implements IPresenter {

    private UserProfileActivity activity ;

    public UserProfilePresenter(UserProfileActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }


    public void loadUserInfo(String account) {
        activity.showLoading();
        HttpHelper.getInstance().getUserInfo(account, this, new HttpCallback<UserProfileResult>() {
            @Override
            public void onSucess(UserProfileResult data) {
                activity.showSuccess(data.data);
            }

            @Override
            public void onError() {
                activity.shwoError();
            }
        });
    }
}

/*
 * Shows another user's profile and offers a button that starts a chat with them. The account id
 * arrives as an intent extra, set by actionStart. initUI reads it and binds the views, then
 * initData has UserProfilePresenter fetch the profile. The presenter drives a single loading
 * popup: showLoading opens it, and showSuccess or shwoError hides it, with showSuccess also
 * filling the text fields and the avatar.
 */
package com.brinotia.v30.models.contacts.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrilor.common.imageloader.ImageLoaderStratergy;
import com.garrilor.common.utils.AutoUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.netease.nim.uikit.api.NimUIKit;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.models.contacts.m.UserProfileResult;
import com.brinotia.v30.models.contacts.p.UserProfilePresenter;

public class UserProfileActivity extends MyBaseActivity {
    private UserProfilePresenter presenter;
    private TextView tvName, tvName2, tvCompany, tvPhone, tvPosition, tvSubmitMessage;
    private ImageView ivBg;
    private LoadingPopupView loadingPopupView;
    /**
     * Read once from the intent in initUI and used for both the profile request and the chat
     * session.
     */
    private String account;

    public static void actionStart(Context context, String account) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("account", account);
        context.startActivity(intent);
    }

    @Override
    protected int getRootID() {
        return R.layout.activity_user_profile;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(this);

        // Read here in initUI, so it is set before initData passes it to the presenter and before
        // the message button can be tapped.
        this.account = getIntent().getStringExtra("account");

        initToolbarNav();
        tvName = findViewById(R.id.tv_name);
        tvName2 = findViewById(R.id.tv_name2);
        tvCompany = findViewById(R.id.tv_company);
        tvPhone = findViewById(R.id.tv_phone);
        tvPosition = findViewById(R.id.tv_position);
        tvSubmitMessage = findViewById(R.id.tv_submit_message);
        ivBg = findViewById(R.id.iv_bg);

        tvSubmitMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a NIM one-to-one session with this profile's account.
                NimUIKit.startP2PSession(UserProfileActivity.this,account);

            }
        });
    }


    public void initToolbarNav() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        presenter = new UserProfilePresenter(this);
        presenter.loadUserInfo(account);

    }

    public void showLoading() {
        // The popup is built once and reused on later loads.
        if (loadingPopupView == null) {
            loadingPopupView = new XPopup.Builder(this).asLoading("加载中...");
        }
        loadingPopupView.show();
    }

    public void shwoError() {
        if (loadingPopupView != null) {
            // toggle hides the popup that showLoading opened; on error nothing else is shown
            // beyond closing it.
            loadingPopupView.toggle();
        }
    }

    public void showSuccess(UserProfileResult.UserInfo userInfo) {
        if (loadingPopupView != null) {
            loadingPopupView.toggle();
        }
        tvName.setText(userInfo.name);
        tvName2.setText(userInfo.name);
        tvCompany.setText(userInfo.dept_full_name);
        tvPhone.setText(userInfo.tel_phone);
        tvPosition.setText(userInfo.description);
        // user_img is loaded into the background image, with ic_default as the placeholder
        // resource.
        ImageLoaderStratergy.getLoader().display(this, userInfo.user_img, R.drawable.ic_default, ivBg);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A popup that is still showing when the activity is destroyed is dismissed, and the
        // reference is dropped.
        if (loadingPopupView != null && loadingPopupView.isShow()) {
            loadingPopupView.dismiss();
            loadingPopupView = null;
        }
    }
}

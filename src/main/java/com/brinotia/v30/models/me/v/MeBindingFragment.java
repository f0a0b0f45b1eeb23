/*
 * Shows the profile tab: name, company and avatar read from SPHelper, the app version, and rows
 * for contact, about, privacy, password and logout. Tapping the avatar opens a single-image picker
 * with square crop and compression. onActivityResult picks the final file path and hands the file
 * to MePresenter, which calls back showUploading, then showUploadIconSuccess or
 * showUploadIconError. One loading popup is built once and toggled open and shut around each
 * upload. Logout signs out of the chat SDK and the server, clears the saved login flag and starts
 * the login screen.
 */
package com.brinotia.v30.models.me.v;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.garrilor.common.imageloader.ImageLoaderStratergy;
import com.garrilor.common.utils.ActivityCollector;
import com.garrilor.common.utils.AppUtils;
import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.garrilor.lib_webview.HtmlActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.brinotia.v30.R;
import com.brinotia.v30.base.BaseMainBindingFragment;
import com.brinotia.v30.databinding.MainMeFragmentBinding;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.contacts.OnlineStateEventManager;
import com.brinotia.v30.models.login.v.LoginBindingActivity;
import com.brinotia.v30.models.me.p.MePresenter;

import java.io.File;

/**
 * 我的
 */
public class MeBindingFragment extends BaseMainBindingFragment<MainMeFragmentBinding> implements View.OnClickListener {
    /**
     * Path of the last picked image, chosen in onActivityResult from the compressed, cropped or
     * original path.
     */
    private String iconFilePath;
    private MePresenter presenter;
    /**
     * Uptimes of the last five contact-row taps, oldest first. It is null until the first tap and
     * set back to null after the dialog opens.
     */
    private long[] hits = null;
    /**
     * Passed to the picker's forResult and matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_CHOOSE = 10086;
    /**
     * Loading popup, built lazily and reused. Each toggle flips whether it is shown, so every
     * showUploading must be followed by exactly one success or error callback.
     */
    private BasePopupView popupView;

    public static MeBindingFragment newInstance() {

        Bundle args = new Bundle();

        MeBindingFragment fragment = new MeBindingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootID() {
        return R.layout.main_me_fragment;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, MainMeFragmentBinding binding) {
        AutoUtils.auto(binding.getRoot());
        binding.tvVersion.setText(AppUtils.getVersionName(getContext()));
        binding.ivUserIcon.setOnClickListener(this);
        binding.rlSuggess.setOnClickListener(this);
        binding.rlAboutUs.setOnClickListener(this);
        binding.rlPrivacyPolicy.setOnClickListener(this);
        binding.rlUpdatePassword.setOnClickListener(this);
        binding.rlVersion.setOnClickListener(this);
        binding.tvLogout.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState, MainMeFragmentBinding binding) {
        // The presenter is created here; onDestroyView checks it for null in case this never ran.
        presenter = new MePresenter(this);
        binding.userName.setText(SPHelper.getInstance().getLoginUserName(_mActivity));
        binding.tvUserCompany.setText(SPHelper.getInstance().getCmpyName(_mActivity));
        String userIconUrl = SPHelper.getInstance().getUserIcon(getActivity());
        ImageLoaderStratergy.getLoader().display(getContext(), userIconUrl, R.mipmap.ic_launcher, binding.ivUserIcon);
    }

    // 联系客服按钮3秒内连续点击五次，弹出联系方式dialog
    public void onDesplaySettingButton() {
        // A fresh array starts all five slots at 0.
        if (hits == null) {
            hits = new long[5];
        }
        // Shifts the window left by one, dropping the oldest tap; the newest tap is then written
        // into the last slot.
        System.arraycopy(hits, 1, hits, 0, hits.length - 1);
        hits[hits.length - 1] = SystemClock.uptimeMillis();
        // Fires when the oldest of the five taps is at most 3000 ms old. For example, taps at
        // 1000, 1500, 2000, 2500 and 3200 ms give 3200 − 1000 = 2200 ≤ 3000. A slot still holding
        // 0 makes the difference the whole uptime, so fewer than five taps do not trigger once
        // uptime passes 3 s.
        if (SystemClock.uptimeMillis() - hits[0] <= 3000) {
            // Clearing the window makes the next dialog need five new taps.
            hits = null;
            showDialog();
        }
    }


    /**
     * Shows the contact-info alert. Its only button, Cancel, has an empty listener, so the
     * dialog's default dismiss on click just closes it.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(null);
        builder.setTitle("如何联系我们？");
        builder.setMessage("请拨打：13800000000");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface paramDialogInterface, int paramInt) {
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to this fragment's picker request with a completed selection; a cancelled
        // pick does nothing.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            // Single-selection mode means only the first entry is read.
            LocalMedia localMedia = PictureSelector.obtainMultipleResult(data).get(0);
            if (localMedia != null) {
                // Prefers the compressed file, then the cropped one, then the original, so the
                // most processed version is uploaded.
                if (localMedia.isCompressed()) {
                    iconFilePath = localMedia.getCompressPath();
                } else {
                    if (localMedia.isCut()) {
                        iconFilePath = localMedia.getCutPath();
                    } else {
                        iconFilePath = localMedia.getPath();
                    }
                }
                L.e("图片路径为 : " + iconFilePath);
                File file = new File(iconFilePath);
                // A missing file is skipped without any message, and no popup opens.
                if (file.exists()) {
                    presenter.uploadFile(file);
                }
            }
        }
    }

    /**
     * Called by MePresenter after the new icon URL is cached. The toggle hides the loading popup,
     * and the avatar is redrawn from the stored URL.
     */
    public void showUploadIconSuccess() {
        if (popupView != null) {
            popupView.toggle();
        }
        T.showToast(getActivity(), "头像上传成功");
        String userIconUrl = SPHelper.getInstance().getUserIcon(getActivity());
        ImageLoaderStratergy.getLoader().display(getContext(), userIconUrl, R.mipmap.ic_launcher, getBinding().ivUserIcon);
    }

    /**
     * Closes the loading popup and reports the failure; it is reached from any failed step of the
     * upload chain.
     */
    public void showUploadIconError() {
        if (popupView != null) {
            popupView.toggle();
        }
        T.showToast(getActivity(), "头像上传失败,请检查网络状况后重试");
    }

    /**
     * Builds the popup on first use, then toggles it to visible.
     */
    public void showUploading() {
        if (popupView == null) {
            popupView = new XPopup.Builder(getContext()).asLoading("正在上传头像");
        }
        popupView.toggle();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_userIcon://上传头像
                // Opens the gallery, with the camera also offered, for one image. It uses a free
                // crop at 1:1 aspect ratio, with compression and a minimum compress size of 200.
                // The picked result returns through onActivityResult under REQUEST_CODE_CHOOSE.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .enableCrop(true)
                        .compress(true)
                        .minimumCompressSize(200)
                        .withAspectRatio(1, 1)
                        .freeStyleCropEnabled(true)
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .synOrAsy(false)
                        .rotateEnabled(true)
                        .scaleEnabled(true)
                        .isDragFrame(true)
                        .forResult(REQUEST_CODE_CHOOSE);
                break;
            case R.id.rl_aboutUs://关于我们
                HtmlActivity.actionStart(_mActivity, "关于我们", "file:///android_asset/aboutus.html");
                break;
            case R.id.rl_privacy_policy://隐私政策
                HtmlActivity.actionStart(_mActivity, "隐私政策", "file:///android_asset/privacy.html");
                break;
            case R.id.rl_suggess://联系客服
                // Each tap feeds the five-tap window; only rapid repeats open the dialog.
                onDesplaySettingButton();
                break;
            case R.id.tv_logout://退出登录
                logout();
                break;
            case R.id.rl_update_password://修改密码
                UpdatePasswordActivity.actionStart(getActivity());
                break;
        }
    }

    /**
     * 退出登录
     */
    private void logout() {
        // Signs out in order: chat SDK auth, an event marking the logout as user-initiated, the
        // chat UI kit, and the server session through HttpHelper. It then clears the saved login
        // flag before starting the login screen and calling ActivityCollector.finish.
        NIMClient.getService(AuthService.class).logout();
        OnlineStateEventManager.publishOutlineStateEvent(true);//登出时发出一个是主动登出的事件
        NimUIKit.logout();
        HttpHelper.getInstance().logout(presenter);
        SPHelper.getInstance().saveLoginStatus(_mActivity, false);
        LoginBindingActivity.actionStart(_mActivity);
        ActivityCollector.finish();
    }

    @Override
    public void onDestroyView() {
        // Hands the presenter to HttpHelper.stop when the view is torn down.
        super.onDestroyView();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

}

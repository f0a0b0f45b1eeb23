/*
 * Collects a handwritten signature, flattens it onto a white background, writes it as a PNG in the
 * external storage root and hands the file to SignaturePresenter for upload. The presenter reports
 * back through showLoading, showError and showSucess, and one lazily built loading popup is shared
 * by the worker-thread save path and these callbacks. On success the returned address and the item
 * received in "data2" go to PreviewActivity. When the preview reports isOk, this activity returns
 * isOk to its own caller and finishes.
 */
package com.brinotia.v30.models.topmenu.v;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.ThreadUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.models.topmenu.m.BacklogDataModel;
import com.brinotia.v30.models.topmenu.p.SignaturePresenter;
import com.brinotia.v30.ui.signaturepad.views.SignaturePad;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 电子签章Activity
 */
public class SignatureActivity extends MyBaseActivity {
    /**
     * 电子签章
     */
    private SignaturePad signature;
    /**
     * 清除按钮
     */
    private Button btClear;
    /**
     * 保存按钮
     */
    private View btOk;
    /**
     * Absolute path of the last saved signature file, set on the UI thread only after a successful
     * write.
     */
    private String path;
    private SignaturePresenter presenter;
    private LoadingPopupView loadingPopupView;
    /**
     * Item received under "data2" in initData; the presenter is built from it and it is forwarded
     * unchanged to the preview screen.
     */
    private BacklogDataModel.DataBean data;

    /**
     * Started for result with request code 256, so the caller's onActivityResult gets the isOk
     * result that onActivityResult below passes on.
     */
    public static void actionStart(Activity mActivity, BacklogDataModel.DataBean data) {
        Intent intent = new Intent(mActivity, SignatureActivity.class);
        intent.putExtra("data2", data);
        mActivity.startActivityForResult(intent, 256);
    }

    @Override
    protected int getRootID() {
        return R.layout.activity_signature;
    }

    private void initToolbar() {
//初始化ToolBar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setTitle("电子签章");
        toolbar.setNavigationOnClickListener(v -> onBackPressedSupport());
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        initToolbar();
        LinearLayout llContain = findViewById(R.id.rl_contain);
        AutoUtils.setSize(this, false, 1920, 1080);
        AutoUtils.auto(llContain);

        signature = findViewById(R.id.signature);//手写签章
        btClear = findViewById(R.id.bt_clear);//清除按钮
        btOk = findViewById(R.id.bt_ok);//保存按钮

        // Clearing only wipes the pad; any file already saved or uploaded is left as it is.
        btClear.setOnClickListener(v -> signature.clear());

        // Saving runs on a worker thread. The loading popup is created once and reused, and
        // saveBitmapToJPG, the save error handler or the show methods below dismiss it.
        btOk.setOnClickListener(v -> {
            if (loadingPopupView == null) {
                loadingPopupView = new XPopup.Builder(this).asLoading();
            }
            loadingPopupView.show();
            ThreadUtils.runInThread(() -> {
                //获取了一个背景透明的签名图像
                Bitmap signatureBitmap = signature.getTransparentSignatureBitmap(true);
                // The file name carries the current time in milliseconds, so each save writes a
                // new file instead of overwriting an earlier one.
                File photo = new File(Environment.getExternalStorageDirectory(),
                        String.format("Signature_%d.png", System.currentTimeMillis()));
                try {
                    saveBitmapToJPG(signatureBitmap, photo);
                } catch (IOException e) {
                    e.printStackTrace();
                    // The catch block runs on the worker thread, so the popup dismissal and the
                    // toast are posted to the UI thread.
                    ThreadUtils.runUIThread(() -> {
                        if (loadingPopupView != null) {
                            loadingPopupView.dismiss();
                        }
                        com.garrilor.common.utils.T.showToast(SignatureActivity.this, "签名保存失败");
                    });
                }
            });
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The presenter is created here with the intent item, so a null presenter is only possible
        // before initData runs; later callers still check for null.
        data = getIntent().getParcelableExtra("data2");
        presenter = new SignaturePresenter(this, data);
    }

    /**
     * 直接调用保存电子签章数据
     *
     * @param bitmap
     * @param photo
     * @throws IOException
     */
    public void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException {
        if (bitmap == null) {
            com.garrilor.common.utils.T.showToast(SignatureActivity.this, "没有识别出文字");
            if (loadingPopupView != null) {
                loadingPopupView.dismiss();
            }
            return;
        } else {
            // The transparent signature is drawn onto a same-size ARGB_8888 bitmap pre-filled with
            // white, so transparent pixels come out white in the PNG; PNG is lossless, so the
            // quality argument 100 has no effect.
            Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0, 0, null);
            OutputStream stream = new FileOutputStream(photo);
            newBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
            // The stream is closed before this is posted, so the upload only sees a fully written
            // file; the exists check skips the upload if the file is gone.
            ThreadUtils.runUIThread(() -> {
                L.e("成功");
                if (loadingPopupView != null) {
                    loadingPopupView.dismiss();
                }
                //保存图片到本地后
                path = photo.getAbsolutePath();
                File file = new File(path);
                if (file.exists() && presenter != null) {
                    presenter.uploadPic(file);
                }
            });
        }
    }

    /**
     * Uses the same lazy creation as the save button, so every show and dismiss acts on one popup
     * instance.
     */
    public void showLoading() {
        if (loadingPopupView == null) {
            loadingPopupView = new XPopup.Builder(this).asLoading();
        }
        loadingPopupView.show();
    }

    public void showError() {
        if (loadingPopupView != null) {
            loadingPopupView.dismiss();
        }
        com.garrilor.common.utils.T.showToast(this, "连接失败，请检查网络设置");
    }

    /**
     * Called with the address returned by the upload; the popup is dismissed before the preview
     * opens so it does not stay on screen behind it.
     */
    public void showSucess(String signatureAdress) {
        if (loadingPopupView != null) {
            loadingPopupView.dismiss();
        }
        PreviewActivity.actionStart(SignatureActivity.this, data, signatureAdress);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 259 with RESULT_OK and isOk true closes this screen; a
        // cancelled or false result leaves the user here to sign again.
        if (requestCode == 259 && resultCode == RESULT_OK) {
            if (data != null) {
                boolean isOk = data.getBooleanExtra("isOk", false);
                if (isOk) {
                    Intent intent = new Intent();
                    intent.putExtra("isOk", isOk);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its work when the screen goes away, since its callbacks
        // target this activity.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}

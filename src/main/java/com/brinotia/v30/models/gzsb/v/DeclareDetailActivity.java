/*
 * Screen flow: actionStart passes the declaration id under "id", and initData reads it and starts
 * two presenter requests, one for the factory list and one for the detail. The presenter answers
 * through showDetail, cacheFactoryList and showRecipient, and reports submit results through
 * showUploadIconSuccess or showUploadIconError. The department name needs both the detail and the
 * factory list, so showDepartment runs from both callbacks and waits until both are set. Delete
 * and save stay hidden until showDetail chooses them from the status and the user. The presenter
 * is released in onDestroy.
 */
package com.brinotia.v30.models.gzsb.v;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.T;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.broadcast.m.RecipientModel;
import com.brinotia.v30.models.gzsb.m.DelareDetailModel;
import com.brinotia.v30.models.gzsb.p.DeclareDetailPresenter;
import com.brinotia.v30.models.warning.m.FactoryListModel;
import com.brinotia.v30.models.ywgl.adapter.GridImageAdapter;
import com.brinotia.v30.models.ywgl.m.FullyGridLayoutManager;
import com.brinotia.v30.ui.TwoButtonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * One fault declaration. An unhandled one (status other than 1) can be handled here by filling in
 * the reason and the solution; dept type "3" users and the declarer can delete it.
 */
public class DeclareDetailActivity extends MyBaseActivity implements View.OnClickListener {

    private TextView toolbarTitle;
    private TextView tvRight;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvDepartment;
    private TextView tvRecipient;
    private TextView tvDescribe;
    private TextView tvStatus;
    private EditText etReason;
    private EditText etMethod;
    private Button btSave;
    private RecyclerView rvPicture;
    /**
     * Built on first use and then reused; showUploading opens it and the submit result callbacks
     * close it.
     */
    private BasePopupView popupView;

    private DeclareDetailPresenter presenter;
    /**
     * Used for the detail load, the submit and the delete.
     */
    private String faultId;
    /**
     * The loaded declaration and the factory list arrive separately; the department name is shown
     * once both are here.
     */
    private DelareDetailModel.DataBean detail;
    /**
     * Null until cacheFactoryList runs.
     */
    private List<FactoryListModel.FactoryInfo> factoryList;
    /**
     * Photos of the loaded declaration; cleared in showDetail so that a second load does not add
     * duplicates.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * The extra key "id" must match the one initData reads.
     */
    public static void actionStart(Context context, String faultId) {
        Intent intent = new Intent(context, DeclareDetailActivity.class);
        intent.putExtra("id", faultId);
        context.startActivity(intent);
    }

    @Override
    protected int getRootID() {
        return R.layout.activity_declare_detail;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        initToolbar(toolbar);
        LinearLayout llContain = findViewById(R.id.ll_contain);
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(llContain);

        tvRight = findViewById(R.id.tv_right);
        tvTitle = findViewById(R.id.tv_title);
        tvTime = findViewById(R.id.tv_declare_time);
        tvDepartment = findViewById(R.id.tv_department);
        tvRecipient = findViewById(R.id.tv_recipient);
        tvDescribe = findViewById(R.id.tv_describe);
        tvStatus = findViewById(R.id.tv_status);
        etReason = findViewById(R.id.et_reason);
        etMethod = findViewById(R.id.et_method);
        btSave = findViewById(R.id.bt_save);
        rvPicture = findViewById(R.id.rv_picture);
        // Photos are laid out three per row.
        rvPicture.setLayoutManager(new FullyGridLayoutManager(this, 3));

        // Both controls start hidden so nothing can be deleted or saved before the detail has
        // loaded.
        tvRight.setText("删除");
        tvRight.setVisibility(View.GONE);
        btSave.setVisibility(View.GONE);
        tvRight.setOnClickListener(this);
        btSave.setOnClickListener(this);
    }

    private void initToolbar(Toolbar toolbar) {
        toolbarTitle.setText("故障申报详情");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        faultId = getIntent().getStringExtra("id");
        presenter = new DeclareDetailPresenter(this);
        // The two answers may arrive in either order; showDepartment handles both cases.
        presenter.loaFactory();
        presenter.loadDetailData(faultId);
    }

    public void showDetail(DelareDetailModel.DataBean data) {
        detail = data;
        tvTitle.setText(data.title);
        tvTime.setText(data.time);
        tvDescribe.setText(data.troubleMsg);
        etReason.setText(data.reason);
        etMethod.setText(data.solvedPlan);
        // Does nothing yet if the factory list has not arrived; cacheFactoryList retries it then.
        showDepartment();
        // The recipient is stored as a user id; its name comes from the department's user list.
        presenter.loadRecipientList(data.creDept);

        String userDeptType = SPHelper.getInstance().getUserDeptType(this);
        String userId = SPHelper.getInstance().getUserId(this);
        // A dept type "3" user sees delete on every declaration; any other user sees it only when
        // their id equals creUserId.
        if (TextUtils.equals("3", userDeptType) || TextUtils.equals(userId, data.creUserId)) {
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }

        // Status 1 is handled: reason and solution are then read-only.
        if (data.status == 1) {
            tvStatus.setTextColor(Color.parseColor("#00a267"));
            tvStatus.setText("已处理");
            // The text stays visible but can no longer be edited.
            etReason.setFocusable(false);
            etMethod.setFocusable(false);
            btSave.setVisibility(View.GONE);
        } else {
            tvStatus.setTextColor(Color.parseColor("#f97805"));
            tvStatus.setText("未处理");
            btSave.setVisibility(View.VISIBLE);
        }

        // echoImgs holds the photos' addresses, comma separated.
        selectList.clear();
        if (!TextUtils.isEmpty(data.echoImgs)) {
            // For example, "a.jpg,b.jpg" gives two items. Each address is used as both the path
            // and the compressed path and is typed as JPEG for preview.
            for (String url : data.echoImgs.split(",")) {
                LocalMedia media = new LocalMedia();
                media.setPath(url);
                media.setCompressPath(url);
                media.setPictureType("image/jpeg");
                selectList.add(media);
            }
        }
        GridImageAdapter adapter = new GridImageAdapter(this, null);
        adapter.setList(selectList);
        // Tapping a photo opens the preview over the whole list, starting at that photo.
        adapter.setOnItemClickListener((position, v) ->
                PictureSelector.create(this).externalPicturePreview(position, selectList));
        rvPicture.setAdapter(adapter);
    }

    public void cacheFactoryList(List<FactoryListModel.FactoryInfo> data) {
        factoryList = data;
        showDepartment();
    }

    private void showDepartment() {
        if (detail == null || factoryList == null) {
            return;
        }
        // No break, so if two factories share the code, the last one wins; with no match the field
        // stays as it was.
        for (FactoryListModel.FactoryInfo info : factoryList) {
            if (TextUtils.equals(detail.creDept, info.deptCode)) {
                tvDepartment.setText(info.deptName);
            }
        }
    }

    /**
     * detail is set here, because this list is only requested from showDetail; the last matching
     * id wins.
     */
    public void showRecipient(List<RecipientModel.DataBean> data) {
        for (RecipientModel.DataBean bean : data) {
            if (TextUtils.equals(detail.receiveUser, bean.id)) {
                tvRecipient.setText(bean.name);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_save:
                // Trimmed, so input of only spaces counts as empty.
                String reason = etReason.getText().toString().trim();
                String method = etMethod.getText().toString().trim();
                if (TextUtils.equals("", reason)) {
                    T.showToast(this, "故障原因不能为空");
                } else if (TextUtils.equals("", method)) {
                    T.showToast(this, "解决方案不能为空");
                } else {
                    // The loading popup opens before the request, and the result callback closes
                    // it.
                    showUploading();
                    // Submitting marks the declaration handled.
                    presenter.submit(faultId, 1, reason, method);
                }
                break;
            case R.id.tv_right:
                isDelete();
                break;
            default:
                break;
        }
    }

    private void isDelete() {
        TwoButtonDialog dialog = new TwoButtonDialog(this);
        dialog.setMessage("提示：是否删除故障申报？");
        dialog.show();
        dialog.setFoucus(false);
        dialog.messageTv.setTextSize(16);
        dialog.messageTv.setGravity(Gravity.CENTER);
        dialog.setYesOnclickListener("确定", new TwoButtonDialog.OnYesOnclickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                // The presenter closes this screen once the delete succeeds.
                presenter.deleteDeclare(faultId);
            }
        });
        dialog.setNoOnclickListener("取消", new TwoButtonDialog.OnNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
    }

    private void showUploading() {
        if (popupView == null) {
            popupView = new XPopup.Builder(this)
                    .asLoading("正在提交故障处理");
        }
        // Opens the popup here; each result callback toggles it once more to close it.
        popupView.toggle();
    }

    public void showUploadIconSuccess() {
        // Guards the case where a result comes without a popup ever having been built.
        if (popupView != null) {
            popupView.toggle();
        }
        T.showToast(this, "故障处理提交成功");
        // After success the screen closes and returns to the previous one.
        finish();
    }

    public void showUploadIconError() {
        if (popupView != null) {
            popupView.toggle();
        }
        // The screen stays open with the typed text kept, so the user can try again.
        T.showToast(this, "故障处理提交失败,请检查网络状况后重试");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if initData never ran.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}

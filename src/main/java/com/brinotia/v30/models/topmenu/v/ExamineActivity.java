/*
 * Shows one backlog item as two tabs, a detail fragment and a flow fragment, and lets the user
 * approve or reject it. The DataBean from the launching intent goes to both fragments as arguments
 * and to an ExaminePresenter. The tab headers swap fragments by hiding and showing them in
 * fl_backlog. Approving opens SignatureActivity, and the presenter passes the flow only when that
 * returns an OK result with isOk true. Rejecting offers a choice between the previous step and the
 * first step, then asks for a reason in a TwoButtonDialog. showLoading, showPassSuccess and
 * showError manage a loading popup and close the screen on success.
 */
package com.brinotia.v30.models.topmenu.v;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.models.topmenu.m.BacklogDataModel;
import com.brinotia.v30.models.topmenu.p.ExaminePresenter;
import com.brinotia.v30.ui.TwoButtonDialog;

/**
 * 审批的详情流程页面
 */
public class ExamineActivity extends MyBaseActivity implements View.OnClickListener {

    private TextView toolbarTitle;
    private RelativeLayout rlExamine;
    private ImageView ivExamine;
    private TextView tvExamine;
    private View vExamine;
    private RelativeLayout rlFlow;
    private ImageView ivFlow;
    private TextView tvFlow;
    private View vFlow;
    private FragmentManager manager;
    /**
     * The fragment currently visible in fl_backlog; switchContent hides it before it shows another
     * one.
     */
    private Fragment content;
    private ExamineFragment examineFragment;
    private FlowFragment flowFragment;
    private BacklogDataModel.DataBean data;
    private Button pass;
    private Button reject;
    /**
     * One dialog serves both kinds of reject. Each opening sets its yes button label and action
     * again.
     */
    private TwoButtonDialog dialog;
    /**
     * Created on first use by showLoading and reused after that.
     */
    private LoadingPopupView loadingPopupView;
    private ExaminePresenter presenter;

    @Override
    protected int getRootID() {
        return R.layout.main_activity_examine;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        initToolbar(toolbar);

        rlExamine = findViewById(R.id.rl_examine);
        ivExamine = findViewById(R.id.iv_examine);
        tvExamine = findViewById(R.id.tv_iv_examine);
        vExamine = findViewById(R.id.view_examine);

        rlFlow = findViewById(R.id.rl_flow);
        ivFlow = findViewById(R.id.iv_flow);
        tvFlow = findViewById(R.id.tv_flow);
        vFlow = findViewById(R.id.view_flow);

        pass = findViewById(R.id.bt_pass);
        reject = findViewById(R.id.bt_reject);
        pass.setOnClickListener(this);
        reject.setOnClickListener(this);

        LinearLayout llContain = findViewById(R.id.ll_contain);

        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(llContain);

        rlExamine.setOnClickListener(this);
        rlFlow.setOnClickListener(this);
        // The headers start on the detail tab, matching the detail fragment that initFragment
        // shows.
        showExamineTitle();

        // The dialog is created here, before any reject button click can open it.
        dialog = new TwoButtonDialog(this);
    }

    private void initToolbar(Toolbar toolbar) {
        toolbarTitle.setText("审批");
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
        //初始化数据 fragment
        data = getIntent().getParcelableExtra("data");

        // TextUtils.equals returns false for a null currentNode. Only the exact value "0" hides
        // both buttons and shows a confirm popup, and the fragments and presenter are still set up
        // afterwards.
        if (TextUtils.equals("0", data.currentNode)) {
            reject.setVisibility(View.GONE);
            pass.setVisibility(View.GONE);
            new XPopup.Builder(this).
                    asConfirm("提示", "请到电脑端重新检查数据后送审", null, "确认", null, null, true)
                    .show();
        }

        L.e("传递数据：" + new Gson().toJson(data));
        initFragment(data);
        // The presenter is built with the same DataBean the fragments receive.
        presenter = new ExaminePresenter(this, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_pass:
                //审核通过
                SignatureActivity.actionStart(this, data);
                break;
            case R.id.bt_reject:
                //驳回
                showRejectPop();
                break;
            case R.id.rl_examine:
                L.e("详情被点击");
                showExamineTitle();
                switchContent(examineFragment);
                break;
            case R.id.rl_flow:
                L.e("流程被点击");
                showFlowTitle();
                switchContent(flowFragment);
                break;
            default:
                break;
        }
    }

    private void showRejectPop() {
        new XPopup.Builder(this)
                .atView(reject) // 依附于所点击的View，内部会自动判断在上方或者下方显示
                .asAttachList(new String[]{"驳回上一步", "驳回最初"},
                        null,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // Position 0 is the first entry, reject to the previous step. Any
                                // other position rejects to the first step.
                                if (position == 0) {
                                    L.e("驳回上一步");
                                    openPop();
                                } else {
                                    L.e("驳回最初");
                                    openPopOfAll();
                                }
                            }
                        }).show();
    }

    private void openPopOfAll() {
        dialog.show();
        // The reason field is looked up after show() and read only when yes is tapped. Its text is
        // trimmed, so a blank reason arrives as an empty string.
        EditText reason = dialog.findViewById(R.id.message);
        dialog.setYesOnclickListener("驳回最初", new TwoButtonDialog.OnYesOnclickListener() {
            @Override
            public void onYesClick() {
                String rejectReason = reason.getText().toString().trim();
                // Sends the item's reportTime, reportUrl and creDept with the reason, just as
                // openPop does for the previous-step reject.
                presenter.rejectFirstStep(data.reportTime, data.reportUrl, data.creDept,rejectReason);
            }
        });
    }

    private void openPop() {
        dialog.show();
        EditText reason = dialog.findViewById(R.id.message);
        dialog.setYesOnclickListener("驳回上一步", new TwoButtonDialog.OnYesOnclickListener() {
            @Override
            public void onYesClick() {
                String rejectReason = reason.getText().toString().trim();
                presenter.rejectLastStep(data.reportTime, data.reportUrl, data.creDept,rejectReason);

            }
        });
    }

    /**
     * 切换fragment
     */
    public void switchContent(Fragment fragment) {
        // Tapping the tab that is already showing starts no transaction.
        if (content != fragment) {
            FragmentTransaction transaction = manager.beginTransaction();
            // The first switch to the flow tab adds it under its class-name tag, the same tag
            // initFragment uses to find it after a restore.
            if (!fragment.isAdded()) {
                transaction.hide(content).add(R.id.fl_backlog, fragment, fragment.getClass().getName()).commit();// 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(content).show(fragment).commit();// 隐藏当前的fragment，显示下一个
            }
            // content must be updated after the commit call, or the next switch would hide the
            // wrong fragment.
            content = fragment;
        }
    }

    /**
     * Mirror of showFlowTitle: the detail tab gets its indicator, its selected icon and #479DF3,
     * and the flow tab gets its unselected icon and #595b5a.
     */
    private void showExamineTitle() {
        vExamine.setVisibility(View.VISIBLE);
        ivExamine.setImageResource(R.drawable.examine_detail_selected);
        tvExamine.setTextColor(Color.parseColor("#479DF3"));
        vFlow.setVisibility(View.INVISIBLE);
        ivFlow.setImageResource(R.drawable.flow_unselected);
        tvFlow.setTextColor(Color.parseColor("#595b5a"));
    }

    private void showFlowTitle() {
        vExamine.setVisibility(View.INVISIBLE);
        ivExamine.setImageResource(R.drawable.examine_detail_unselected);
        tvExamine.setTextColor(Color.parseColor("#595b5a"));
        vFlow.setVisibility(View.VISIBLE);
        ivFlow.setImageResource(R.drawable.flow_selected);
        tvFlow.setTextColor(Color.parseColor("#479DF3"));
    }

    /**
     * 初始化fragment
     */
    private void initFragment(BacklogDataModel.DataBean data) {
        // Fragments are first looked up by their class-name tags, so ones the manager restored are
        // reused instead of being added a second time.
        manager = getSupportFragmentManager();
        if (examineFragment == null) {
            examineFragment = (ExamineFragment) manager.findFragmentByTag(ExamineFragment.class.getName());
        }
        if (examineFragment == null) {
            examineFragment = new ExamineFragment();
        }
        if (flowFragment == null) {
            flowFragment = (FlowFragment) manager.findFragmentByTag(FlowFragment.class.getName());
        }
        if (flowFragment == null) {
            flowFragment = new FlowFragment();
        }

        // New fragments share one Bundle that holds the same DataBean; restored ones keep theirs.
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        if (!examineFragment.isAdded()) {
            examineFragment.setArguments(bundle);
        }
        if (!flowFragment.isAdded()) {
            flowFragment.setArguments(bundle);
        }

        FragmentTransaction transaction = manager.beginTransaction();
        // On a fresh start only the detail fragment is added, the flow fragment on the first switch
        // to its tab; after a restore the restored ones are reused and the detail one is shown.
        if (examineFragment.isAdded()) {
            transaction.show(examineFragment);
            if (flowFragment.isAdded()) {
                transaction.hide(flowFragment);
            }
        } else {
            transaction.add(R.id.fl_backlog, examineFragment, ExamineFragment.class.getName());
        }
        transaction.commit();
        // content starts as the detail fragment so that the first switch to the flow tab hides it.
        content = examineFragment;
    }

    /**
     * Closes the screen after a pass. When it was opened from BacklogActivity, that screen's
     * onResume then reloads its list from page 1.
     */
    public void showPassSuccess() {
        dismissLoading();
        T.showToast(this,"审批成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold and isOk must be true. A cancelled signature or a result
        // without isOk does nothing.
        if (requestCode == 256 && resultCode == RESULT_OK && data != null) {
            //成功获取到了签名数据
            boolean isOk = data.getBooleanExtra("isOk", false);
            if (isOk) {
                //如果成功了
                if (presenter != null) {
                    presenter.passFlow();
                }
            }
        }
    }

    public void showLoading() {
        if (loadingPopupView == null) {
            loadingPopupView = new XPopup.Builder(this).asLoading();
        }
        loadingPopupView.show();
    }

    public void dismissLoading() {
        if (loadingPopupView != null) {
            loadingPopupView.dismiss();
        }
    }

    /**
     * Leaves the screen open so the user can submit again.
     */
    public void showError() {
        dismissLoading();
        T.showToast(this,"网络请求失败,请重新提交");
    }
}

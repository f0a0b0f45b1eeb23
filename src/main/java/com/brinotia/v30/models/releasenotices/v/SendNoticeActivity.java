/*
 * Screen for composing a notice: the user types a title and content, picks one or more departments
 * from a list that the presenter loads, and sends them. initData creates the presenter and
 * requests the department list. The presenter hands the list back through showFactoryList, and
 * until then tapping the department field does nothing. Choices made in the popup fill deptArr,
 * which sendNotice joins into a comma-separated code string before passing title, codes and
 * content to the presenter.
 */
package com.brinotia.v30.models.releasenotices.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.T;
import com.lxj.xpopup.XPopup;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.models.analysis.ui.MutiItemAttachListPopupView;
import com.brinotia.v30.models.releasenotices.p.SendNoticePresenter;
import com.brinotia.v30.models.warning.m.FactoryListModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 发公告
 */
public class SendNoticeActivity extends MyBaseActivity implements View.OnClickListener {

    private TextView toolbarTitle;
    private EditText et_title;
    private TextView tv_project_company;
    private EditText et_content;
    private Button bt_send;
    private LinearLayout llContain;

    /**
     * Department entries delivered by showFactoryList; stays null until they arrive, and
     * selectFactory uses that null as its guard.
     */
    private List<FactoryListModel.FactoryInfo> list;
    private SendNoticePresenter p;

    private String[] factory;
    /**
     * Built on the first tap of the department field and reused for every later opening.
     */
    private MutiItemAttachListPopupView mutiItemAttachListPopupView;
    /**
     * Entries currently chosen in the popup, kept in ascending list order; each selection callback
     * clears and refills it, and sendNotice reads it.
     */
    private ArrayList<FactoryListModel.FactoryInfo> deptArr = new ArrayList<>();

    public static void actionStart(Context c) {
        c.startActivity(new Intent(c, SendNoticeActivity.class));
    }

    @Override
    protected int getRootID() {
        return R.layout.activity_send_notice;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        initToolbar(toolbar);

        et_title = (EditText) findViewById(R.id.et_title);
        tv_project_company = (TextView) findViewById(R.id.tv_project_company);
        et_content = (EditText) findViewById(R.id.et_content);
        bt_send = (Button) findViewById(R.id.bt_send);
        llContain = (LinearLayout) findViewById(R.id.ll_contain);

        AutoUtils.setSize(SendNoticeActivity.this, false, 1080, 1920);
        AutoUtils.auto(llContain);

        tv_project_company.setOnClickListener(this);
        bt_send.setOnClickListener(this);
    }

    private void initToolbar(Toolbar toolbar) {
        toolbarTitle.setText("发布公告");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener((v -> finish()));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The presenter must exist before loadFactoryList runs and before any click can reach
        // sendNotice; onDestroy also relies on it.
        p = new SendNoticePresenter(this);
        p.loadFactoryList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_send:
                sendNotice();
                break;

            case R.id.tv_project_company:
                selectFactory();
                break;
        }
    }

    /**
     * Title and department choice are both required, while the content may be empty after
     * trimming.
     */
    private void sendNotice() {
        String title = et_title.getText().toString().trim();
        String content = et_content.getText().toString().trim();

        if (title.length() == 0) {
            T.showToast(this, "标题不能为空,请输入标题");
            return;
        }
        if (deptArr.isEmpty()) {
            T.showToast(this, "标题不能为空,请选择项目公司");
            return;
        }

        // Joins codes with commas and adds no comma after the last one, e.g. codes A, B, C give
        // "A,B,C" and a single code gives just "A".
        StringBuilder dept = new StringBuilder();
        for (int i = 0; i < deptArr.size(); i++) {
            dept.append(deptArr.get(i).deptCode);
            if (i != (deptArr.size() - 1)) {
                dept.append(",");
            }
        }

        p.sendNotice(title, dept.toString(), content);
    }

    private void selectFactory() {
        // factory list not loaded yet
        if (list == null) {
            return;
        }
        // The popup is created only on the first call, so it and its callback keep the items array
        // from that call; arrays built on later calls are not passed to it.
        String[] items = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            items[i] = list.get(i).deptName;
        }

        if (mutiItemAttachListPopupView == null) {
            mutiItemAttachListPopupView = new MutiItemAttachListPopupView(this)
                    .setStringData(items, null)//设置要显示的数据
                    .setOnSelectListener(checkPositions -> {
                        // Each callback replaces the whole selection rather than adding to the
                        // previous one.
                        deptArr.clear();
                        if (!checkPositions.isEmpty()) {
                            // Sorting puts positions in list order, e.g. checks at 3 then 0 give
                            // the label "name0,name3" and deptArr [list[0], list[3]].
                            Collections.sort(checkPositions);  //排序
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < checkPositions.size(); i++) {
                                Integer integer = checkPositions.get(i);
                                if (i != 0) {
                                    sb.append(',');
                                }
                                sb.append(items[integer]);
                                deptArr.add(list.get(integer));
                            }
                            tv_project_company.setText(sb.toString());
                        } else {
                            // An empty selection restores the placeholder text in the field.
                            tv_project_company.setText("项目公司选择");
                        }
                    })//点击Item时的回调
                    .setSelectPositions(null);
        }
        // autoDismiss(false) keeps the popup open after a tap so that several entries can be
        // checked.
        new XPopup.Builder(this)
                .atView(tv_project_company)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                .autoDismiss(false)
                .asCustom(mutiItemAttachListPopupView)
                .show();
    }

    /**
     * Stores the presenter's list by reference, which enables selectFactory.
     */
    public void showFactoryList(List<FactoryListModel.FactoryInfo> data) {
        list = data;
    }

    public void showError() {
        T.showToast(this, "网络连接失败");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its work once the screen is torn down.
        p.onDestroy();
    }
}

/*
 * Shows one SMS alarm configuration, lets a permitted user edit it, and saves or deletes it
 * through MessageConfigDetailPresenter. initData reads the "id" extra, shows the loading state and
 * asks the presenter for the record. The public show methods take loaded data: showDefaultData
 * fills both the form and the id fields that a save sends back. Field click listeners are attached
 * only after the edit button is pressed. All single-choice pickers share one PopupWindow, its
 * ListView popFac and the scratch list dataBeanArrayList, and each picker replaces the adapter and
 * item listener. The recipient picker builds its own popup and keeps its selections in strings and
 * name.
 */
package com.brinotia.v30.models.warning.v;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.global.App;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.warning.adapter.DisposeRecordparamAdapter;
import com.brinotia.v30.models.warning.adapter.RecipientPopAdapter;
import com.brinotia.v30.models.warning.adapter.WarningFactoryListAdapter;
import com.brinotia.v30.models.warning.m.DisposeRecordParamModel;
import com.brinotia.v30.models.warning.m.FactoryListModel;
import com.brinotia.v30.models.warning.m.MessageConfigDetailModel;
import com.brinotia.v30.models.warning.m.MessageWarningRecipient;
import com.brinotia.v30.models.warning.p.MessageConfigDetailPresenter;
import com.brinotia.v30.ui.TwoButtonDialog;
import com.brinotia.v30.ui.loadlayout.EmptyCallback;
import com.brinotia.v30.ui.loadlayout.ErrorCallback;
import com.brinotia.v30.ui.loadlayout.LoadingCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：
 * 警情管理。短信配置 配置详情+编辑+删除
 */
public class MessageConfigDetailActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Created in initData. It takes the load, list, save and delete requests, and onDestroy
     * releases it.
     */
    private MessageConfigDetailPresenter presenter;
    private TextView toolbarTitle;
    private TextView deleteConfig;
    private FrameLayout flButton;
    private EditText etMax;
    private EditText etMin;
    private TextView monitorPoint;
    private TextView deptName;
    private TextView warningType;
    private TextView targetType;
    private TextView messageStatus;
    private EditText etTime;
    private TextView recipient;
    /**
     * ListView inside pop that every single-choice picker shares. Each picker sets its own adapter
     * and item-click listener on it, replacing the previous ones.
     */
    private ListView popFac;
    private View pop;
    private LayoutInflater inflater;
    /**
     * A single instance reused by every single-choice picker. Each picker installs a new dismiss
     * listener, so only the latest one is active.
     */
    private PopupWindow popupWindow;
    /**
     * Factory code. It starts as cre_dept of the loaded row, changes when a factory is picked, and
     * is passed to loaPointData and to saveEditorData.
     */
    private String deptCode;
    /**
     * Factory list from the latest showFactoryList call. The factory item listener reads from it.
     */
    private List<FactoryListModel.FactoryInfo> dataBeans;
    /**
     * Set from standard_params_name on load and from metric_uid when a point is picked. It becomes
     * "" when the factory changes, and an empty value stops the save.
     */
    private String monitorPointId;
    private TextView describe1;
    private TextView describe2;
    /**
     * Rows of the loaded record. Only index 0 is read, to refill etMax and etMin when the warning
     * type is changed.
     */
    private List<MessageConfigDetailModel.DataBean> detailData;
    private TextView timeUnit;
    /**
     * Target type code: "0", "1" or "2", following the labels in showDefaultData.
     */
    private String targetId;
    /**
     * Alarm type code: "1", "2" or "3". The value "3" switches etMax and etMin to duration and
     * fluctuation during save.
     */
    private String warningTypeId;
    private String monitoridField;// 波动率
    /**
     * Loaded from standard_params_msg_send_user. recipientStr replaces it with "groupId,childId"
     * pairs joined by ";" once at least one recipient is selected.
     */
    private String recipientId;
    /**
     * "1" for 启用 and "0" for 停用, from the loaded row or the status picker.
     */
    private String messageStatutsId;
    /**
     * Sent as the alarm frequency. It is worked out from etTime and the time unit on save.
     */
    private String warningCount;
    private String maxValue;// 最大值
    private String minValue;// 最小值
    private String duration;// 趋势报警 时长(小时)
    private String creCmpy;// 	集团id
    /**
     * These two fields are copied from the loaded row, like the creation fields, and are sent back
     * unchanged by saveEditorData.
     */
    private String modTime;
    private String modUserId;
    private String creTime;// 创建时间
    private String creUserId;// 创建人id
    /**
     * Scratch list for the fixed pickers: status, time unit, warning type and target type. Each
     * picker clears and refills it before showing, and its item listener reads from it by
     * position.
     */
    private ArrayList<FactoryListModel.FactoryInfo> dataBeanArrayList = new ArrayList<>();
    private Button btSave;
    private LoadService loadService;
    /**
     * Content container. LoadSir wraps it so the loading, empty and error layouts can cover the
     * form.
     */
    private LinearLayout llContain;
    /**
     * Config id from the intent extra "id". It is used for load, save and delete.
     */
    private String messageId;
    /**
     * Selected recipients as "group,child" index pairs, for example "1,3". Entries are toggled on
     * child click and kept between openings of the recipient popup, so earlier picks come back
     * checked and expanded.
     */
    private ArrayList<String> strings = new ArrayList<>();
    /**
     * Display names of the selected recipients. They are toggled in step with strings and joined
     * into the recipient text.
     */
    private ArrayList<String> name = new ArrayList<>();
    /**
     * Groups shown in the recipient popup. getString refills it on each opening, and recipientStr
     * reads ids from it by the indices stored in strings.
     */
    private final ArrayList<MessageWarningRecipient.ChildrenBeanX> beanXES = new ArrayList<>();

    @Override
    protected int getRootID() {
        return R.layout.activity_message_config_detail;
    }

    /**
     * Binds the views and starts in read-only mode. Only fl_button and tv_right get click
     * listeners here; the field listeners wait for editorConfigInfo.
     */
    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        initToolbar(toolbar);
        llContain = (LinearLayout) findViewById(R.id.ll_contain);
        flButton = (FrameLayout) findViewById(R.id.fl_button);
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(llContain);
        AutoUtils.auto(flButton);
        deptName = (TextView) findViewById(R.id.tv_dept_name);
        targetType = (TextView) findViewById(R.id.tv_target_type);
        monitorPoint = (TextView) findViewById(R.id.tv_monitor_point);
        warningType = (TextView) findViewById(R.id.tv_warning_type);
        describe1 = (TextView) findViewById(R.id.tv_type_describe1);
        describe2 = (TextView) findViewById(R.id.tv_type_describe2);
        etMax = (EditText) findViewById(R.id.et_max);
        etMin = (EditText) findViewById(R.id.et_min);
        recipient = (TextView) findViewById(R.id.tv_recipient);
        messageStatus = (TextView) findViewById(R.id.tv_message_status);
        etTime = (EditText) findViewById(R.id.et_time);
        timeUnit = (TextView) findViewById(R.id.tv_time_unit);
        btSave = (Button) findViewById(R.id.bt_save);

        // Both focusable and focusableInTouchMode are turned off, so a tap cannot focus these
        // fields or open the keyboard until edit mode turns them back on.
        etMax.setFocusable(false);
        etMin.setFocusable(false);
        etTime.setFocusable(false);
        etMax.setFocusableInTouchMode(false);
        etMin.setFocusableInTouchMode(false);
        etTime.setFocusableInTouchMode(false);

        flButton.setOnClickListener(this);
        // showLoading and the other state methods call loadService, so it must be registered
        // before initData calls showLoading.
        loadService = LoadSir.getDefault().register(llContain);
        // The toolbar's right text acts as the delete action. showDefaultData decides whether it
        // is visible.
        deleteConfig = (TextView) findViewById(R.id.tv_right);
        deleteConfig.setText("删除");
        deleteConfig.setOnClickListener(this);
    }

    /**
     * Sets the title and makes the navigation icon close the screen.
     */
    private void initToolbar(Toolbar toolbar) {

        toolbarTitle.setText("查看配置");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Prepares the shared popup, reads the config id and starts loading the record.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and not attached, because PopupWindow hosts this view.
        pop = inflater.inflate(R.layout.fac_popup, null, false);
        if (popupWindow == null) {
            // Built with focusable true, so the popup takes focus while it is shown.
            popupWindow = new PopupWindow(pop, WRAP_CONTENT, WRAP_CONTENT, true);
        }
        popFac = (ListView) pop.findViewById(R.id.lv_pop_fac);
        Intent intent = getIntent();
        messageId = intent.getStringExtra("id");
        presenter = new MessageConfigDetailPresenter(this);
        // The loading state covers the form until showDefaultData calls showSuccess.
        showLoading();
        presenter.loadDefaultData(messageId);
    }


    /**
     * Dispatches clicks by view id. Factory, monitor point and recipient ask the presenter for
     * lists. Target type, warning type, time unit and status build fixed lists here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dept_name:
                hideKeyBoard();
                presenter.loaFactoryList();
                break;
            case R.id.tv_target_type:
                hideKeyBoard();
                showTargetTypePop();
                break;
            case R.id.tv_monitor_point:
                hideKeyBoard();
                // Points are requested for the current deptCode, so the list follows the factory
                // picked last.
                presenter.loaPointData(deptCode);
                break;
            case R.id.tv_warning_type:
                hideKeyBoard();
                showWarningTypePop();
                break;
            case R.id.tv_time_unit:
                hideKeyBoard();
                showTimeUnitPop();
                break;
            case R.id.tv_recipient:
                hideKeyBoard();
                presenter.loadRecipient();
                break;
            case R.id.tv_message_status:
                hideKeyBoard();
                showMessageStatusPop();
                break;
            // Checks the inputs, converts the frequency to hours and sends every field to the
            // presenter.
            case R.id.bt_save:
                // monitorPointId is "" after a factory change until a new point is picked.
                if ("".equals(monitorPointId)) {
                    T.showToast(this, "请填写监测点");
                    return;
                }
                // In trend mode etMax holds the duration in hours and etMin the fluctuation, and
                // max and min are sent as "". Example: etMax "2" and etMin "5" send duration "2",
                // monitoridField "5", and "" for both max and min.
                if ("3".equals(warningTypeId)) {//波动率
                    monitoridField = etMin.getText().toString().trim();
                    duration = etMax.getText().toString().trim();
                    maxValue = "";
                    minValue = "";
                    if ("".equals(duration)) {
                        T.showToast(this, "请填写时长");
                        return;
                    }
                    if ("".equals(monitoridField)) {
                        T.showToast(this, "请填写波动率");
                        return;
                    }
                } else {
                    // In the other modes the trend fields are sent empty and etMax and etMin are
                    // sent as max and min. Both must be non-empty.
                    monitoridField = "";
                    duration = "";
                    maxValue = etMax.getText().toString().trim();
                    minValue = etMin.getText().toString().trim();
                    if ("".equals(maxValue)) {
                        T.showToast(this, "请填写最大值");
                        return;
                    }
                    if ("".equals(minValue)) {
                        T.showToast(this, "请填写最小值");
                        return;
                    }
                }
                // etTime in whole hours by integer division: "90" in 分(m) gives "1", "7200" in 秒(s)
                // gives "2". Text that is not an integer makes parseInt throw.
                String unit = timeUnit.getText().toString().trim();
                String time = etTime.getText().toString().trim();
                if ("分(m)".equals(unit) && !"".equals(time)) {
                    warningCount = String.valueOf(Integer.parseInt(time) / 60);
                } else if ("秒(s)".equals(unit) && !"".equals(time)) {
                    warningCount = String.valueOf(Integer.parseInt(time) / (60 * 60));
                } else {
                    // Any other unit, such as 时(h), sends the text unchanged: "3" stays "3".
                    warningCount = time;
                }
                // Empty etTime reaches this check whatever the unit is, because both conversions
                // are skipped when time is "".
                if ("".equals(warningCount)) {
                    T.showToast(this, "请填写最报警频率");
                    return;
                }
                // saveEditorData takes 17 string arguments by position, so their order must match.
                // creCmpy through creUserId are the loaded row's values passed back unchanged.
                presenter.saveEditorData(messageId, monitorPointId, targetId, monitoridField, duration,
                        warningTypeId, recipientId, messageStatutsId, warningCount, deptCode,
                        maxValue, minValue, creCmpy, modTime, modUserId, creTime, creUserId);
                L.e("参数=配置id：" + messageId + ";监测点id：" + monitorPointId + "；指标类型id：" + targetId
                        + ";波动率：" + monitoridField + ";时长：" + duration + ";报警类型：" + warningTypeId
                        + ";接收人id：" + recipientId + ";状态id：" + messageStatutsId + ";报警频率：" + warningCount
                        + ";最大值：" + maxValue + ";最小值：" + minValue + ";集团：" + creCmpy + ";modtime:" + modTime
                        + ";modUserId:" + modUserId + ";creTime:" + creTime + ";creUserId:" + creUserId);
                break;
            // Switches the screen into edit mode.
            case R.id.fl_button:
                editorConfigInfo();
                break;
            case R.id.tv_right:
                isDelete();
                break;
        }
    }

    ///delete config info
    private void isDelete() {
        final TwoButtonDialog dialog = new TwoButtonDialog(this);
        dialog.setMessage("提示：是否删除短信配置信息？");
        dialog.show();
        dialog.setFoucus(false);
        dialog.messageTv.setTextSize(16);
        dialog.messageTv.setGravity(Gravity.CENTER);
        dialog.setYesOnclickListener("确定", new TwoButtonDialog.OnYesOnclickListener() {
            @Override
            public void onYesClick() {
                presenter.deleteConfigInfo(messageId);
            }
        });
        dialog.setNoOnclickListener("取消", new TwoButtonDialog.OnNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
    }

    //隐藏键盘
    private void hideKeyBoard() {
        // The token comes from recipient, but any view's token works here because the token
        // belongs to the window.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(recipient.getWindowToken(), 0);
        }
    }

    ///启用 状态
    private void showMessageStatusPop() {
        // FactoryInfo is used as a code and label pair: code "1" is 启用 and code "0" is 停用. The
        // picked code becomes messageStatutsId.
        FactoryListModel.FactoryInfo dataBean = new FactoryListModel.FactoryInfo();
        dataBean.setDeptCode("1");
        dataBean.setDeptName("启用");
        FactoryListModel.FactoryInfo dataBean1 = new FactoryListModel.FactoryInfo();
        dataBean1.setDeptCode("0");
        dataBean1.setDeptName("停用");
        // Cleared first so entries left by another picker do not pile up in the shared list.
        dataBeanArrayList.clear();
        dataBeanArrayList.add(dataBean);
        dataBeanArrayList.add(dataBean1);
        addBackground();
        // The popup matches the anchor's current width, so it lines up under that field.
        popupWindow.setWidth(messageStatus.getWidth());
        popupWindow.showAsDropDown(messageStatus);
        WarningFactoryListAdapter adapter = new WarningFactoryListAdapter(this, dataBeanArrayList);
        popFac.setAdapter(adapter);
        // Restores full window brightness when the popup closes by any route, including a tap
        // outside it.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                addBackground2();
            }
        });
        // Reads dataBeanArrayList by position. This is valid because the list was refilled for
        // this picker just above.
        popFac.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                messageStatus.setText(dataBeanArrayList.get(i).deptName);
                messageStatutsId = dataBeanArrayList.get(i).deptCode;
                addBackground2();
                popupWindow.dismiss();
            }
        });
    }

    ///时(h)分(m)秒(s)
    private void showTimeUnitPop() {
        // The codes are left empty because only the label matters: save compares timeUnit's text
        // with "分(m)" and "秒(s)".
        FactoryListModel.FactoryInfo dataBean = new FactoryListModel.FactoryInfo();
        dataBean.setDeptCode("");
        dataBean.setDeptName("时(h)");
        FactoryListModel.FactoryInfo dataBean1 = new FactoryListModel.FactoryInfo();
        dataBean1.setDeptCode("");
        dataBean1.setDeptName("分(m)");
        FactoryListModel.FactoryInfo dataBean2 = new FactoryListModel.FactoryInfo();
        dataBean2.setDeptCode("");
        dataBean2.setDeptName("秒(s)");
        dataBeanArrayList.clear();
        dataBeanArrayList.add(dataBean);
        dataBeanArrayList.add(dataBean1);
        dataBeanArrayList.add(dataBean2);
        addBackground();
        popupWindow.setWidth(timeUnit.getWidth());
        popupWindow.showAsDropDown(timeUnit, 0, 0);
        // Finds the same ListView in pop again, so popFac keeps pointing at the shared list.
        popFac = (ListView) pop.findViewById(R.id.lv_pop_fac);
        WarningFactoryListAdapter factoryListAdapter = new WarningFactoryListAdapter(this, dataBeanArrayList);
        popFac.setAdapter(factoryListAdapter);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                addBackground2();
            }
        });
        popFac.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The frequency is worked out from etTime and this unit on save.
                timeUnit.setText(dataBeanArrayList.get(i).deptName);
                popupWindow.dismiss();
                addBackground2();
            }
        });
    }

    ///报警类型
    private void showWarningTypePop() {
        // Codes "1", "2" and "3" map to the labels shown. The picked code becomes warningTypeId.
        FactoryListModel.FactoryInfo dataBean = new FactoryListModel.FactoryInfo();
        dataBean.setDeptCode("1");
        dataBean.setDeptName("超标报警");
        FactoryListModel.FactoryInfo dataBean1 = new FactoryListModel.FactoryInfo();
        dataBean1.setDeptCode("2");
        dataBean1.setDeptName("预报警");
        FactoryListModel.FactoryInfo dataBean2 = new FactoryListModel.FactoryInfo();
        dataBean2.setDeptCode("3");
        dataBean2.setDeptName("趋势报警");
        dataBeanArrayList.clear();
        dataBeanArrayList.add(dataBean);
        dataBeanArrayList.add(dataBean1);
        dataBeanArrayList.add(dataBean2);
        addBackground();
        popupWindow.setWidth(warningType.getWidth());
        popupWindow.showAsDropDown(warningType, 0, 0);
        popFac = (ListView) pop.findViewById(R.id.lv_pop_fac);
        WarningFactoryListAdapter factoryListAdapter = new WarningFactoryListAdapter(this, dataBeanArrayList);
        popFac.setAdapter(factoryListAdapter);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                addBackground2();
            }
        });
        popFac.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                warningType.setText(dataBeanArrayList.get(i).deptName);
                warningTypeId = dataBeanArrayList.get(i).deptCode;
                // Changing the type relabels both inputs and refills them from the loaded row,
                // replacing anything typed before. Example: picking 趋势报警 puts
                // standard_params_monitorid_text into etMax and standard_params_monitorid_field
                // into etMin.
                if (warningType.getText().toString().equals("趋势报警")) {
                    describe1.setText("时长(小时)");
                    describe2.setText("波动率");
                    etMax.setText(detailData.get(0).standard_params_monitorid_text);
                    etMin.setText(detailData.get(0).standard_params_monitorid_field);
                } else {
                    describe1.setText("最大值");
                    describe2.setText("最小值");
                    etMax.setText(detailData.get(0).standard_params_totop);
                    etMin.setText(detailData.get(0).standard_params_tofloor);
                }
                popupWindow.dismiss();
                addBackground2();
            }
        });
    }

    ///监测点
    public void showMonitorPointPop(final List<DisposeRecordParamModel> data) {
        addBackground();
        //点
        DisposeRecordparamAdapter adapter = new DisposeRecordparamAdapter(this, data);
        popupWindow.setWidth(monitorPoint.getWidth());
        popupWindow.showAsDropDown(monitorPoint, 0, 0);
        popFac.setAdapter(adapter);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                addBackground2();
            }
        });
        popFac.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                monitorPoint.setText(data.get(i).metric_name);
                monitorPointId = data.get(i).metric_uid;
                popupWindow.dismiss();
                addBackground2();
            }
        });
    }

    ///监测类型
    private void showTargetTypePop() {
        // Each entry pairs a targetId code with the label that showDefaultData uses for
        // standard_params_type.
        FactoryListModel.FactoryInfo dataBean = new FactoryListModel.FactoryInfo();
        dataBean.setDeptCode("0");
        dataBean.setDeptName("模拟量");
        FactoryListModel.FactoryInfo dataBean1 = new FactoryListModel.FactoryInfo();
        dataBean1.setDeptCode("1");
        dataBean1.setDeptName("开关量");
        FactoryListModel.FactoryInfo dataBean2 = new FactoryListModel.FactoryInfo();
        dataBean2.setDeptCode("2");
        dataBean2.setDeptName("故障");
        dataBeanArrayList.clear();
        dataBeanArrayList.add(dataBean);
        showTargetPop(dataBeanArrayList);
    }

    ///pop展示监测类型
    private void showTargetPop(final ArrayList<FactoryListModel.FactoryInfo> targetBeans) {
        addBackground();
        popupWindow.setWidth(targetType.getWidth());
        popupWindow.showAsDropDown(targetType, 0, 0);
        popFac = (ListView) pop.findViewById(R.id.lv_pop_fac);
        WarningFactoryListAdapter factoryListAdapter = new WarningFactoryListAdapter(this, targetBeans);
        popFac.setAdapter(factoryListAdapter);
        popFac.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                targetType.setText(targetBeans.get(i).deptName);
                targetId = targetBeans.get(i).deptCode;
                popupWindow.dismiss();
                addBackground2();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                addBackground2();
            }
        });
    }

    ///厂区
    public void showFactoryList(FactoryListModel data) {
        dataBeans = data.data;
        addBackground();
        popupWindow.setWidth(deptName.getWidth());
        popupWindow.showAsDropDown(deptName, 0, 0);
        popFac = (ListView) pop.findViewById(R.id.lv_pop_fac);
        showFactoryPop();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                addBackground2();
            }
        });
    }

    ///厂区弹框！
    private void showFactoryPop() {
        // The picked row's deptName becomes the shown text and its deptCode becomes the new
        // deptCode.
        WarningFactoryListAdapter factoryListAdapter = new WarningFactoryListAdapter(this, dataBeans);
        popFac.setAdapter(factoryListAdapter);
        popFac.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                deptName.setText(dataBeans.get(i).deptName);
                // Picking a factory changes deptCode, which the monitor-point lookup uses. An
                // already chosen point is cleared when the factory changes.
                String code = dataBeans.get(i).deptCode;
                // TextUtils.equals accepts null, so a null deptCode counts as different from the
                // picked code and clears the point. Example: with deptCode "A", picking "A" keeps
                // the point and picking "B" clears it.
                if (!TextUtils.equals(deptCode, code)) {
                    monitorPointId = "";
                    monitorPoint.setText("");
                }
                deptCode = code;
                popupWindow.dismiss();
                addBackground2();
            }
        });
    }

    /**
     * Dims the whole activity window to alpha 0.7 while a popup is open. addBackground2 sets it
     * back to 1, and calling that twice leaves the same state.
     */
    private void addBackground() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
    }

    private void addBackground2() {
        WindowManager.LayoutParams lp2 = getWindow().getAttributes();
        lp2.alpha = 1f;
        getWindow().setAttributes(lp2);
    }

    //编辑配置信息
    private void editorConfigInfo() {
        deptName.setOnClickListener(this);
        targetType.setOnClickListener(this);
        monitorPoint.setOnClickListener(this);
        warningType.setOnClickListener(this);
        timeUnit.setOnClickListener(this);
        recipient.setOnClickListener(this);
        messageStatus.setOnClickListener(this);
        etTime.setFocusable(true);
        etMax.setFocusable(true);
        etMin.setFocusable(true);
        etTime.setFocusableInTouchMode(true);
        etMax.setFocusableInTouchMode(true);
        etMin.setFocusableInTouchMode(true);
        btSave.setOnClickListener(this);
        showArrows(deptName);
        showArrows(targetType);
        showArrows(monitorPoint);
        showArrows(warningType);
        showArrows(timeUnit);
        showArrows(recipient);
        showArrows(messageStatus);
        flButton.setVisibility(View.GONE);
        btSave.setVisibility(View.VISIBLE);
    }

    /**
     * setCompoundDrawables uses the drawable's current bounds, so the bounds are set to its
     * minimum size first; without that the arrow would not appear. It goes in the right slot.
     */
    private void showArrows(TextView arrows) {
        Drawable drawable = getResources().getDrawable(R.drawable.icon_pull);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        arrows.setCompoundDrawables(null, null, drawable, null);
    }

    ///默认详情
    public void showDefaultData(MessageConfigDetailModel data) {
        showSuccess();
        String type = SPHelper.getInstance().getUserDeptType(this);
        String userId = SPHelper.getInstance().getUserId(this);
        L.e("type=" + type + "id===" + userId);
        if (TextUtils.equals("3", type) || data.data.get(0).cre_user_id.equals(userId)) {
            deleteConfig.setVisibility(View.VISIBLE);
            flButton.setVisibility(View.VISIBLE);
        } else {
            deleteConfig.setVisibility(View.INVISIBLE);
            flButton.setVisibility(View.INVISIBLE);
        }
        // The following copies set the ids that save sends, so a save with no changes sends back
        // the loaded values.
        detailData = data.data;
        deptCode = data.data.get(0).cre_dept;
        targetId = data.data.get(0).standard_params_type;
        monitorPointId = data.data.get(0).standard_params_name;
        warningTypeId = data.data.get(0).standard_params_msg_label;
        maxValue = data.data.get(0).standard_params_totop;
        minValue = data.data.get(0).standard_params_tofloor;
        // Trend fields: standard_params_monitorid_text is the duration and goes into etMax, and
        // standard_params_monitorid_field is the fluctuation and goes into etMin.
        duration = data.data.get(0).standard_params_monitorid_text;
        monitoridField = data.data.get(0).standard_params_monitorid_field;
        warningCount = data.data.get(0).standard_params_freq;
        recipientId = data.data.get(0).standard_params_msg_send_user;
        messageStatutsId = data.data.get(0).standard_params_msg_status;
        deptName.setText(data.data.get(0).dept_name);
        monitorPoint.setText(data.data.get(0).metric_name);
        // The stored frequency is shown as it is. On save it is divided only if the unit text is
        // 分(m) or 秒(s).
        etTime.setText(data.data.get(0).standard_params_freq);
        recipient.setText(data.data.get(0).name);
        creCmpy = data.data.get(0).cre_cmpy;
        modTime = data.data.get(0).mod_time;
        modUserId = data.data.get(0).mod_user_id;
        creTime = data.data.get(0).cre_time;
        creUserId = data.data.get(0).cre_user_id;
        // Any value other than "0" or "1" shows 故障.
        switch (data.data.get(0).standard_params_type) {
            case "0":
                targetType.setText("模拟量");
                break;
            case "1":
                targetType.setText("开关量");
                break;
            default:
                targetType.setText("故障");
                break;
        }
        // Labels "1" and "2" show max and min, and "3" shows duration and fluctuation. Any other
        // label leaves the type views as the layout set them.
        switch (data.data.get(0).standard_params_msg_label) {
            case "1":
                warningType.setText("超标预警");
                describe1.setText("最大值：");
                describe2.setText("最小值：");
                etMax.setText(data.data.get(0).standard_params_totop);
                etMin.setText(data.data.get(0).standard_params_tofloor);
                break;
            case "2":
                warningType.setText("预报警");
                describe1.setText("最大值：");
                describe2.setText("最小值：");
                etMax.setText(data.data.get(0).standard_params_totop);
                etMin.setText(data.data.get(0).standard_params_tofloor);
                break;
            case "3":
                warningType.setText("趋势报警");
                describe1.setText("时长(小时)：");
                describe2.setText("波动率：");
                etMax.setText(data.data.get(0).standard_params_monitorid_text);
                etMin.setText(data.data.get(0).standard_params_monitorid_field);
                break;
        }
        // Any other status value leaves messageStatus's text unchanged.
        switch (data.data.get(0).standard_params_msg_status) {
            case "0":
                messageStatus.setText("停用");
                break;
            case "1":
                messageStatus.setText("启用");
                break;
        }
    }

    /**
     * Puts the loading placeholder over llContain. showSuccess brings back the real content, and
     * showEmpty and showError show their own layouts.
     */
    public void showLoading() {
        loadService.showCallback(LoadingCallback.class);
    }

    public void showSuccess() {
        loadService.showCallback(SuccessCallback.class);
    }

    public void showEmpty() {
        loadService.showCallback(EmptyCallback.class);
    }

    public void showError() {
        loadService.showCallback(ErrorCallback.class);
    }

    ///接收人弹框
    public void showRecipientPop(List<MessageWarningRecipient.ChildrenBeanX> children) {
        addBackground();
        // Refills beanXES with the groups this user may see and returns the user's dept type.
        String type = getString(children, beanXES);
        View recipientView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.recipient_list, null, false);
        PopupWindow popupWindow = new PopupWindow(recipientView, WRAP_CONTENT, WRAP_CONTENT, true);
        popupWindow.setWidth(recipient.getWidth());
        recipientView.measure(0, 0);
        int height = recipientView.getMeasuredHeight();
        int[] location = new int[2];
        recipient.getLocationOnScreen(location);
        popupWindow.showAtLocation(recipient, Gravity.NO_GRAVITY, location[0], location[1] - height);
        ExpandableListView elRecipient = (ExpandableListView) recipientView.findViewById(R.id.el_recipient);
        final RecipientPopAdapter adapter = new RecipientPopAdapter(this, beanXES);
        elRecipient.setAdapter(adapter);
        // Marks earlier picks as selected and expands each one's group. Example: "1,3" expands
        // group 1.
        if (strings.size() > 0) {
            adapter.setSelcetPosition(strings);
            for (String s : strings) {
                String[] split = s.split(",");
                int parent = Integer.parseInt(split[0]);
                elRecipient.expandGroup(parent);
            }
        }
        // Users whose dept type is not "3" see only their own group, so index 0 is opened for
        // them.
        if (!TextUtils.equals("3", type)) {
            elRecipient.expandGroup(0);
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Turns the selected index pairs into recipientId when the popup closes.
                recipientStr();
                addBackground2();
            }
        });
        // Toggles the clicked pair in strings and its orgName in name, then shows the names joined
        // with a trailing comma, such as "A,B,". Returning false lets the list handle the click as
        // well.
        elRecipient.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                String group = String.valueOf(i);
                String child = String.valueOf(i1);
                String s = group + "," + child;
                if (strings.contains(s)) {
                    strings.remove(s);
                } else {
                    strings.add(s);
                }
                // name is toggled by value, so two children with the same orgName share one entry.
                if (name.contains(beanXES.get(i).children.get(i1).orgName)) {
                    name.remove(beanXES.get(i).children.get(i1).orgName);
                } else {
                    name.add(beanXES.get(i).children.get(i1).orgName);
                }
                String names = "";
                adapter.setSelcetPosition(strings);
                for (int j = 0; j < name.size(); j++) {
                    names = names + name.get(j) + ",";
                }
                recipient.setText(names);
                return false;
            }
        });
    }

    /**
     * Maps each "group,child" pair to "groupId,childId" through beanXES and joins the results with
     * ";". Example: ["0,2","1,0"] gives the ids of group 0 with its child 2, then ";", then group
     * 1 with its child 0. With no picks, recipientId keeps its earlier value.
     */
    private void recipientStr() {
        List<String> recipientList = new ArrayList<>();
        for (int i = 0; i < strings.size(); i++) {
            String[] split = strings.get(i).split(",");
            recipientList.add(beanXES.get(Integer.parseInt(split[0])).id + "," + beanXES.get(Integer.parseInt(split[0])).children.get(Integer.parseInt(split[1])).id);
        }
        String re = "";
        if (recipientList.size() > 0) {
            for (int i = 0; i < recipientList.size(); i++) {
                if (i == recipientList.size() - 1) {
                    re = re + recipientList.get(i);
                } else {
                    re = re + recipientList.get(i) + ";";
                }
            }
            recipientId = re;
        }
        L.e("re===" + recipientId);
    }

    /**
     * Dept type "3" gets every group. Any other type gets only the groups whose id equals the
     * user's dept id. Returns the dept type so the caller can choose which group to expand.
     */
    private String getString(List<MessageWarningRecipient.ChildrenBeanX> children, ArrayList<MessageWarningRecipient.ChildrenBeanX> beanes) {
        String type = SPHelper.getInstance().getUserDeptType(App.getContext());
        // 每次打开弹框重新填充，避免分组重复
        beanes.clear();
        if (!TextUtils.equals("3", type)) {
            String deptId = SPHelper.getInstance().getUserDeptId(App.getContext());
            for (int i = 0; i < children.size(); i++) {
                if (deptId.equals(children.get(i).id)) {
                    beanes.add(children.get(i));
                }
            }
        } else {
            for (int i = 0; i < children.size(); i++) {
                beanes.add(children.get(i));
            }
        }
        return type;
    }

    /**
     * presenter is created only in initData, so it is checked for null before being released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}

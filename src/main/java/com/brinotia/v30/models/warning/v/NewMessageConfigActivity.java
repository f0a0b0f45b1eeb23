/*
 * Builds a form for creating a warning configuration from a department, indicator type, monitor
 * point, warning type, thresholds, frequency, recipients and status, then hands every value to the
 * presenter's saveConfigInfo. Fixed-choice pickers (indicator type, warning type, time unit,
 * status) refill the shared dataList and show it in the one reused popupWindow. Department,
 * monitor-point and recipient clicks only call the presenter's load methods, and the public show
 * methods take the loaded lists and open the popups. Each picker stores its chosen code in a
 * String field, and the save click validates those fields in order before submitting. Opening a
 * popup dims the window to 0.7 alpha, and a dismiss listener puts it back to 1.
 */
package com.brinotia.v30.models.warning.v;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.brinotia.v30.models.warning.m.MessageWarningRecipient;
import com.brinotia.v30.models.warning.p.NewMessageConfigPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for clicks on every picker view and on the save button through the single onClick
 * switch.
 */
public class NewMessageConfigActivity extends MyBaseActivity implements View.OnClickListener {

    private TextView deptName;
    private TextView targetType;
    private TextView momitorPoint;
    private TextView warningType;
    private TextView timeUnit;
    private TextView recipient;
    private TextView status;
    private EditText etTime;
    private NewMessageConfigPresenter presenter;
    /**
     * Shared option list behind every fixed-choice popup; each init method clears it and refills
     * it before the popup is shown.
     */
    private ArrayList<FactoryListModel.FactoryInfo> dataList;
    /**
     * Reused option beans: each init method overwrites their code and name, so a bean's meaning
     * depends on the popup that was opened last.
     */
    private FactoryListModel.FactoryInfo dataBean1 = new FactoryListModel.FactoryInfo();
    private FactoryListModel.FactoryInfo dataBean2 = new FactoryListModel.FactoryInfo();
    private FactoryListModel.FactoryInfo dataBean3 = new FactoryListModel.FactoryInfo();
    private FactoryListModel.FactoryInfo dataBean4 = new FactoryListModel.FactoryInfo();
    private LayoutInflater inflater;
    private View pop;
    private PopupWindow popupWindow;
    private ListView lvPop;
    /**
     * Selected codes start as "" and the save check treats "" as not chosen.
     */
    private String deptCode = "";
    private String targetId = "";
    private String monitorPointId = "";
    private String warningTypeId = "";
    /**
     * Trend warnings (type "3") fill dudation and volatility and blank maxValue and minValue;
     * other types do the reverse.
     */
    private String dudation = "";
    private String volatility = "";
    private String maxValue = "";
    private String minValue = "";
    /**
     * Frequency in hours, derived from etTime and the chosen unit when saving.
     */
    private String warningCount = "";
    /**
     * Recipient ids in the form "groupId,childId" joined by ";", rebuilt by recipientStr whenever
     * the recipient popup closes.
     */
    private String recipientId = "";
    /**
     * Selected recipients as "groupPosition,childPosition" strings that index into beanXES.
     */
    private ArrayList<String> strings = new ArrayList<>();
    /**
     * Display names of the selected recipients, toggled in step with strings.
     */
    private ArrayList<String> name = new ArrayList<>();
    /**
     * Recipient groups visible to this user; getString rebuilds it each time the recipient popup
     * opens, and positions in strings refer to its order.
     */
    private final ArrayList<MessageWarningRecipient.ChildrenBeanX> beanXES = new ArrayList<>();
    private Button btSave;
    private TextView toolbarTitle;
    private LinearLayout llChangeView1;
    private LinearLayout llChangeView2;
    private TextView describe1;
    private TextView describe2;
    /**
     * Set only by the status popup, to "1" or "0".
     */
    private String statusId;
    private EditText etDescribe1;
    private EditText etDescribe2;

    @Override
    protected int getRootID() {
        return R.layout.activity_new_message_config_detail;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        initToolbar(toolbar);
        FrameLayout flButton = (FrameLayout) findViewById(R.id.fl_button);
        LinearLayout llContain = (LinearLayout) findViewById(R.id.ll_contain);
        // Scales the form container and the button frame against a 1080 by 1920 reference size.
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(llContain);
        AutoUtils.auto(flButton);
        initView();
        initPopupWindow();
    }

    /**
     * Creates the shared popup once, focusable and wrap-content sized; each picker sets its width
     * to the anchor view's width before showing it.
     */
    private void initPopupWindow() {
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        pop = inflater.inflate(R.layout.fac_popup, null, false);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        lvPop = (ListView) pop.findViewById(R.id.lv_pop_fac);
    }


    /**
     * Binds the form views and routes the pickers and the save button to onClick; the two
     * threshold rows are kept so initChangeView can show them once a warning type is picked.
     */
    private void initView() {
        deptName = (TextView) findViewById(R.id.tv_dept_name);
        targetType = (TextView) findViewById(R.id.tv_target_type);
        momitorPoint = (TextView) findViewById(R.id.tv_monitor_point);
        warningType = (TextView) findViewById(R.id.tv_warning_type);
        describe1 = (TextView) findViewById(R.id.tv_type_describe1);
        describe2 = (TextView) findViewById(R.id.tv_type_describe2);
        etDescribe1 = (EditText) findViewById(R.id.et_describe1_value);
        etDescribe2 = (EditText) findViewById(R.id.et_describe2_value);
        etTime = (EditText) findViewById(R.id.et_time);
        timeUnit = (TextView) findViewById(R.id.tv_time_unit);
        recipient = (TextView) findViewById(R.id.tv_recipient);
        status = (TextView) findViewById(R.id.tv_message_status);
        btSave = (Button) findViewById(R.id.bt_save);
        deptName.setOnClickListener(this);
        targetType.setOnClickListener(this);
        momitorPoint.setOnClickListener(this);
        warningType.setOnClickListener(this);
        timeUnit.setOnClickListener(this);
        recipient.setOnClickListener(this);
        status.setOnClickListener(this);
        btSave.setOnClickListener(this);
        llChangeView1 = (LinearLayout) findViewById(R.id.ll_et_max);
        llChangeView2 = (LinearLayout) findViewById(R.id.ll_et_min);
    }


    /**
     * Sets the title and makes the back arrow close the activity.
     */
    private void initToolbar(Toolbar toolbar) {
        toolbarTitle.setText("新增配置");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewMessageConfigActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // timeUnit must already be bound by initView here, because its default text "时(h)" is what
        // the save branch compares against.
        presenter = new NewMessageConfigPresenter(this);
        dataList = new ArrayList<>();

        timeUnit.setText("时(h)");
    }

    /**
     * Loads the indicator-type choices with codes "0", "1" and "2" into the reused beans and
     * resets dataList before the indicator popup uses it.
     */
    private void initTargetTypeData() {


        dataBean1.setDeptCode("0");
        dataBean1.setDeptName("模拟量");

        dataBean2.setDeptCode("1");
        dataBean2.setDeptName("开关量");

        dataBean3.setDeptCode("2");
        dataBean3.setDeptName("故障");

        dataList.clear();
        dataList.add(dataBean1);

    }

    @Override
    public void onClick(View v) {
        // Picker cases open a popup or ask the presenter for data; only bt_save validates and
        // submits.
        switch (v.getId()) {
            case R.id.tv_dept_name:
                presenter.loadFactoryList();
                break;
            case R.id.tv_target_type:
                showTargetPop();
                break;
            case R.id.tv_monitor_point:
                showMonitorPointPop();
                break;
            case R.id.tv_warning_type:
                showWarningTypePop();
                break;
            case R.id.tv_time_unit:
                showTimeUnitPop();
                break;
            case R.id.tv_recipient:
                showRecipientPop();
                break;
            case R.id.tv_message_status:
                showStatusPop();
                break;
            case R.id.bt_save:
                // Converts the typed frequency to hours by integer division, so 90 minutes gives
                // "1", 7200 seconds gives "2", and 30 minutes gives "0".
                String time = etTime.getText().toString().trim();
                String unit = timeUnit.getText().toString().trim();
                // Empty input leaves warningCount as "", which the frequency check further down
                // rejects.
                if ("".equals(time)) {
                    warningCount = "";
                } else if ("时(h)".equals(unit)) {
                    warningCount = etTime.getText().toString().trim();
                } else if ("分(m)".equals(unit)) {
                    warningCount = String.valueOf(Integer.parseInt(etTime.getText().toString().trim()) / 60);
                } else if ("秒(s)".equals(unit)) {
                    warningCount = String.valueOf(Integer.parseInt(etTime.getText().toString().trim()) / (60 * 60));
                }

                L.e("报警频率=" + warningCount + "报警类型：" + warningTypeId + "接收人=" + recipientId);

                // Checks run in form order; the first empty field shows a toast and returns
                // without saving.
                if ("".equals(deptCode)) {
                    T.showToast(this, "请填写部门");
                    return;
                }
                if ("".equals(targetId)) {
                    T.showToast(this, "请填写指标类型");
                    return;
                }
                if ("".equals(monitorPointId)) {
                    T.showToast(this, "请填写监测点");
                    return;
                }
                if ("".equals(warningTypeId)) {
                    T.showToast(this, "请填写报警类型");
                    return;
                }
                // Warning type "3" reads the two describe fields as duration and volatility and
                // clears the threshold values, so only one pair is sent non-empty.
                if ("3".equals(warningTypeId)) {
                    maxValue = "";
                    minValue = "";
                    dudation = etDescribe1.getText().toString().trim();
                    volatility = etDescribe2.getText().toString().trim();
                    if ("".equals(dudation)) {
                        T.showToast(this, "请填写时长");
                        return;
                    }
                    if ("".equals(volatility)) {
                        T.showToast(this, "请填写波动率");
                        return;
                    }
                } else {
                    // Any other warning type reads the same two fields as maximum and minimum and
                    // clears the trend values.
                    dudation = "";
                    volatility = "";
                    maxValue = etDescribe1.getText().toString().trim();
                    minValue = etDescribe2.getText().toString().trim();
                    if ("".equals(maxValue)) {
                        T.showToast(this, "请填写最大值");
                        return;
                    }
                    if ("".equals(minValue)) {
                        T.showToast(this, "请填写最小值");
                        return;
                    }
                }

                // A frequency of "0" from truncation is not empty, so it passes this check.
                if ("".equals(warningCount)) {
                    T.showToast(this, "请填写报警频率");
                    return;
                }
                if ("".equals(recipientId)) {
                    T.showToast(this, "请填写接收人");
                    return;
                }
                // statusId stays null until a status has been picked
                if (TextUtils.isEmpty(statusId)) {
                    T.showToast(this, "请填写状态");
                    return;
                }
                // Argument order here must match the presenter's saveConfigInfo signature, since
                // all values are plain Strings.
                presenter.saveConfigInfo(deptCode, warningCount, volatility, dudation,
                        warningTypeId, recipientId, statusId, monitorPointId, minValue, maxValue, targetId);
                break;

        }
    }

    /**
     * The status code "1" or "0" is stored in statusId. The display text goes to the status view.
     */
    private void showStatusPop() {
        // Refills dataList with the status choices before the adapter is built from it.
        initStatusData();
        addBackground();
        popupWindow.setWidth(status.getWidth());
        popupWindow.showAsDropDown(status, 0, 0);
        // A new adapter is set on each opening because dataList now holds different beans than for
        // the previous picker.
        WarningFactoryListAdapter adapter = new WarningFactoryListAdapter(NewMessageConfigActivity.this, dataList);
        lvPop.setAdapter(adapter);
        // Replaces any earlier item listener on the shared list view, so a tap only updates the
        // field of the picker that was opened last.
        lvPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                status.setText(dataList.get(position).deptName);
                statusId = dataList.get(position).deptCode;
                popupWindow.dismiss();
                addBackground2();
            }
        });
        // Installs the listener that restores window alpha if the popup is closed by touching
        // outside it.
        dismiss();
    }

    /**
     * Status codes: "1" for the first entry and "0" for the second.
     */
    private void initStatusData() {
        dataBean1.setDeptCode("1");
        dataBean1.setDeptName("启用");

        dataBean2.setDeptCode("0");
        dataBean2.setDeptName("停用");

        dataList.clear();
        dataList.add(dataBean1);
        dataList.add(dataBean2);
    }

    /**
     * Only requests the recipient data; the popup is built later in showRecipient.
     */
    private void showRecipientPop() {
        hideKeyBoard();
        presenter.loadRecipient();
    }

    /**
     * Builds a separate recipient popup on each call, restores previous selections by expanding
     * their groups, and turns toggled children into the display text and, on close, into
     * recipientId.
     */
    public void showRecipient(List<MessageWarningRecipient.ChildrenBeanX> children) {

        addBackground();
        // Refills beanXES with the groups this user may see.
        getString(children, beanXES);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pop = inflater.inflate(R.layout.recipient_list, null, false);
        // A separate popup instance is used here because the recipient list is an
        // ExpandableListView in its own layout rather than the shared ListView.
        final PopupWindow popupWindow2 = new PopupWindow(pop, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow2.setWidth(recipient.getWidth());
        // Measuring with unspecified specs gives the popup's natural height, which is needed to
        // place it above the recipient view.
        pop.measure(0, 0);
        int h = pop.getMeasuredHeight();
        int[] location = new int[2];
        recipient.getLocationOnScreen(location);
        // Places the popup's bottom-left corner at the recipient view's top-left corner on
        // screen.
        popupWindow2.showAtLocation(recipient, Gravity.NO_GRAVITY, location[0], location[1] - h);

        ExpandableListView expandableListView = (ExpandableListView) pop.findViewById(R.id.el_recipient);
        final RecipientPopAdapter adapter = new RecipientPopAdapter(this, beanXES);
        expandableListView.setAdapter(adapter);
        // Restoring earlier picks relies on beanXES keeping the same order as the previous
        // opening, because strings stores positions, not ids.
        if (strings.size() > 0) {
            adapter.setSelcetPosition(strings);
            for (String string : strings) {
                String[] splits = string.split(",");
                int groupPosition = Integer.parseInt(splits[0]);
                expandableListView.expandGroup(groupPosition);
            }
        }
        // Closing the popup turns the picked positions into recipientId and undims the window.
        popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                recipientStr();
                addBackground2();
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view,
                                        int groupPosition, int childPosition, long l) {
                // Tapping a child toggles its "group,child" key, so a second tap on the same child
                // deselects it.
                String group = String.valueOf(groupPosition);
                String child = String.valueOf(childPosition);
                String string = group + "," + child;
                if (strings.contains(string)) {
                    strings.remove(string);
                } else {
                    strings.add(string);
                }
                // Names are toggled by orgName value, so two children with the same orgName share
                // one entry in name.
                if (name.contains(beanXES.get(groupPosition).children.get(childPosition).orgName)) {
                    name.remove(beanXES.get(groupPosition).children.get(childPosition).orgName);
                } else {
                    name.add(beanXES.get(groupPosition).children.get(childPosition).orgName);
                }

                // Every name gets a trailing comma, so two picks "A" and "B" display as "A,B,".
                String names1 = "";
                adapter.setSelcetPosition(strings);
                for (int i = 0; i < name.size(); i++) {
                    names1 = names1 + name.get(i) + ",";
                }
                recipient.setText(names1);
                // Returning false leaves the click to the list's default handling.
                return false;
            }
        });

    }

    /**
     * 拼成接口需要的接收人string
     */
    private void recipientStr() {
        // For strings ["0,1","2,0"] this builds ["g0,c01","g2,c20"] from the group id and that
        // group's child id at each position.
        List<String> recipientList = new ArrayList<>();
        for (int i = 0; i < strings.size(); i++) {
            String[] string = strings.get(i).split(",");
            recipientList.add(beanXES.get(Integer.parseInt(string[0])).id + "," +
                    beanXES.get(Integer.parseInt(string[0])).children.get(Integer.parseInt(string[1])).id);

        }
        // Joins with ";" and none after the last, giving "g0,c01;g2,c20"; with no picks
        // recipientId becomes "", which fails the save check.
        String id = "";
        if (recipientList.size() > 0) {
            for (int i = 0; i < recipientList.size(); i++) {
                if (i == recipientList.size() - 1) {
                    id += recipientList.get(i);
                } else {
                    id += recipientList.get(i) + ";";
                }
            }
        }
        // Read only by the save click.
        recipientId = id;


        L.e("re===" + recipientId);
    }


    /**
     * Fills the given list from children: when the stored department type is not "3", only groups
     * whose id equals the stored department id are kept; for type "3" all groups are kept.
     */
    private String getString(List<MessageWarningRecipient.ChildrenBeanX> children, ArrayList<MessageWarningRecipient.ChildrenBeanX> dataList) {
        String userDeptType = SPHelper.getInstance().getUserDeptType(App.getContext());
        // Cleared first so each opening starts from the current children and nothing is
        // duplicated.
        dataList.clear();
        if (!TextUtils.equals("3", userDeptType)) {
            String userDeptId = SPHelper.getInstance().getUserDeptId(App.getContext());
            for (int i = 0; i < children.size(); i++) {
                if (userDeptId.equals(children.get(i).id)) {
                    dataList.add(children.get(i));
                }
            }
        } else {
            for (int i = 0; i < children.size(); i++) {
                dataList.add(children.get(i));
            }
        }

        return userDeptType;
    }

    /**
     * Time-unit picker; the chosen name is only written to timeUnit, and the save click reads the
     * unit back from that text.
     */
    private void showTimeUnitPop() {
        hideKeyBoard();
        initTimeUnitData();
        addBackground();
        popupWindow.setWidth(timeUnit.getWidth());
        popupWindow.showAsDropDown(timeUnit, 0, 0);
        WarningFactoryListAdapter adapter = new WarningFactoryListAdapter(NewMessageConfigActivity.this, dataList);
        lvPop.setAdapter(adapter);
        lvPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                timeUnit.setText(dataList.get(position).deptName);
                popupWindow.dismiss();
                addBackground2();
            }
        });
        dismiss();
    }

    /**
     * Units carry empty codes because only their names are compared when saving.
     */
    private void initTimeUnitData() {
        dataBean1.setDeptCode("");
        dataBean1.setDeptName("时(h)");

        dataBean2.setDeptCode("");
        dataBean2.setDeptName("分(m)");

        dataBean3.setDeptCode("");
        dataBean3.setDeptName("秒(s)");

        dataList.clear();
        dataList.add(dataBean1);
        dataList.add(dataBean2);
        dataList.add(dataBean3);
    }

    /**
     * Warning-type picker; a choice also switches the labels of the two threshold fields.
     */
    private void showWarningTypePop() {
        hideKeyBoard();
        initWarningTypeData();
        addBackground();
        popupWindow.setWidth(warningType.getWidth());
        popupWindow.showAsDropDown(warningType, 0, 0);
        WarningFactoryListAdapter adapter = new WarningFactoryListAdapter(NewMessageConfigActivity.this, dataList);
        lvPop.setAdapter(adapter);
        lvPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                warningType.setText(dataList.get(position).deptName);
                warningTypeId = dataList.get(position).deptCode;
                // Runs before the popup closes; the dismiss listener installed below undims the
                // window.
                initChangeView(warningTypeId);
                popupWindow.dismiss();
            }
        });
        dismiss();
    }

    /**
     * Shows both threshold rows and labels them as duration and volatility for type "3", or as
     * maximum and minimum for the rest, matching how the save click reads them.
     */
    private void initChangeView(String warningTypeId) {
        llChangeView1.setVisibility(View.VISIBLE);
        llChangeView2.setVisibility(View.VISIBLE);
        if ("3".equals(warningTypeId)) {
            describe1.setText("时长(小时)：");
            describe2.setText("波动率：");
        } else {
            describe1.setText("最大值：");
            describe2.setText("最小值：");
        }
    }

    /**
     * Warning-type codes "1", "2" and "3"; only "3" changes the form and the saved fields.
     */
    private void initWarningTypeData() {
        dataBean1.setDeptCode("1");
        dataBean1.setDeptName("超标报警");

        dataBean2.setDeptCode("2");
        dataBean2.setDeptName("预报警");

        dataBean3.setDeptCode("3");
        dataBean3.setDeptName("趋势报警");

        dataList.clear();
        dataList.add(dataBean1);
        dataList.add(dataBean2);
        dataList.add(dataBean3);
    }

    /**
     * Monitor points depend on the department, so this refuses while deptName still reads "请选择"
     * and otherwise loads by deptCode.
     */
    private void showMonitorPointPop() {
        hideKeyBoard();
        String name = deptName.getText().toString().trim();
        L.e("所属部门：" + name);
        if ("请选择".equals(name)) {
            T.showToast(this, "请先选择所属部门");
        } else {
            presenter.loadMonitorPoint(deptCode);
        }

    }

    /**
     * Shows the loaded monitor points in the shared popup; a pick stores metric_uid as
     * monitorPointId and metric_name as the text.
     */
    public void showMonitorPop(final List<DisposeRecordParamModel> data) {
        addBackground();
        DisposeRecordparamAdapter adapter = new DisposeRecordparamAdapter(this, data);
        popupWindow.setWidth(momitorPoint.getWidth());
        popupWindow.showAsDropDown(momitorPoint, 0, 0);
        lvPop.setAdapter(adapter);
        lvPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                momitorPoint.setText(data.get(position).metric_name);
                monitorPointId = data.get(position).metric_uid;
                popupWindow.dismiss();
                addBackground2();
            }
        });
        dismiss();
    }

    /**
     * Indicator-type picker; it installs its own dismiss listener instead of calling dismiss(),
     * with the same effect.
     */
    private void showTargetPop() {
        hideKeyBoard();
        initTargetTypeData();
        addBackground();
        popupWindow.setWidth(targetType.getWidth());
        popupWindow.showAsDropDown(targetType, 0, 0);

        WarningFactoryListAdapter adapter = new WarningFactoryListAdapter(NewMessageConfigActivity.this, dataList);
        lvPop.setAdapter(adapter);
        lvPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                targetType.setText(dataList.get(position).deptName);
                targetId = dataList.get(position).deptCode;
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

    /**
     * Shows the loaded department list in the shared popup; a pick stores deptCode and the
     * department name.
     */
    public void showFacPop(final FactoryListModel data) {
        hideKeyBoard();
        addBackground();
        popupWindow.setWidth(deptName.getWidth());
        popupWindow.showAsDropDown(deptName, 0, 0);

        WarningFactoryListAdapter adapter = new WarningFactoryListAdapter(NewMessageConfigActivity.this, data.data);
        lvPop.setAdapter(adapter);
        lvPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                deptName.setText(data.data.get(position).deptName);
                String code = data.data.get(position).deptCode;
                // Changing to another department clears the chosen monitor point, since monitor
                // points are loaded per department; picking the same one keeps it.
                if (!TextUtils.equals(deptCode, code)) {
                    monitorPointId = "";
                    momitorPoint.setText("");
                }
                deptCode = code;
                popupWindow.dismiss();
                addBackground2();
            }
        });
        dismiss();
    }

    /**
     * Any view attached to the window supplies the token; recipient is used here.
     */
    private void hideKeyBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(recipient.getWindowToken(), 0);
        }
    }

    /**
     * 添加屏幕的背景不透明度
     */
    private void addBackground() {
        // Dims the whole activity window while a popup is open.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
    }

    /**
     * Restores full opacity; called on item picks and from every dismiss listener.
     */
    private void addBackground2() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * Replaces the shared popup's dismiss listener so closing it by any path undims the window.
     */
    private void dismiss() {
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                addBackground2();
            }
        });
    }

    /**
     * Lets the presenter release its own state once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

}

/*
 * Shows one broadcast configuration record, loaded by the "id" intent extra, and lets permitted
 * users edit or delete it. initData asks ConfigDetailPresenter for the record, and the presenter
 * answers through showDetail and the show* state methods, which drive the LoadSir overlay on
 * llContain. The screen starts read-only: the fl_button tap (isEditorConfig) is what attaches
 * click handling to the four field views and the save button. Their taps then ask the presenter
 * for sender or parameter lists, which come back through showSenderList and showParamList. Every
 * list choice uses the same PopupWindow, built once in initPop, and the window is dimmed while it
 * is open.
 */
package com.brinotia.v30.models.broadcast.v;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.broadcast.adpter.ConfigParamAdapter;
import com.brinotia.v30.models.broadcast.adpter.SenderAdapter;
import com.brinotia.v30.models.broadcast.m.ConfigDetailModel;
import com.brinotia.v30.models.broadcast.m.ConfigParamModel;
import com.brinotia.v30.models.broadcast.m.RecipientModel;
import com.brinotia.v30.models.broadcast.p.ConfigDetailPresenter;
import com.brinotia.v30.models.warning.adapter.WarningFactoryListAdapter;
import com.brinotia.v30.models.warning.m.FactoryListModel;
import com.brinotia.v30.ui.TwoButtonDialog;
import com.brinotia.v30.ui.loadlayout.EmptyCallback;
import com.brinotia.v30.ui.loadlayout.ErrorCallback;
import com.brinotia.v30.ui.loadlayout.LoadingCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ConfigDetailActivity extends MyBaseActivity implements View.OnClickListener {


    private TextView toolbarTitle;
    private TextView tvRight;
    private FrameLayout flButton;
    private LoadService loadService;
    private LinearLayout llContain;
    private ConfigDetailPresenter presenter;

    /**
     * Positions of ticked sender rows, stored as strings so contains and remove(Object) match by
     * value instead of treating the number as an index. They are kept across popup openings so the
     * adapter can mark them again.
     */
    private ArrayList<String> integers = new ArrayList<>();
    private ArrayList<String> names = new ArrayList<>();
    private ArrayList<String> ids = new ArrayList<>();
    /**
     * paramName and paramId stay index-aligned: entry i of each belongs to the same parameter, and
     * showParamList relies on this when it removes a name by the index of its id.
     */
    private ArrayList<String> paramName = new ArrayList<>();
    private ArrayList<String> paramId = new ArrayList<>();
    /**
     * Positions of ticked parameter rows, held as strings for the same value matching as integers.
     */
    private ArrayList<String> param = new ArrayList<>();

    private Button btSave;
    private View pop;
    private LayoutInflater inflater;
    private PopupWindow popupWindow;
    private TextView tvSender, tvTime, tvConfig, tvStatus;
    private EditText remark;

    /**
     * These values are sent by saveEditorInfo. showDetail fills them from the loaded record, and
     * the popup handlers overwrite them with comma-joined selections. An empty string means
     * nothing is chosen, and the save checks reject it.
     */
    private String senderName = "";
    private String senderId = "";
    private String paramsName = "";
    private String paramsId = "";
    private String dateTime;
    private String statusId = "";
    private String remarkContent = "";
    /**
     * Record id from the launching intent, used for loading, saving and deleting.
     */
    private String id;

    private ListView popFac;
    private Button save;

    /**
     * The loaded record, kept so that fields the screen cannot edit go back unchanged on save.
     */
    private ConfigDetailModel.DataBean dataBean;

    @Override
    protected int getRootID() {
        return R.layout.activity_add_config;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        initToolbar(toolbar);

        flButton = (FrameLayout) findViewById(R.id.fl_button);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setText("删除");
        llContain = (LinearLayout) findViewById(R.id.ll_contain);
        btSave = (Button) findViewById(R.id.bt_save);
        // Save stays hidden until edit mode; INVISIBLE keeps its layout space.
        btSave.setVisibility(View.INVISIBLE);
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(llContain);
        AutoUtils.auto(flButton);
        // Registering wraps llContain so the loading, empty, error and success states replace its
        // content. showDetail switches to success first so the filled fields can be seen.
        loadService = LoadSir.getDefault().register(llContain);

        tvSender = (TextView) findViewById(R.id.tv_sender);
        tvTime = (TextView) findViewById(R.id.tv_create_time);
        tvConfig = (TextView) findViewById(R.id.tv_config);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        remark = (EditText) findViewById(R.id.et_abnormal_remark);

        // At first only fl_button and tv_right listen. The field views get their listeners in
        // isEditorConfig, so in read-only mode tapping them does nothing.
        flButton.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        initPop();
    }

    private void initPop() {
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        pop = inflater.inflate(R.layout.fac_popup, null, false);
        // The popup is created once and reused for the status, sender and parameter lists. popFac
        // is the single ListView inside it, and each caller gives it a new adapter.
        if (null == popupWindow) {
            popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        popFac = (ListView) pop.findViewById(R.id.lv_pop_fac);
    }

    private void initToolbar(Toolbar toolbar) {
        toolbarTitle.setText("查看配置");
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
        // getStringExtra returns null when the extra is absent, and that null goes straight to the
        // presenter.
        id = getIntent().getStringExtra("id");
        presenter = new ConfigDetailPresenter(this);
        presenter.getDetailData(id);
    }

    /**
     * Expects data.data to hold at least one record and reads only the first. Copying its values
     * into the fields gives save a full set even if the user changes nothing.
     */
    public void showDetail(ConfigDetailModel data) {
        showSuccess();
        senderName = data.data.get(0).username;
        senderId = data.data.get(0).sender_name;
        dateTime = data.data.get(0).create_time;
        dataBean = data.data.get(0);
        paramsName = data.data.get(0).zbmc;
        paramsId = data.data.get(0).ss_ids;
        remarkContent = data.data.get(0).remark;
        statusId = data.data.get(0).flag;

        // Delete and edit controls show only for department type "3" or for the user who created
        // the record; anyone else gets a read-only view.
        String userDeptType = SPHelper.getInstance().getUserDeptType(this);
        String userId = SPHelper.getInstance().getUserId(this);
        if (TextUtils.equals("3",userDeptType)||TextUtils.equals(userId,data.data.get(0).cre_user_id)){
            tvRight.setVisibility(View.VISIBLE);
            flButton.setVisibility(View.VISIBLE);
        }else {
            tvRight.setVisibility(View.INVISIBLE);
            flButton.setVisibility(View.INVISIBLE);
        }

        tvSender.setText(data.data.get(0).username);
        tvTime.setText(data.data.get(0).create_time);
        // Flag "0" reads as disabled, and any other value, null included, reads as enabled.
        // showStatusPop uses the same codes, "0" and "1".
        if("0".equals(data.data.get(0).flag)){
            tvStatus.setText("停用");
        }else {
            tvStatus.setText("启用");
        }

        tvConfig.setText(data.data.get(0).zbmc);
        remark.setText(data.data.get(0).remark);
    }

    public void showSuccess() {
        loadService.showCallback(SuccessCallback.class);
    }

    public void showLoading() {
        loadService.showCallback(LoadingCallback.class);
    }

    public void showEmpty() {
        loadService.showCallback(EmptyCallback.class);
    }

    public void showError() {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_button:
                isEditorConfig();
                break;
            case R.id.tv_sender:
                // Each field tap first hides the soft keyboard, which may be up for the remark
                // field, before a popup or picker opens.
                hideKeyBoard();
                presenter.loadSender();
                break;
            case R.id.tv_create_time:
                hideKeyBoard();
                showTimeSelector();
                break;
            case R.id.tv_config:
                L.e("点击");
                hideKeyBoard();
                presenter.loadConfigParams();
                break;
            case R.id.tv_status:
                hideKeyBoard();
                showStatusPop();
                break;
            case R.id.bt_save:
                hideKeyBoard();
                // The remark is trimmed here. The checks run in order and report only the first
                // missing value: an empty senderName with an empty paramsName shows just the
                // sender message.
                remarkContent = remark.getText().toString().trim();
                L.e("m名字："+senderName);
                if (senderName.equals("")) {
                    T.showToast(this, "未选择被发送人");
                }else if (dateTime.equals("")) {
                    T.showToast(this, "未选择创建时间");
                }else if (paramsName.equals("")) {
                    T.showToast(this, "未选择配置参数");
                }else if (statusId.equals("")){
                    T.showToast(this, "未选择状态");
                }else {
                    // Values the screen cannot edit are passed back from dataBean as loaded.
                    presenter.saveEditorInfo(dataBean.cre_cmpy, dataBean.cre_dept, dataBean.cre_time, dataBean.cre_user_id,
                            dateTime, dataBean.del_flag, statusId, dataBean.mod_time, remarkContent, senderId, senderName, paramsId, paramsName, id);
                }
                break;
            case R.id.tv_right:
                L.e("删除点击了");
                isDelete();
                break;
            default:
                break;
        }
    }

    /**
     * Only the yes handler calls deleteConfig with the id the record was loaded by; the no handler
     * just closes the dialog.
     */
    private void isDelete() {
        TwoButtonDialog dialog = new TwoButtonDialog(this);
        dialog.setMessage("提示：是否删除配置信息？");
        dialog.show();
        dialog.setFoucus(false);
        dialog.messageTv.setTextSize(16);
        dialog.messageTv.setGravity(Gravity.CENTER);
        dialog.setYesOnclickListener("确定", new TwoButtonDialog.OnYesOnclickListener() {
            @Override
            public void onYesClick() {
                presenter.deleteConfig(id);
            }
        });
        dialog.setNoOnclickListener("取消", new TwoButtonDialog.OnNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
    }

    private void showStatusPop() {
        // Builds the two status choices on the spot with the factory list model and adapter: code
        // "0" is disabled and "1" is enabled, the same codes showDetail reads from flag.
        final ArrayList<FactoryListModel.FactoryInfo> beans = new ArrayList<>();
        FactoryListModel.FactoryInfo dataBean = new FactoryListModel.FactoryInfo();
        dataBean.setDeptCode("0");
        dataBean.setDeptName("停用");
        FactoryListModel.FactoryInfo dataBean1 = new FactoryListModel.FactoryInfo();
        dataBean1.setDeptName("启用");
        dataBean1.setDeptCode("1");
        beans.add(dataBean);
        beans.add(dataBean1);

        addBackground();
        // The popup width is matched to the field it drops under, and the sender and parameter
        // lists do the same, because the popup is shared.
        popupWindow.setWidth(tvStatus.getWidth());
        popupWindow.showAsDropDown(tvStatus, 0, 0);
        WarningFactoryListAdapter adapter = new WarningFactoryListAdapter(this, beans);
        popFac.setAdapter(adapter);
        // Installs the dismiss listener that restores full window brightness, so closing the popup
        // by any route undims the screen.
        dismiss();
        popFac.setOnItemClickListener((parent, view, position, id) -> {
            tvStatus.setText(beans.get(position).deptName);
            statusId = beans.get(position).deptCode;
            // Picking a status closes the popup, which fires the listener that undims the window.
            dismiss();
            popupWindow.dismiss();
        });
    }

    private void showTimeSelector() {
        Calendar startTime = Calendar.getInstance();
        // Calendar months count from zero, so 0 here and 11 below mean the first and the last
        // month of the year.
        startTime.set(2010, 0, 1, 0, 0, 0);
        Calendar endTime = Calendar.getInstance();
        endTime.set(2030, 11, 30, 0, 0, 0);
        TimePickerView pvTime = new TimePickerView.Builder(this, (date, v) -> {
            tvTime.setText(getTime(date));
            dateTime = getTime(date);
        })
                .setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
                .setLabel("年", "月", "日", "", "", "")//设置空字符串以隐藏单位提示   hide label
                .setTitleText("")
                .setRangDate(startTime, endTime)
                .build();
        // The picker opens on the current time, not on the record's stored create time.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    private String getTime(Date date) {
        // Uses a 24-hour pattern with zero-padded fields. The same text goes to tvTime and to
        // dateTime, so save sends what the user saw.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Any view's window token works here, because tvSender is in the same activity window
            // as the remark field.
            imm.hideSoftInputFromWindow(tvSender.getWindowToken(), 0); //隐藏键盘
        }
    }

    private void isEditorConfig() {

        // Switches the screen into edit mode. Nothing here switches back, so edit mode lasts until
        // the activity closes.
        flButton.setVisibility(View.INVISIBLE);
        btSave.setVisibility(View.VISIBLE);

        tvSender.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        tvConfig.setOnClickListener(this);
        tvStatus.setOnClickListener(this);
        btSave.setOnClickListener(this);

        // Lets the remark take touch input; its text is read only when save is tapped.
        remark.setFocusable(true);
        remark.setFocusableInTouchMode(true);

        showArrows(tvSender);
        showArrows(tvTime);
        showArrows(tvConfig);
        showArrows(tvStatus);
    }

    private void showArrows(TextView view) {
        // setCompoundDrawables draws nothing unless bounds are set, so the arrow is first sized to
        // its own minimum size and then placed on the right.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_pull);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(null, null, drawable, null);
    }

    public void showSenderList(RecipientModel data) {
        // The presenter calls this with the sender list. The shared popup opens under tvSender,
        // and several senders can be ticked in turn without closing it.
        List<RecipientModel.DataBean> dataBeans = data.data;
        addBackground();
        popupWindow.setWidth(tvSender.getWidth());
        popupWindow.showAsDropDown(tvSender, 0, 0);
        popFac = (ListView) pop.findViewById(R.id.lv_pop_fac);
        final SenderAdapter adapter = new SenderAdapter(this, dataBeans);
        popFac.setAdapter(adapter);
        // Marks the senders ticked in an earlier opening, by row position.
        if (integers.size() > 0) {
            adapter.setSelectedPosition(integers);
        }
        popFac.setOnItemClickListener((parent, view, position, id) -> {

            // Toggle example: a first tap on row 2 adds "2" to integers and the row's name to
            // names, and a second tap removes both. integers changes first, and names then follows
            // its new state.
            String pos = String.valueOf(position);
            if (!integers.contains(pos)) {
                integers.add(pos);
            } else {
                integers.remove(pos);
            }
            adapter.setSelectedPosition(integers);

            // names follows integers, so rows with the same name each keep an entry; ids toggle
            // by value.
            if (!integers.contains(pos)) {
                names.remove(dataBeans.get(position).name);
            } else {
                names.add(dataBeans.get(position).name);
            }

            if (ids.contains(dataBeans.get(position).id)) {
                ids.remove(dataBeans.get(position).id);
            } else {
                ids.add(dataBeans.get(position).id);
            }

            // The text is rebuilt from scratch on each tap. Names [A, B] give "A,B", a single name
            // gives no comma, and an empty list gives "", which save treats as no sender chosen.
            senderName = "";
            for (int i = 0; i < names.size(); i++) {
                if (i == names.size() - 1) {
                    senderName = senderName + names.get(i);
                } else {
                    senderName = senderName + names.get(i) + ",";
                }
            }
            tvSender.setText(senderName);
            L.e("names" + new Gson().toJson(names));
            L.e("名称+" + senderName);

            // Ids are joined the same way, in the order they were ticked. names and ids start
            // empty, not from the loaded record, so the first tap replaces the loaded senders with
            // just the tapped one.
            senderId = "";
            for (int i = 0; i < ids.size(); i++) {
                if (i == ids.size() - 1) {
                    senderId = senderId + ids.get(i);
                } else {
                    senderId = senderId + ids.get(i) + ",";
                }
            }
        });
        dismiss();
    }

    // 设置popupwindow时，灰屏
    private void addBackground() {
        // Dimming works by lowering the alpha of the whole activity window; addBackground2 sets it
        // back to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
    }

    // 设置popupwindow消失时，灰屏消失
    private void dismiss() {
        popupWindow.setOnDismissListener(() -> {
            addBackground2();
        });
    }

    private void addBackground2() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * Parameter counterpart of showSenderList: it opens under tvConfig and matches parameters by
     * metricdStandId.
     */
    public void showParamList(ConfigParamModel data) {
        List<ConfigParamModel.DataBean> dataBeans = data.data;
        addBackground();
        popupWindow.setWidth(tvConfig.getWidth());
        popupWindow.showAsDropDown(tvConfig, 0, 0);

        popFac = (ListView) pop.findViewById(R.id.lv_pop_fac);
        final ConfigParamAdapter adapter = new ConfigParamAdapter(this, dataBeans);
        popFac.setAdapter(adapter);

        if (param.size() > 0) {
            adapter.setSelectedPosition(param);
        }

        popFac.setOnItemClickListener((parent, view, position, id) -> {

            String s = String.valueOf(position);
            if (param.contains(s)) {
                param.remove(s);
            } else {
                param.add(s);
            }
            Gson gson1 = new Gson();
            L.e("inte=" + gson1.toJson(param));
            adapter.setSelectedPosition(param);

            // The name is removed at the id's index before paramId itself changes, because
            // afterwards that index would be gone. Example: with paramId [a, b] and paramName [A,
            // B], tapping b removes index 1 to leave [A], then paramId becomes [a]. indexOf
            // returns an int, so the positional remove(int) is the one called.
            if (paramId.contains(dataBeans.get(position).metricdStandId)) {
                paramName.remove(paramId.indexOf(dataBeans.get(position).metricdStandId));
            } else {
                paramName.add(dataBeans.get(position).metricdStandName);
            }
            if (paramId.contains(dataBeans.get(position).metricdStandId)) {
                paramId.remove(dataBeans.get(position).metricdStandId);
            } else {
                paramId.add(dataBeans.get(position).metricdStandId);
            }
            // Joined like the sender names; paramsId keeps the same order as paramsName.
            paramsName = "";
            for (int i = 0; i < paramName.size(); i++) {
                if (i == paramName.size() - 1) {
                    paramsName = paramsName + paramName.get(i);
                } else {
                    paramsName = paramsName + paramName.get(i) + ",";
                }
            }
            tvConfig.setText(paramsName);
            paramsId = "";
            for (int i = 0; i < paramId.size(); i++) {
                if (i == paramId.size() - 1) {
                    paramsId = paramsId + paramId.get(i);
                } else {
                    paramsId = paramsId + paramId.get(i) + ",";
                }
            }
        });
        dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null only if initData never ran, so the teardown call is guarded.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}

/*
 * Runs a form for adding a broadcast configuration: the user picks recipients, a creation time,
 * configuration parameters and an on/off status, may type a remark, and the save button checks the
 * required picks and passes them to AddConfigPresenter.saveConfig. Recipients and parameters are
 * loaded through the presenter and then shown by showSenderList and showParamList. Both are
 * multi-select lists whose picks toggle in parallel id and name lists, which are joined into
 * comma-separated strings. The recipient list, the parameter list and the status dropdown all
 * reuse one PopupWindow and its ListView. The window is dimmed while that popup is open and
 * restored when it closes.
 */
package com.brinotia.v30.models.broadcast.v;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.models.broadcast.adpter.ConfigParamAdapter;
import com.brinotia.v30.models.broadcast.adpter.SenderAdapter;
import com.brinotia.v30.models.broadcast.m.ConfigParamModel;
import com.brinotia.v30.models.broadcast.m.RecipientModel;
import com.brinotia.v30.models.broadcast.p.AddConfigPresenter;
import com.brinotia.v30.models.warning.adapter.WarningFactoryListAdapter;
import com.brinotia.v30.models.warning.m.FactoryListModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddConfigActivity extends MyBaseActivity implements View.OnClickListener {
    /**
     * Positions of the checked rows in the recipient list, kept as strings so the adapter can
     * redraw check marks when the list is shown again.
     */
    private ArrayList<String> integers=new ArrayList<String>();
    /**
     * Picked recipient names, index-aligned with ids so a name can be removed at its id's index.
     */
    private ArrayList<String> names=new ArrayList<String>();
    private ArrayList<String> ids=new ArrayList<String>();
    /**
     * Parameter counterparts of names, ids and integers: picked names, their ids, and checked row
     * positions.
     */
    private ArrayList<String> paramName=new ArrayList<String>();
    private ArrayList<String> paramId=new ArrayList<String>();
    private ArrayList<String> param=new ArrayList<String>();
    /**
     * Single popup shared by the status, recipient and parameter dropdowns; its width is set to
     * the anchor view's width before each showing.
     */
    private PopupWindow popupWindow;
    private View pop;
    private ListView popFac;
    private AddConfigPresenter presenter;
    private TextView sender,creTime, config,status;
    private EditText remark;
    private Button save;
    /**
     * The joined strings sent to saveConfig; an empty value means nothing was picked, which the
     * save handler rejects.
     */
    private String senderName = "";
    private String senderId="";
    private String paramsName ="";
    private String paramsId="";
    private String statusId="";
    private String remarkContent ="";
    private LayoutInflater inflater;
    private TextView toolbarTitle;
    /**
     * Stays null until a time is chosen in the picker, so the save check tests for both null and
     * empty.
     */
    private String dateTime;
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
        initView();
        initPop();
    }

    private void initPop() {
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        pop = inflater.inflate(R.layout.fac_popup,null,false);
        // Created only once, so every dropdown shows its rows in the same ListView held in pop.
        if(popupWindow == null){
            popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        }
        popFac = (ListView) pop.findViewById(R.id.lv_pop_fac);
    }

    private void initView() {
       sender = (TextView) findViewById(R.id.tv_sender);
       creTime = (TextView) findViewById(R.id.tv_create_time);
       config = (TextView) findViewById(R.id.tv_config);
       status = (TextView) findViewById(R.id.tv_status);
       remark = (EditText) findViewById(R.id.et_abnormal_remark);
       save = (Button) findViewById(R.id.bt_save);

        showArrows(sender);
        showArrows(creTime);
        showArrows(config);
        showArrows(status);
        sender.setOnClickListener(this);
        creTime.setOnClickListener(this);
        config.setOnClickListener(this);
        status.setOnClickListener(this);
        save.setOnClickListener(this);
        remark.setFocusableInTouchMode(true);
        RelativeLayout rlContain = (RelativeLayout) findViewById(R.id.rl_contain);
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(rlContain);
    }

    /**
     * Puts the pull icon at the right end of a field so it reads as a dropdown.
     */
    private void showArrows(TextView textView) {
        Drawable drawable = getResources().getDrawable(R.drawable.icon_pull);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to the icon's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }


    private void initToolbar(Toolbar toolbar) {
        toolbarTitle.setText("添加配置");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Created in initData, so onDestroy checks for null before releasing it.
        presenter = new AddConfigPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter != null){
            presenter.onDestroy();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_status:
                hideKeyBoard();
                showStatusPop();
                break;
            case R.id.bt_save:
                hideKeyBoard();
                // The remark is optional and is sent trimmed, possibly empty.
                remarkContent = remark.getText().toString().trim();

                    // Checks run in the order recipient, time, parameters, status; the first one
                    // missing shows a toast and returns, so nothing is saved.
                    if ("".equals(senderName)) {
                        T.showToast(this, "未选择被发送人");
                        return;
                    }
                    if (dateTime == null || dateTime.equals("")) {
                        T.showToast(this, "未选择创建时间");
                        return;
                    }
                    if (paramsName.equals("")) {
                        T.showToast(this, "未选择配置参数");
                        return;
                    }
                    if (statusId.equals("")) {
                        T.showToast(this, "未选择状态");
                        return;
                    }
                     // senderId and paramsId carry comma-joined ids in the order the items were
                     // picked, matched by the joined names.
                     presenter.saveConfig(statusId,remarkContent,senderId,senderName,paramsId,paramsName, dateTime);

                break;
            case R.id.tv_config:
                L.e("点击");
                hideKeyBoard();
                presenter.loadConfigParams();
                break;
            case R.id.tv_create_time:
                hideKeyBoard();
                showTimeSelector();
                break;
            case R.id.tv_sender:
                hideKeyBoard();
                presenter.loadSender();
                break;

        }

    }

    private void showStatusPop() {
        // Status entries reuse the factory list model: deptCode holds the status id sent on save
        // ("0" or "1") and deptName holds the label shown.
        FactoryListModel.FactoryInfo dataBean = new FactoryListModel.FactoryInfo();
        dataBean.setDeptCode("0");
        dataBean.setDeptName("停用");

        FactoryListModel.FactoryInfo dataBean1 = new FactoryListModel.FactoryInfo();
        dataBean1.setDeptName("启用");
        dataBean1.setDeptCode("1");

        ArrayList<FactoryListModel.FactoryInfo> beans = new ArrayList<>();
        beans.add(dataBean);
        beans.add(dataBean1);
        addBackground();
        popupWindow.setWidth(status.getWidth());
        popupWindow.showAsDropDown(status, 0, 0);
        WarningFactoryListAdapter adapter = new WarningFactoryListAdapter(this,beans);
        popFac.setAdapter(adapter);
        // Registers the listener that restores the window's brightness; the popup itself stays
        // open until a row is tapped or it is closed.
        dismiss();
        popFac.setOnItemClickListener((parent, view, position, id) -> {
            status.setText(beans.get(position).deptName);
            // Status is single-choice, so picking a row overwrites statusId and closes the popup
            // at once.
            statusId = beans.get(position).deptCode;
            popupWindow.dismiss();
        });
    }

    private void showTimeSelector() {
        Calendar startTime = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 here is January.
        startTime.set(2010, 0, 1, 0, 0, 0);
        Calendar endTime = Calendar.getInstance();
        // Month 11 is December, so the picker allows times from the start of 2010 through the 30th
        // of December 2030.
        endTime.set(2030, 11, 30, 0, 0, 0);

        // The six flags show year, month, day, hour, minute and second; the chosen value goes both
        // to the label and to dateTime.
        TimePickerView pvTime = new TimePickerView.Builder(this, (date, v) -> {//选中事件回调
            creTime.setText(getTime(date));
            dateTime = getTime(date);
        })
                .setType(new boolean[]{true, true, true, true, true, true})
                .setLabel("年", "月", "日", "", "", "")
                .setTitleText("")
                .setRangDate(startTime, endTime)
                .build();
        // The picker opens on the current time.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    private  String getTime(Date date) {//可根据需要自行截取数据显示
        // Produces a four-digit year, two-digit month and day, then a 24-hour time with seconds,
        // joined by dashes and colons.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Any view's window token serves here, as every field is in the same window.
            imm.hideSoftInputFromWindow(sender.getWindowToken(), 0);
        }

    }

    /**
     * Example: tapping A (id "a") then B (id "b") gives names [A, B], "A,B" and "a,b"; tapping A
     * again removes index 0 of both lists and leaves "B" and "b".
     */
    public void showSenderList(final RecipientModel data) {
        List<RecipientModel.DataBean> dataBeans = data.data;
        addBackground();
        popupWindow.setWidth(sender.getWidth());
        popupWindow.showAsDropDown(sender, 0, 0);
        popFac = (ListView) pop.findViewById(R.id.lv_pop_fac);
        SenderAdapter adapter = new SenderAdapter(this, dataBeans);
        popFac.setAdapter(adapter);
        // Restores check marks from earlier picks, because integers keeps them across showings of
        // the list.
        if(integers.size() > 0){
            adapter.setSelectedPosition(integers);
        }
        popFac.setOnItemClickListener((parent, view, position, id) -> {
            // The position is boxed as a String so remove(pos) removes that value rather than the
            // element at that index.
            String pos =String.valueOf(position);

            if (!integers.contains(pos)){
                integers.add(pos);
            }else{
                integers.remove(pos);
            }

            adapter.setSelectedPosition(integers);
            // Names follow the id toggle and are removed at the id's index, so both lists keep
            // the order in which items were picked and stay aligned.
            if (ids.contains(data.data.get(position).id)){
                 names.remove(ids.indexOf(data.data.get(position).id));
            }else{
                names.add(data.data.get(position).name);
            }
            if (ids.contains(data.data.get(position).id)){
                ids.remove(data.data.get(position).id);
            }else{
                ids.add(data.data.get(position).id);
            }
            // Rebuilt from scratch on each tap; a comma follows every element but the last, and
            // empty lists give "", which the save check rejects.
            senderName = "";
            for (int i = 0; i < names.size(); i++) {

                if (i==names.size()-1){
                    senderName +=names.get(i);
                }else{
                    senderName +=names.get(i) + ",";
                }
            }
            sender.setText(senderName);
            L.e("names"+new Gson().toJson(names));
            L.e("名称+"+senderName);
            senderId = "";
            for (int i = 0; i < ids.size(); i++) {

                if (i==ids.size()-1){
                    senderId +=ids.get(i);
                }else{
                    senderId +=ids.get(i) + ",";
                }
            }
        });

        // Only sets the restore-brightness listener; the popup stays open so several rows can be
        // toggled.
        dismiss();
    }

    /**
     * Despite its name, closes nothing: it sets a listener that returns the window's alpha to 1.0
     * when the popup is closed, undoing addBackground.
     */
    private void dismiss() {
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                addBackground2();
            }
        });
    }

    private void addBackground2() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }

    /**
     * Same toggle scheme as showSenderList, keyed on metricdStandId with metricdStandName as the
     * label, filling param, paramId and paramName.
     */
    public void showParamList(final ConfigParamModel data) {
        List<ConfigParamModel.DataBean> dataBeans = data.data;
        addBackground();
        popupWindow.setWidth(config.getWidth());
        popupWindow.showAsDropDown(config, 0, 0);
        popFac = (ListView) pop.findViewById(R.id.lv_pop_fac);
        ConfigParamAdapter adapter = new ConfigParamAdapter(this, dataBeans);
         popFac.setAdapter(adapter);
        if(param.size() > 0){
            adapter.setSelectedPosition(param);
        }

        popFac.setOnItemClickListener((parent, view, position, id) -> {
            String pos =String.valueOf(position);
            if (param.contains(pos)){
                param.remove(pos);
            }else{
                param.add(pos);
            }
            L.e("inte="+new Gson().toJson(param));
            adapter.setSelectedPosition(param);
            // Runs before paramId changes, for the same index-alignment reason as in the recipient
            // list.
            if (paramId.contains(data.data.get(position).metricdStandId)){
                paramName.remove(paramId.indexOf(data.data.get(position).metricdStandId));
            }else{
                paramName.add(data.data.get(position).metricdStandName);
            }
            if (paramId.contains(data.data.get(position).metricdStandId)){
                paramId.remove(data.data.get(position).metricdStandId);
            }else{
                paramId.add(data.data.get(position).metricdStandId);
            }
            paramsName = "";
            for (int i = 0; i < paramName.size(); i++) {

                if (i==paramName.size()-1){
                    paramsName +=paramName.get(i);
                }else{
                    paramsName +=paramName.get(i) + ",";
                }
            }
            config.setText(paramsName);
            // Joined the same way as senderId, giving an empty string once every parameter is
            // unticked.
            paramsId = "";
            for (int i = 0; i < paramId.size(); i++) {

                if (i==paramId.size()-1){
                    paramsId +=paramId.get(i);
                }else{
                    paramsId +=paramId.get(i) + ",";
                }
            }


        });
        dismiss();
    }

    /**
     * Dims the window to 70% alpha while a popup is open; every caller pairs it with dismiss(),
     * which restores full alpha.
     */
    private void addBackground() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
    }
}

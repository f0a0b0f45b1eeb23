/*
 * Shows one abnormal alarm record passed in as Intent extras, lets the user set its handling
 * state, end time and follow-up notes, and sends them with an HTTP PUT. initUI finds the views and
 * wires the clicks, then initData fills them from the extras that AbnormalActivity puts in under
 * the same keys. The status is picked from an XPopup list and the end time from a TimePickerView;
 * the end time is kept in currentDate. submitFillData checks the required fields, maps the status
 * label to a code and PUTs a JSON body. It closes the screen only when the server answers with
 * status "200".
 */
package com.brinotia.v30.models.topmenu.v;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.garrilor.common.httploader.okgo.JsonCallback;
import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PutRequest;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.topmenu.m.AbnormalSubmitModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description:  异常报警详情
 */

public class AbnormalDetailActivity extends MyBaseActivity implements View.OnClickListener {
    private EditText solvePeople;
    private EditText abnormalRemark;
    /**
     * Record id from the extras. It is used both in the request path and as cheAlamId in the body.
     */
    private String id;
    private String name;
    private String startTime;
    private String remark;
    private String cheAlamSolution;
    private String cheAlamReason;
    private String cheAlamExtraInfo;
    private String cheAlamSolveUserName;
    private String factory;
    private TextView abnormalName;
    private TextView fillStartTime;
    private TextView fillEndTime;
    private TextView abnormalDescribe;
    private EditText abnormalSolution;
    private EditText abnormalReason;
    /**
     * Status code sent to the server, set in submitFillData from the selected label.
     */
    private String cheAlamState;
    private Button btCancel;
    private Button btSure;
    /**
     * End time chosen in the picker, formatted as yyyy-MM-dd HH:mm:ss.
     */
    private String currentDate;
    private LinearLayout contain;
    private TextView factoryName;
    private TextView abnormalResult;
    private TextView toolbarTitle;

    @Override
    protected int getRootID() {
        return R.layout.activity_abnormal_detail;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        contain = (LinearLayout) findViewById(R.id.ll_contain);
        // Scales the views inside contain from a 1080x1920 design base.
        AutoUtils.setSize(this,false,1080,1920);
        AutoUtils.auto(contain);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        initToolbar(toolbar);
        abnormalName = (TextView) findViewById(R.id.tv_abnormal_fill_name);
        fillStartTime = (TextView) findViewById(R.id.tv_abnormal_start_time);
        fillEndTime = (TextView) findViewById(R.id.tv_abnormal_end_time);
        abnormalResult = (TextView) findViewById(R.id.tv_abnormal_result);
        abnormalDescribe = (TextView) findViewById(R.id.tv_abnormal_describe);
        abnormalSolution = (EditText) findViewById(R.id.et_abnormal_solution);
        abnormalReason = (EditText) findViewById(R.id.et_abnormal_reason);
        solvePeople = (EditText) findViewById(R.id.et_solve_people);
        abnormalRemark = (EditText) findViewById(R.id.et_abnormal_remark);
        btCancel = (Button) findViewById(R.id.bt_cancel);
        btSure = (Button) findViewById(R.id.bt_sure);
        factoryName = (TextView) findViewById(R.id.tv_abnormal_factory);

        // Only the status text, the end-time text and the two buttons react to clicks. The other
        // fields are typed into directly.
        abnormalResult.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        btSure.setOnClickListener(this);
        fillEndTime.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        startTime = intent.getStringExtra("startTime");
        remark = intent.getStringExtra("remark");
        cheAlamSolution = intent.getStringExtra("cheAlamSolution");
        cheAlamReason = intent.getStringExtra("cheAlamReason");
        cheAlamExtraInfo = intent.getStringExtra("cheAlamExtraInfo");
        cheAlamSolveUserName = intent.getStringExtra("cheAlamSolveUserName");
        factory = intent.getStringExtra("factoryName");
        // The text views show read-only record details. The edit texts are pre-filled with earlier
        // answers, so a resubmission starts from the stored values.
        abnormalName.setText(name);
        fillStartTime.setText(startTime);
        abnormalDescribe.setText(remark);
        abnormalSolution.setText(cheAlamSolution);
        abnormalReason.setText(cheAlamReason);
        solvePeople.setText(cheAlamSolveUserName);
        abnormalRemark.setText(cheAlamExtraInfo);
        factoryName.setText(factory);
    }

    private void initToolbar(Toolbar toolbar) {
        toolbarTitle.setText("异常报警填报");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_abnormal_result:
                // The chosen label is only written to the text view here. submitFillData later
                // maps it back to a code, so these three labels must match the strings it compares
                // against.
                new XPopup.Builder(AbnormalDetailActivity.this)
                        .atView(abnormalResult)
                        .asAttachList(new String[]{"未处理", "已处理", "误报警"},
                                null,
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        abnormalResult.setText(text);
                                    }
                                })
                        .show();
                break;
            case R.id.bt_sure://提交填报数据
                submitFillData();
                break;
            case R.id.bt_cancel:
                finish();
                break;
            case R.id.tv_abnormal_end_time://选择时间
                showTimeSelector();
                break;
        }
    }

    private void showTimeSelector() {
        // Hides the keyboard first so a focused edit text's soft input does not cover the picker.
        hideSoftKeyboard();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1970,0,1);
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 11 means December. The range is wide enough for any
        // realistic end time.
        endDate.set(3000, 11, 31);
        //时间选择器
        TimePickerView pickerView = new TimePickerView.Builder(AbnormalDetailActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                fillEndTime.setText(getTime(date));
                currentDate = getTime(date);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})
                .setLabel("年","月","日","时","分","秒")
                .setTitleText("")
                .setRangDate(startDate, endDate)
                .build();
        // The picker opens at the current date and time.
        pickerView.setDate(Calendar.getInstance());
        pickerView.show();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Full date and time with seconds, matching the picker's six columns.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    private void submitFillData() {
        String url = "http://server.example:8765/api/prodata/syCheckAlarmRecordMastertable/"+id;
        // Every input is trimmed, so entries of only whitespace count as empty in the checks
        // below.
        String status = abnormalResult.getText().toString().trim();
        String solution = abnormalSolution.getText().toString().trim();
        String reason = abnormalReason.getText().toString().trim();
        String fillPerson = solvePeople.getText().toString().trim();
        String remarkFill = abnormalRemark.getText().toString().trim();

        // Checks run in the order status, solution, reason and stop at the first empty one with a
        // toast. The solver name and the remark may be left empty.
        if (TextUtils.equals("",status)){
            T.showToast(AbnormalDetailActivity.this,"请选择记录处理状态！");
            return;
        }
        if (TextUtils.equals("",solution)){
            T.showToast(AbnormalDetailActivity.this,"请填写报警解决办法！");
            return;
        }
        if (TextUtils.equals("",reason)){
            T.showToast(AbnormalDetailActivity.this,"请填写报警原因！");
            return;
        }


        // Maps the label to a code: "未处理" gives "1", "已处理" gives "2", and anything else, including
        // "误报警", gives "3".
        if (TextUtils.equals("未处理",abnormalResult.getText().toString().trim())){
            cheAlamState = "1";
        }else if (TextUtils.equals("已处理",abnormalResult.getText().toString().trim())){
            cheAlamState = "2";
        }else {
            cheAlamState = "3";
        }
        // The body keys are the server's field names. Gson serializes the HashMap as one flat JSON
        // object.
        Map<String, String> params = new HashMap<>();
        params.put("cheAlamId",id);
        params.put("cheAlamEndTime",currentDate);
        params.put("cheAlamState",cheAlamState);
        params.put("cheAlamSolution",solution);
        params.put("cheAlamReason",reason);
        params.put("cheAlamSolveUserName",fillPerson);
        params.put("cheAlamExtraInfo",remarkFill);
        String toJson = new Gson().toJson(params);
        PutRequest<AbnormalSubmitModel> put = OkGo.put(url);
        // Tagged with this activity so OkGo can cancel the request by that tag. The Authorization
        // header carries the token stored in SPHelper.
        put.tag(AbnormalDetailActivity.this)//
                .headers("Content-Type", "application/json")//
                .headers("Authorization", SPHelper.getInstance().getToken(this))
                .upJson(toJson)//
                .execute(new JsonCallback<AbnormalSubmitModel>(AbnormalSubmitModel.class) {
                    @Override
                    public void onSuccess(Response<AbnormalSubmitModel> response) {
                        L.e("请求成功");
                        // Success requires the body's status to equal the string "200". Any other
                        // value keeps the screen open so the user can submit again.
                        if (TextUtils.equals("200",response.body().status)){
                            T.showToast(AbnormalDetailActivity.this,"提交成功");
                            finish();
                        }else {
                            T.showToast(AbnormalDetailActivity.this,"提交失败，请重新提交！");
                        }
                    }
                });
    }

    public void hideSoftKeyboard() {
        // Does nothing when no view has focus, because the window token comes from the focused
        // view.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

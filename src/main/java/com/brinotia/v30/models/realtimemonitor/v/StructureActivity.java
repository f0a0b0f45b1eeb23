/*
 * Shows a department's process units in a list and, on a tap, opens a dialog of that unit's
 * metrics that refreshes every 10 seconds. initData reads the department id from the launching
 * intent and asks the presenter for the unit list. The public show methods fill the list, switch
 * it to an error layout or show an interruption notice. A tap marks the unit as current, fetches
 * its metrics once and posts a delayed message to mHandler, which refetches and reposts itself
 * until the dialog is dismissed or the activity is destroyed. Responses for any unit other than
 * the current one are dropped.
 */
package com.brinotia.v30.models.realtimemonitor.v;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.garrilor.lib_webview.HtmlActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.realtimemonitor.m.MetricListAdapter;
import com.brinotia.v30.models.realtimemonitor.m.MetricListInfoModel;
import com.brinotia.v30.models.realtimemonitor.m.StructureListAdapter;
import com.brinotia.v30.models.realtimemonitor.m.StructureListModel;
import com.brinotia.v30.models.realtimemonitor.p.StructurePresenter;
import com.brinotia.v30.ui.loadlayout.ErrorCallback;

import java.util.ArrayList;

public class StructureActivity extends MyBaseActivity {


    private ListView structureLv;
    private String deptId;
    /**
     * Load-state wrapper around the unit list: showFactoryList switches it to content,
     * showLoadError switches it to the error layout, and its reload listener requests the list
     * again.
     */
    private LoadService loadService;
    /**
     * Load-state wrapper for the metric list inside the dialog; it is registered anew on each tap,
     * so it refers to the latest dialog's list.
     */
    private LoadService loadService1;
    private StructurePresenter presenter;

    /**
     * Starts this screen for one department; the id travels as the "deptId" extra that initData
     * reads back.
     */
    public static void actionStart(Context context,String deptId) {
        Intent intent = new Intent(context,StructureActivity.class);
        intent.putExtra("deptId",deptId);
        context.startActivity(intent);
    }

    @Override
    protected int getRootID() {
        return R.layout.activity_structure;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {

        super.initUI(savedInstanceState);
        AutoUtils.auto(this);
        structureLv = findViewById(R.id.structure_lv);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        Toolbar structureToolbar = findViewById(R.id.toolbar);
        initToolbar(structureToolbar);
        toolbarTitle.setText("工艺单元");
    }

    private void initToolbar(Toolbar structureToolbar) {
        structureToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        structureToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // The reload listener reads presenter and deptId only when it fires, so assigning both
        // just below is enough.
        loadService = LoadSir.getDefault().register(structureLv, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.loadStructureList(deptId);
            }
        });
        deptId = getIntent().getStringExtra("deptId");

        L.e("deptId===" + deptId);
        presenter = new StructurePresenter(this);
        presenter.loadStructureList(deptId);
        presenter.getTransTaskAnalysis(deptId);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released and every pending refresh message is removed, so no new
        // refresh is posted after the screen is gone.
        if (presenter != null) {
            presenter.onDestroy();
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Binds the unit list and installs the tap handler; the listener captures structureList, so
     * tapped positions index into this same list.
     */
    public void showFactoryList(final ArrayList<StructureListModel> structureList) {
        loadService.showSuccess();


        structureLv.setAdapter(new StructureListAdapter(this, structureList, deptId));

        structureLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // The dialog from the previous tap, kept so it can be dismissed before a new one is
            // built.
            private AlertDialog alertDialog;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final String structId = structureList.get(position).getStructId();
                // Marking the unit as current before any request lets both the first fetch and the
                // polling responses discard data for units tapped earlier.
                mCurrentStructId = structId;
                String structName = structureList.get(position).getStructName();
                Message message = Message.obtain();
                message.obj = structId;
                message.what = 0;
                // Starts the refresh chain: after 10,000 ms mHandler fetches metrics for this unit
                // and reposts the same kind of message.
                mHandler.sendMessageDelayed(message, 10 * 1000);

                AlertDialog.Builder builder = new AlertDialog.Builder(StructureActivity.this);
                View dialogView = getLayoutInflater()
                        .inflate(R.layout.structure_info_dialog_layout, parent, false);
                final ListView structureDialogLv = dialogView.findViewById(R.id.structure_dialog_lv);
                TextView title = dialogView.findViewById(R.id.structure_metric_title);
                // The title combines the department id, written in Chinese numerals by convert,
                // with the unit name; a null name becomes an empty string.
                title.setText(convert(deptId) + "厂" + (structName == null ? "" : structName) + "相关数据");
                builder.setView(dialogView);
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                alertDialog = builder.create();
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "更多 >>", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HtmlActivity.actionStart(StructureActivity.this, "更多数据",
                                "http://monitor.example:82/dist/#/wholeLine?facCode=" + deptId + "&structCode=" + structId);
                    }
                });
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        alertDialog.dismiss();
                    }
                });


                alertDialog.show();

                getTechnicsData(structId, structureDialogLv);


                loadService1 = LoadSir.getDefault().register(structureDialogLv);
                AutoUtils.auto(dialogView);


                // Dismissing the dialog clears all pending messages on mHandler, which ends the
                // polling for this unit.
                alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (mHandler != null) {
                            mHandler.removeCallbacksAndMessages(null);
                        }
                    }
                });

            }

            // Loads the metrics once for the tapped unit and creates the adapter that later
            // refreshes update in place.
            private void getTechnicsData(final String structId, final ListView structureDialogLv) {
                HttpHelper.getInstance().getListMonitorMetricInfo(deptId, structId, null,
                        new HttpCallback<ArrayList<MetricListInfoModel>>() {
                            @Override
                            public void onSucess(ArrayList<MetricListInfoModel> data) {
                                // A response for a unit that is no longer current is ignored, so a
                                // slow reply cannot overwrite the list of a newer selection.
                                if (!TextUtils.equals(structId, mCurrentStructId)) {
                                    return;
                                }
                                loadService1.showSuccess();
                                L.e("数据加载了。。。");
                                // The list is emptied and refilled rather than replaced, because
                                // mHandler refreshes this same instance and only calls
                                // notifyDataSetChanged.
                                mMetricList.clear();
                                if (data != null) {
                                    mMetricList.addAll(data);
                                }

                                adapter = new MetricListAdapter(StructureActivity.this, mMetricList);
                                structureDialogLv.setAdapter(adapter);
                                // The positive button is styled only while the activity is not
                                // finishing; size unit 0 is TypedValue.COMPLEX_UNIT_PX, so the
                                // text is 40 pixels.
                                if (!isFinishing()) {
                                    Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                                    button.setTextColor(Color.parseColor("#058BEA"));
                                    button.setTextSize(0, 40);
                                }


                                L.e("请求成功" + data);
                            }

                            @Override
                            public void onError() {
                                L.e("请求失败");
                            }
                        });
            }
        });


    }


    /**
     * Swaps the unit list area for ErrorCallback's layout; tapping that layout triggers the reload
     * listener set in initData.
     */
    public void showLoadError() {
        loadService.showCallback(ErrorCallback.class);
    }

    /**
     * Shared by the first fetch and every refresh; the current dialog's adapter holds this
     * instance.
     */
    private ArrayList<MetricListInfoModel> mMetricList = new ArrayList<>();
    private MetricListAdapter adapter;
    /**
     * Unit of the most recent tap; responses for any other id are dropped.
     */
    private String mCurrentStructId;

    // 每隔10秒刷新一次所选工艺单元的指标数据
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 0 is handled, and its obj carries the unit id.
            if (msg.what == 0) {
                final String structId = (String) msg.obj;
                HttpHelper.getInstance().getListMonitorMetricInfo(deptId, structId, null,
                        new HttpCallback<ArrayList<MetricListInfoModel>>() {
                            @Override
                            public void onSucess(ArrayList<MetricListInfoModel> data) {
                                if (!TextUtils.equals(structId, mCurrentStructId)) {
                                    return;
                                }
                                // Updating in place keeps the adapter's list reference valid;
                                // adapter is null only before the first tap.
                                mMetricList.clear();
                                if (data != null) {
                                    mMetricList.addAll(data);
                                }
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                                L.e("请求成功" + data);
                            }

                            @Override
                            public void onError() {
                                L.e("请求失败");
                            }
                        });

                // A new message is posted on every run, whether or not the request succeeds, so
                // refreshing continues at 10-second intervals until the messages are removed.
                Message message = Message.obtain();
                message.obj = structId;
                message.what = 0;
                mHandler.sendMessageDelayed(message, 10 * 1000);
            }

        }
    };


    //取前8位并去掉前导零，转换为中文数字
    public String convert(String str) {
        String num;
        // Truncating to 8 characters keeps the length within the 8 entries of c_digitArr.
        if (str.length() > 8) {
            num = str.substring(0, 8);
        } else {
            num = str;
        }
        // An input made only of zeros becomes empty here and converts to an empty string.
        while (num.startsWith("0")) {
            num = num.substring(1);
        }
        return convertToRightFormat(num);
    }

    /**
     * Reads digits left to right and pairs each with a unit chosen by its distance from the end;
     * for example "1203" gives 一千, then 二百, then a skipped zero, then 三 with no unit, producing
     * 一千二百零三.
     */
    private String convertToRightFormat(String num) {
        StringBuffer sb = new StringBuffer();
        int num_len = num.length();
        boolean bZero = false; // 表示是否有待添加的零

        // Index 0 holds char 0, meaning the units place gets no suffix; index 4 is 万, so 8 places
        // reach up to 千万.
        char[] c_digitArr = {0, '十', '百', '千', '万', '十', '百', '千'};
        char[] c_numArr = {'零', '一', '二', '三', '四', '五', '六', '七', '八', '九',};
        for (int i = 0; i < num_len; i++) {
            // A character other than 0 to 9 makes parseInt throw NumberFormatException.
            int n_num = Integer.parseInt(num.charAt(i) + "");

            char c_num = c_numArr[n_num];
            char c_digit = c_digitArr[num_len - 1 - i];
            // 对包含0的处理
            if (c_num == '零') {
                // Zeros are never written at once; a single 零 goes in before the next non-zero
                // digit, so runs of zeros collapse and trailing zeros vanish, as "1000" gives 一千.
                bZero = true; // 记录下刚经过处理的0
                // A zero in the 万 place still appends 万, so "100000" gives 十万.
                if (c_digit == '万') {
                    sb.append('万');
                }
                continue;// 0不加在字符串上
            } else {
                if (bZero) {
                    sb.append('零');
                    bZero = false; // 恢复状态
                }
            }
            // 首位在十位上的一只写“十”
            if (i == 0 && c_digit == '十' && c_num == '一') {
                sb.append("十");
            } else {
                sb.append(c_num).append(c_digit == 0 ? "" : String.valueOf(c_digit));
            }

        }
        return sb.toString();
    }


    //显示中断通知
    public void showEquipmentStatus(String msg) {
        // Confirm-only popup: an empty or null message falls back to a default reason, and
        // confirming closes the screen.
        new XPopup.Builder(this).asConfirm("中断通知", TextUtils.isEmpty(msg) ? "暂无中断原因" : msg,
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        StructureActivity.this.finish();
                    }
                }).hideCancelBtn().show();
    }
}

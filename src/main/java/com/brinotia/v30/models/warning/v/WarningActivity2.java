/*
 * Builds the warning module's menu grid. initUI sets up the toolbar and finds the grid; initData
 * creates WarningPresenter2 and asks it for the menu entries. showFunction takes the entries, sets
 * the adapter and the click handler, and a click switches on the entry's title to open the
 * matching screen. Titles outside the six known ones open nothing. The presenter is told in
 * onDestroy when the activity goes.
 */
package com.brinotia.v30.models.warning.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.models.peratingreports.m.ReportMenuBean;
import com.brinotia.v30.models.warning.adapter.WarningFunctionAdapter;
import com.brinotia.v30.models.warning.p.WarningPresenter2;

import java.util.List;

/**
 * 异常报警: the warning module's menu. The entries come from the user's menu tree
 * (WarningPresenter2), and a tap opens the screen its title names.
 */
public class WarningActivity2 extends MyBaseActivity {

    /**
     * Stays without an adapter until showFunction runs.
     */
    private GridView gvFunction;
    private WarningPresenter2 presenter;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, WarningActivity2.class));
    }

    @Override
    protected int getRootID() {
        return R.layout.warning_activity2;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText("异常报警");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        gvFunction = findViewById(R.id.gv_warning_function);
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(gvFunction);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The presenter is handed this activity; until showFunction is called the grid stays
        // empty.
        presenter = new WarningPresenter2(this);
        presenter.loadWarningList();
    }

    /**
     * The adapter drops unknown entries from data itself, so positions of the grid index into the
     * same list.
     */
    public void showFunction(final List<ReportMenuBean> data) {
        // A repeat call replaces both the adapter and the listener, so the grid never mixes old
        // and new lists.
        WarningFunctionAdapter adapter = new WarningFunctionAdapter(this, data);
        gvFunction.setAdapter(adapter);
        gvFunction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Matching is by exact title text, so a renamed menu entry falls through and opens
                // nothing.
                switch (data.get(position).title) {
                    case "报警列表":
                        WarningListActivity.actionStart(WarningActivity2.this);
                        break;
                    case "处理记录":
                        DisposeRecordActivity.actionStart(WarningActivity2.this);
                        break;
                    case "图表统计":
                        WarningChartActivity.actionStart(WarningActivity2.this);
                        break;
                    case "短信记录":
                        MessageRecordActivity.actionStart(WarningActivity2.this);
                        break;
                    case "短信报警配置":
                        MessageAlarmRecordActivity.actionStart(WarningActivity2.this);
                        break;
                    case "报警监测记录":
                        MonitorRecordActivity.actionStart(WarningActivity2.this);
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because presenter is set only in initData.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}

/*
 * Shows report data as a zoomable SmartTable. initUI binds the table, then initData creates the
 * presenter and starts the request. When the response arrives, the presenter calls showReport,
 * which needs the table already bound. onDestroy forwards to the presenter so pending work stops
 * with the screen.
 */
package com.brinotia.v30.models.custom_report.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.table.MapTableData;
import com.google.gson.Gson;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.models.custom_report.m.ReportBean;
import com.brinotia.v30.models.custom_report.p.ReportPresenter;
import com.brinotia.v30.models.custom_report.util.JsonHelper;

import java.util.List;

public class CustomReportActivity extends MyBaseActivity {
    private SmartTable table;
    private ReportPresenter presenter;
    private ReportBean.SjBean sjBean;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CustomReportActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getRootID() {
        return R.layout.activity_custom_report;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        table = (SmartTable) findViewById(R.id.table);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        presenter = new ReportPresenter(this);
        presenter.getReportData();
    }


    public void showReport(ReportBean reportBean){
        List<ReportBean.SjBean> sj = reportBean.sj;
        // Row and column sequence headers are hidden, and the first column stays fixed while the
        // rest scrolls horizontally.
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setFixedFirstColumn(true);
        table.getConfig().setFixedYSequence(true);
        table.setZoom(true);
        // Gson serializes the sj beans, and JsonHelper parses that JSON back into a list of map
        // rows, which is the form MapTableData.create takes; the table is titled 报表.
        MapTableData tableData = MapTableData.create("报表", JsonHelper.jsonToMapList(new Gson().toJson(sj)));
        table.setTableData(tableData);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null if the activity is destroyed before initData ran.
        if(presenter !=null){
            presenter.onDestroy();
        }
    }
}

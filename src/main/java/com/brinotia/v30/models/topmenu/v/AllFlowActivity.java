/*
 * Lists the approval flow of one backlog item. It reads the Parcelable "data" DataBean from the
 * launching intent, hands it to an AllFlowAdapter and binds that adapter to a ListView, under a
 * toolbar whose back arrow finishes the activity.
 */
package com.brinotia.v30.models.topmenu.v;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.models.topmenu.adapter.AllFlowAdapter;
import com.brinotia.v30.models.topmenu.m.BacklogDataModel;

/**
 * 所有审批流程
 */
public class AllFlowActivity extends MyBaseActivity {

    private TextView toolbarTitle;
    private ListView lvAllFlow;
    /**
     * Stays null if the launching intent has no "data" extra, and the adapter is built with
     * whatever value is read.
     */
    private BacklogDataModel.DataBean data;

    @Override
    protected int getRootID() {
        return R.layout.activity_all_flow;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        initToolbar(toolbar);

        lvAllFlow = findViewById(R.id.lv_all_flow);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Read under the same "data" key that ExamineActivity and BacklogActivity use for a
        // DataBean extra.
        data = getIntent().getParcelableExtra("data");
        AllFlowAdapter allFlowAdapter = new AllFlowAdapter(this, data);
        lvAllFlow.setAdapter(allFlowAdapter);

    }

    private void initToolbar(Toolbar toolbar) {
        toolbarTitle.setText("全部审批流程");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // The back arrow only finishes this activity and returns to whichever screen started it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}

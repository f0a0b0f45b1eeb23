/*
 * Shows the fill categories in a ListView wrapped by a LoadSir load service, which switches
 * between the content, empty and error layouts. FillDataListPresenter loads the list each time the
 * activity starts and reports back through showSuccess, showEmpty or showError. LoadSir's reload
 * callback requests the list again.
 */
package com.brinotia.v30.models.filldata.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.models.filldata.adapter.FillMenuAdapter;
import com.brinotia.v30.models.filldata.m.FillDataListBean;
import com.brinotia.v30.models.filldata.p.FillDataListPresenter;
import com.brinotia.v30.ui.loadlayout.EmptyCallback;
import com.brinotia.v30.ui.loadlayout.ErrorCallback;

import java.util.List;

/**
 * Lists the fill categories. "巡检填报" opens the inspection records, an entry without a table
 * (attr6) the report tree, and every other entry opens NewTypeFillActivity with its name and attr6.
 */
public class FillDataListActivity extends MyBaseActivity {
    private ListView mFillMenu;
    private FillDataListPresenter mPresenter;
    private LoadService mLoadService;

    public static void actionStart(Context c) {
        c.startActivity(new Intent(c, FillDataListActivity.class));
    }

    @Override
    protected int getRootID() {
        return R.layout.fill_data_list_activity;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        LinearLayout llCvs = (LinearLayout) findViewById(R.id.ll_cvs);
        // The layout is scaled against a 1080 by 1920 design size before llCvs is adjusted with
        // AutoUtils.
        AutoUtils.setSize(this, false , 1080, 1920);
        AutoUtils.auto(llCvs);
        initToolbar();
        mFillMenu = (ListView) findViewById(R.id.lv_fill_list);
        mPresenter = new FillDataListPresenter(this);
        //创建loadsir
        mLoadService = LoadSir.getDefault().register(llCvs, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // mPresenter is created just above, before this listener can run.
                mPresenter.getFillDataList();
            }
        });
    }

    private void initToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolBarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolBarTitle.setText("数据填报");
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FillDataListActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // No request is made here. The list is loaded in onStart, which also runs when the user
        // comes back from a child screen, so the menu is refreshed each time.
        super.initData(savedInstanceState);
    }

    public void showSuccess(final List<FillDataListBean.DataBean> data) {
        // Restores the content layout before a new adapter is set. The click listener captures
        // this data list, so each reload rebinds both.
        mLoadService.showSuccess();
        FillMenuAdapter adapter = new FillMenuAdapter(this, data);
        mFillMenu.setAdapter(adapter);
        mFillMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The name is trimmed before the exact match, so an entry with surrounding spaces
                // still routes to the inspection records. The name check is made before the attr6
                // check.
                if(TextUtils.equals("巡检填报",data.get(position).getName().trim())){
                    InspectRecordListActivity.actionStart(FillDataListActivity.this);
                }else if(TextUtils.isEmpty(data.get(position).getAttr6())){
                    FillDataActivity.actionStart(FillDataListActivity.this);
                }else{
                    NewTypeFillActivity.actionStart(FillDataListActivity.this,data.get(position).getName(),data.get(position).getAttr6());
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Guarded in case initUI has not yet created the presenter.
        if (mPresenter != null) {
            mPresenter.getFillDataList();
        }
    }

    public void showEmpty() {
        mLoadService.showCallback(EmptyCallback.class);
    }

    public void showError() {
        mLoadService.showCallback(ErrorCallback.class);
    }
}

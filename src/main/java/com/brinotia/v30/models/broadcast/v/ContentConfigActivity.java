/*
 * Lists content configurations page by page, loaded through ContentConfigPresenter, which answers
 * with showConfigList, showMoreData, showNoMore and the LoadSir state methods. Pull-to-refresh and
 * onResume reload from page 1, and pulling up asks for the next page. A row tap opens
 * ConfigDetailActivity for that record, and fl_button opens AddConfigActivity.
 */
package com.brinotia.v30.models.broadcast.v;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.models.broadcast.adpter.ContentConfigAdapter;
import com.brinotia.v30.models.broadcast.m.ContenConfigModel;
import com.brinotia.v30.models.broadcast.p.ContentConfigPresenter;
import com.brinotia.v30.ui.loadlayout.EmptyCallback;
import com.brinotia.v30.ui.loadlayout.ErrorCallback;
import com.brinotia.v30.ui.loadlayout.LoadingCallback;

import java.util.List;

public class ContentConfigActivity extends MyBaseActivity {

    private ContentConfigPresenter presenter;
    private FrameLayout flButton;
    private TextView toolbarTitle;
    private SmartRefreshLayout refreshLayout;
    private ListView lvContent;
    /**
     * One-based page number shared by refresh and load-more: after two load-mores it is 3, and a
     * refresh sets it back to 1.
     */
    private int page;
    private ContentConfigAdapter adapter;
    private LoadService loadService;

    @Override
    protected int getRootID() {
        return R.layout.activity_content_config;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        initToolbar(toolbar);
        initView();
    }

    private void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_latout);
        lvContent = (ListView) findViewById(R.id.lv_content);
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(refreshLayout);
        // LoadSir wraps the refresh layout, so the state views replace the list as a whole.
        loadService = LoadSir.getDefault().register(refreshLayout);
        setPullRefresher();
        flButton = (FrameLayout) findViewById(R.id.fl_button);
        AutoUtils.auto(flButton);
        flButton.setOnClickListener(v -> {
            Intent intent = new Intent(this,AddConfigActivity.class);
            startActivity(intent);
        });
    }

    private void setPullRefresher() {
        // Turns off fetching the next page automatically at the end of the list, so the user has
        // to pull up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            presenter.loadConfigData(page);
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            presenter.loadMoreConfigData(page);
        });
    }

    private void initToolbar(Toolbar toolbar) {
        toolbarTitle.setText("内容配置");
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
        presenter = new ContentConfigPresenter(this);
        page = 1;
        presenter.loadConfigData(page);
    }

    /**
     * Ends both the refresh and the load-more animation, since either one may be running when a
     * result arrives.
     */
    public void showSuccess() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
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

    /**
     * Each full load builds a new adapter. The click handler reads the same list, so a row
     * position maps to that list's ssc_id.
     */
    public void showConfigList(List<ContenConfigModel.DataBean> data) {
        showSuccess();
        adapter = new ContentConfigAdapter(this,data);
        lvContent.setAdapter(adapter);
        lvContent.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this,ConfigDetailActivity.class);
            intent.putExtra("id",data.get(position).ssc_id);
            startActivity(intent);
        });
    }

    /**
     * Only tells the existing adapter to redraw. No list is passed here, so new rows appear only
     * if the adapter's own list has grown.
     */
    public void showMoreData() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        refreshLayout.finishLoadMore();

    }

    public void showNoMore() {
        // Puts back the list state and stops both animations before the toast says every page is
        // loaded.
        showSuccess();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        T.showToast(this,"已加载所有数据");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen comes back, so records added, edited or deleted in
        // the opened activities show up.
        page = 1;
        presenter.loadConfigData(page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is created in initData, so a null check guards the teardown.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}

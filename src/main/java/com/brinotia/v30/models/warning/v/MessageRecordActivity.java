/*
 * Shows message records page by page, optionally narrowed to one recipient picked from a
 * searchable list, and opens a detail screen for a tapped record. initData picks the department
 * filter from stored user settings and asks the presenter for page 1 and for the recipient list.
 * The presenter answers through showMessageList, showMoreData, showNoData, showEmpty, showError
 * and cacheData. The fields page, selectName and creDept are shared by the first load,
 * pull-to-refresh, load-more and recipient taps, so every request carries the current filter. The
 * search listeners are attached only in cacheData, so searching works only after recipients have
 * arrived.
 */
package com.brinotia.v30.models.warning.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.warning.adapter.MessageRecordAdapter;
import com.brinotia.v30.models.warning.adapter.RecipientAdapter;
import com.brinotia.v30.models.warning.adapter.SearchViewAdpter;
import com.brinotia.v30.models.warning.m.MessageRecipientModel;
import com.brinotia.v30.models.warning.m.MessageRecordListModel;
import com.brinotia.v30.models.warning.p.MessageReportPresenter;
import com.brinotia.v30.ui.loadlayout.EmptyCallback;

import java.util.ArrayList;
import java.util.List;

public class MessageRecordActivity extends MyBaseActivity implements SearchView.OnQueryTextListener {

    private TextView noData;
    private ListView lvMessage;
    private MessageReportPresenter presenter;
    private MessageRecordAdapter adapter;
    private TextView toolbarTitle;
    private ListView lvRecipient;

    private RecipientAdapter recipientAdapter;
    private LoadService loadService;
    private SmartRefreshLayout refreshLayout;
    private SearchViewAdpter lvAdpter;
    private LinearLayout llContain;
    /**
     * Set once in initData and sent unchanged with every list request.
     */
    private String creDept;
    /**
     * Null until a recipient is tapped, and passed as it is to the presenter on every load.
     */
    private String selectName;
    private ArrayAdapter<String> stringArrayAdapter;
    private SearchView searchView;
    /**
     * Backing list of lvAdpter; it is cleared and refilled in place rather than replaced, and the
     * adapter is notified after each change.
     */
    private ArrayList<String> names;
    /**
     * Page requested by the last load. Reset to 1 on pull-to-refresh or a new recipient,
     * advanced before each load-more and stepped back when a load fails or finds no more rows.
     */
    private int page = 1;
    /**
     * Full recipient list kept by cacheData; every search filters from it, not from names, so
     * shortening the query brings names back.
     */
    private List<MessageRecipientModel.DataBean> recipients;

    @Override
    protected int getRootID() {
        return R.layout.activity_message_record;
    }

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, MessageRecordActivity.class));
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        initToolbar(toolbar);
        llContain = findViewById(R.id.ll_contain);
        noData = findViewById(R.id.tv_no_data);
        lvMessage = findViewById(R.id.lv_message);
        searchView = findViewById(R.id.searchView);

        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(llContain);

        refreshLayout = findViewById(R.id.smart_refresh_latout);
        // LoadSir wraps the refresh layout so the empty layout can replace it; showSuccess
        // restores the normal content.
        loadService = LoadSir.getDefault().register(refreshLayout);
        setPullRefresher();
        lvRecipient = findViewById(R.id.lv_recipient);
        // Removes the SearchView's built-in backgrounds from its query plate and submit area.
        searchView.findViewById(R.id.search_plate).setBackground(null);
        searchView.findViewById(R.id.submit_area).setBackground(null);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String userDeptType = SPHelper.getInstance().getUserDeptType(this);
        String userDeptId = SPHelper.getInstance().getUserDeptId(this);

        presenter = new MessageReportPresenter(this);
        // For department type "3" the filter is sent empty; any other value, including null, sends
        // the user's department id.
        if (TextUtils.equals("3", userDeptType)) {
            creDept = "";
        } else {
            creDept = userDeptId;
        }

        // The first request asks for page 1 with no recipient selected, since selectName is still
        // null.
        presenter.loadMessageData(selectName, page, creDept);
        presenter.loadRecipient();

    }

    private void setPullRefresher() {
        // With auto load-more off, further pages load only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadMessageData(selectName, page, creDept);
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request; showError and showNoData step it back, so
                // a failed or empty page 3 leaves page at 2 and the next pull-up asks for 3 again.
                ++page;
                presenter.loadMoreMessageData(selectName, page, creDept);
            }
        });

    }

    private void initToolbar(Toolbar toolbar) {
        toolbarTitle.setText("短信记录");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Each call builds a new adapter and replaces the whole list. The click listener captures this
     * data, so positions map to these rows.
     */
    public void showMessageList(final List<MessageRecordListModel.DataBean> data) {
        loadService.showSuccess();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        adapter = new MessageRecordAdapter(this, data);
        lvMessage.setAdapter(adapter);

        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MessageRecordActivity.this, MessageRecordDetailActivity.class);
                // The detail screen reads this record_id with getStringExtra("id").
                intent.putExtra("id", data.get(position).record_id);
                startActivity(intent);
            }
        });
    }

    public void showError() {
        T.showToast(this, "网络加载失败，请检查网络设置");
        // The page never drops below 1, so a failed first load keeps page at 1.
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Keeps the rows already shown and only ends the refresh or load-more animation, undoing the
     * page step.
     */
    public void showNoData() {
        loadService.showSuccess();
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Only notifies the current adapter, so new rows appear only if they were added to the list
     * that adapter was built with.
     */
    public void showMoreData() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        refreshLayout.finishLoadMore();
    }

    /**
     * Replaces the list area with the empty layout and leaves page unchanged.
     */
    public void showEmpty() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        loadService.showCallback(EmptyCallback.class);
    }

    public void cacheData(final List<MessageRecipientModel.DataBean> data) {
        names = new ArrayList<>();
        recipients = data;
        lvAdpter = new SearchViewAdpter(this, names);
        lvRecipient.setTextFilterEnabled(true);
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(false);
        searchView.setQueryHint("搜索");
        //焦点变化的监听，获取焦点时显示接收人列表
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Each time the search gains focus, names is refilled with every recipient name in
                // list order and the recipient list is shown.
                if (hasFocus) {
                    L.e("获取焦点");
                    names.clear();
                    for (MessageRecipientModel.DataBean bean : data) {
                        names.add(bean.name);
                    }
                    lvRecipient.setVisibility(View.VISIBLE);
                    lvAdpter.notifyDataSetChanged();
                    lvRecipient.setAdapter(lvAdpter);
                }
            }
        });
        //listView点击事件
        lvRecipient.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen name is shown as the query hint. page returns to 1 so the new filter
                // starts at the first page.
                searchView.setQueryHint(names.get(position));
                lvRecipient.setVisibility(View.GONE);
                selectName = names.get(position);
                page = 1;
                L.e("选中=" + selectName);
                presenter.loadMessageData(selectName, page, creDept);
                searchView.clearFocus();
            }
        });
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting only clears the text and focus. The filter changes only when a name in the
        // list is tapped.
        searchView.setQuery("", false);
        searchView.clearFocus();
        return true;
    }


    @Override
    public boolean onQueryTextChange(String newText) {
        //根据输入的内容进行模糊查询
        ArrayList<String> strings = new ArrayList<>();
        // Case-sensitive substring match; an empty newText matches every name. The match runs on
        // the full recipient list, so deleting characters brings names back.
        for (int i = 0; i < recipients.size(); i++) {
            // recipients is set here, because this listener is registered only in cacheData after
            // recipients is assigned.
            if (recipients.get(i).name.contains(newText)) {
                strings.add(recipients.get(i).name);
            }
        }
        names.clear();
        names.addAll(strings);
        if (lvAdpter != null) {
            lvAdpter.notifyDataSetChanged();
        }
        // When nothing matches, focus is dropped.
        if (names.size() == 0) {
            L.e("失去焦点");
            searchView.clearFocus();
        }

        // Also runs the adapter's own filter with the same text.
        lvAdpter.getFilter().filter(newText);
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter exists only after initData has run.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}

/*
 * Shows a paged list of messages for one factory, with pull-to-refresh and load-more on scroll.
 * The factory id comes from the launching intent that actionStart builds. Presenter callbacks edit
 * the shared mytipMessages list, the same list the adapter reads, and then post a message to
 * MessageHandler. The handler notifies the adapter and ends the refresh or load-more spinner.
 * LoadSir wraps the refresh layout and switches it between the loading, error, empty and content
 * pages.
 */
package com.brinotia.v30.models.mytip.v;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.brinotia.v30.BR;
import com.brinotia.v30.R;
import com.brinotia.v30.databinding.MytipActivityRootBinding;
import com.brinotia.v30.models.mytip.adapter.MyTipMessageAdapter;
import com.brinotia.v30.models.mytip.m.MyTipMessageModel;
import com.brinotia.v30.models.mytip.p.MyTipPresenter;
import com.brinotia.v30.ui.LoadListView;
import com.brinotia.v30.ui.loadlayout.EmptyCallback;
import com.brinotia.v30.ui.loadlayout.ErrorCallback;
import com.brinotia.v30.ui.loadlayout.LoadingCallback;
import com.pelviza.baselibrary.base.BaseBindingActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyTipBindingActivity extends BaseBindingActivity<MytipActivityRootBinding>{
    private String factoryId;
    private LoadService loadService;
    private SwipeRefreshLayout refreshLayout;
    private LoadListView lv_message;
    /**
     * Owned here and shared by reference with the adapter. Every update edits it in place instead
     * of replacing it, because a new list would leave the adapter showing the old one.
     */
    private List<MyTipMessageModel.MytipMessage> mytipMessages = new ArrayList<>();
    private MyTipMessageAdapter myTipMessageAdapter;
    private MyTipPresenter presenter;
    private static final int REFRESH_COMPLETE = 0X100;
    private static final int LOAD_COMPLETE = 0X101;
    private static final int LOAD_COMPLETE_ALL = 0X102;//加载更多全部完成
    /**
     * Created along with the activity, so it is tied to the main thread's looper and handles its
     * messages there.
     */
    private final Handler handler = new MessageHandler(this);

    public static void actionStart(Context context, String factoryId) {
        Intent intent = new Intent(context, MyTipBindingActivity.class);
        intent.putExtra("factoryId", factoryId);
        context.startActivity(intent);
    }

    @Override
    protected int getRootID() {
        return R.layout.mytip_activity_root;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, MytipActivityRootBinding binding) {
        AutoUtils.setSize(MyTipBindingActivity.this, true, 720, 1280);
        AutoUtils.auto(binding.swipeRefreshWidget);
        initToolbar(binding.includeToolbar.toolbar);
        refreshLayout = binding.swipeRefreshWidget;
        lv_message = binding.lvMessage;
        // Registering swaps the refresh layout's content for LoadSir's pages, and showSuccess,
        // showLoading, showError and showEmpty all go through the returned loadService.
        loadService = LoadSir.getDefault().register(binding.swipeRefreshWidget, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //点击重试后刷新数据
                presenter.loadRefreshMessage(0, factoryId);
            }
        });
    }

    private void initToolbar(Toolbar toolbar) {
        getBinding().setVariable(BR.title, "小秘书");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState, MytipActivityRootBinding binding) {
        super.initData(savedInstanceState, binding);
        // A missing extra gives null, which is passed to the requests unchanged.
        factoryId = getIntent().getStringExtra("factoryId");
        presenter = new MyTipPresenter(this);
        //刷新小秘书内容
        presenter.loadRefreshMessage(0, factoryId);

        //设置进度条颜色
        refreshLayout.setColorSchemeColors(Color.parseColor("#199efd"));
        //刷新进度 true
        refreshLayout.setRefreshing(true);

        //下拉刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadRefreshMessage(0, factoryId);
            }
        });

        //加载更多
        lv_message.setLoadingListener(new LoadListView.ILoadingListener() {
            @Override
            public void onLoading(int totalItemCount) {
                // The offset is the number of rows already held. For example, after 20 rows the
                // next page is requested starting from 20.
                presenter.loadMoreSystemMessage(mytipMessages.size(), factoryId);
            }
        });


        // The adapter gets the list itself, so later clear and addAll calls on mytipMessages show
        // up after a notify.
        myTipMessageAdapter = new MyTipMessageAdapter(this, mytipMessages);
        L.e("mytipMessages+" + mytipMessages.size());
        binding.setAdapter(myTipMessageAdapter);
        myTipMessageAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the rows with a fresh first page. The list changes here, but the adapter is told
     * only when the handler runs REFRESH_COMPLETE, which also stops the pull-to-refresh spinner.
     */
    public void showRefreshMessage(List<MyTipMessageModel.MytipMessage> messages) {
        showSuccess();
        if (!mytipMessages.isEmpty()) {
            mytipMessages.clear();
        }
        mytipMessages.addAll(messages);
        handler.sendEmptyMessage(REFRESH_COMPLETE);
    }

    public void showLoadMoreMessage(List<MyTipMessageModel.MytipMessage> messages) {
        // An empty page marks the end of data, so no rows are added and the list view is told that
        // everything is loaded.
        if (messages.isEmpty()) {
            handler.sendEmptyMessage(LOAD_COMPLETE_ALL);
            return;
        }
        mytipMessages.addAll(messages);
        handler.sendEmptyMessage(LOAD_COMPLETE);
    }

    public void showSuccess() {
        loadService.showSuccess();
    }

    public void showLoading() {
        loadService.showCallback(LoadingCallback.class);
    }

    public void showError() {
        loadService.showCallback(ErrorCallback.class);
        // A failed load-more ends the list's loading too, so paging works again after retry.
        lv_message.loadComplete();
    }

    public void showEmpty() {
        loadService.showCallback(EmptyCallback.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * Static, with a weak reference to the activity, so pending messages do not keep a finished
     * activity alive. If the activity has been collected, the message is dropped.
     */
    private static class MessageHandler extends Handler {
        private final WeakReference<MyTipBindingActivity> mActivity;

        private MessageHandler(MyTipBindingActivity activity) {
            mActivity = new WeakReference<MyTipBindingActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final MyTipBindingActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    activity.myTipMessageAdapter.notifyDataSetChanged();
                    activity.refreshLayout.setRefreshing(false);
                    break;
                case LOAD_COMPLETE:
                    activity.myTipMessageAdapter.notifyDataSetChanged();
                    activity.lv_message.loadComplete();
                    break;
                case LOAD_COMPLETE_ALL:
                    T.showToast(activity, "没有更多数据了");
                    activity.lv_message.loadCompleteAll();
                    break;
                default:
                    break;
            }
        }
    }
}

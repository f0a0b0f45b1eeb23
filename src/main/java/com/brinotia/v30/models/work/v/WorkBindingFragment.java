/*
 * Drives a work screen made of four shortcut tiles, each with a red dot badge, and a grid of
 * function menu items followed by an embedded web page. initData creates the presenter, asks it
 * for the menu list, the newest times and the counts, and then registers with EventBus. The public
 * methods showSucessMenuList, isShowPoint and isShowBacklogAndAbnormal take those results: the
 * first rebuilds the grid, the other two set badge visibility. Counts are requested again on every
 * resume and whenever the fragment is unhidden. The web view is shared across menu rebuilds and
 * released, together with the EventBus registration and the presenter, in onDestroyView.
 */
package com.brinotia.v30.models.work.v;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.DateUtils;
import com.garrilor.common.utils.ThreadUtils;
import com.garrilor.lib_webview.X5Utils;
import com.brinotia.v30.R;
import com.brinotia.v30.base.BaseMainBindingFragment;
import com.brinotia.v30.databinding.MainWorkFragmentBinding;
import com.brinotia.v30.event.MenuEditFragmentEvent;
import com.brinotia.v30.event.PushEvent;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.login.m.NewInfoCountModel;
import com.brinotia.v30.models.login.m.NewTimeModel;
import com.brinotia.v30.models.main.v.MainBindingFragment;
import com.brinotia.v30.models.report.v.ReportActivity;
import com.brinotia.v30.models.topmenu.v.AbnormalActivity;
import com.brinotia.v30.models.topmenu.v.BacklogActivity;
import com.brinotia.v30.models.topmenu.v.NoticeActivity;
import com.brinotia.v30.models.topmenu.v.TaskActivity;
import com.brinotia.v30.models.work.adapter.FuncRecyclerviewGridAdapter;
import com.brinotia.v30.models.work.listener.OnActionClickListener;
import com.brinotia.v30.models.work.m.bean.FunctionItem;
import com.brinotia.v30.models.work.p.WorkFragmentPresenter;
import com.brinotia.v30.utils.FunctionStartUtils;
import com.tencent.smtt.sdk.WebView;
import com.pelviza.baselibrary.ui.recyclerview.HeaderAndFotterWrapper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkBindingFragment extends BaseMainBindingFragment<MainWorkFragmentBinding> implements View.OnClickListener {
    private WorkFragmentPresenter presenter;
    private ImageView ivRedTask;
    private ImageView ivRedBacklog;
    private ImageView ivRedNotice;
    private ImageView ivRedAlarm;
    /**
     * Created on the first initRecyclerview call and reused as the footer of every later grid. It
     * is cleared and nulled in onDestroyView, so the next grid build creates a new one.
     */
    private WebView webView;
    private long alarmTime;

    /**
     * Each call returns a new instance held only by the caller. The arguments bundle
     * is empty.
     */
    public static WorkBindingFragment newInstance() {
        Bundle args = new Bundle();
        WorkBindingFragment fragment = new WorkBindingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootID() {
        return R.layout.main_work_fragment;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, MainWorkFragmentBinding binding) {
        // The 1080 by 1920 design size is set before auto() scales the inflated root view tree.
        AutoUtils.setSize(_mActivity, false, 1080, 1920);
        AutoUtils.auto(binding.getRoot());
        ivRedTask = binding.ivRedTask;
        ivRedNotice = binding.ivRedNotice;
        ivRedAlarm = binding.ivRedAlarm;
        ivRedBacklog = binding.ivRedBacklog;
        binding.rlTask.setOnClickListener(this);
        binding.rlBacklog.setOnClickListener(this);
        binding.rlAlarm.setOnClickListener(this);
        binding.rlNotice.setOnClickListener(this);
    }

    /**
     * The subscription is sticky, so a PushEvent posted before registration is still delivered
     * when initData calls register.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PushEvent orderBean) {
        //移除粘性事件，避免重复触发
        EventBus.getDefault().removeStickyEvent(orderBean);
        Log.e(TAG, "onMessage: 离线推送消息,自动打开水厂日报功能");
        // The two-second wait runs on a worker thread so the main thread is not blocked while
        // ReportActivity is delayed.
        ThreadUtils.runInThread(() -> {
            SystemClock.sleep(2000);
            ReportActivity.actionStart(_mActivity);
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState, MainWorkFragmentBinding binding) {
        // onResume also creates a presenter if this field is still null, so counts can be fetched
        // either way.
        presenter = new WorkFragmentPresenter(this);
        presenter.getMenuList();
        presenter.getNewTime();
        presenter.getNewCount();
        // Registration comes after the three requests; any pending sticky PushEvent is delivered
        // at this point.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMenuEditFragmentEvent(MenuEditFragmentEvent event) {
        // Reloading the menu leads to a full grid rebuild through showSucessMenuList.
        presenter.getMenuList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initData; without it a later initData would register
        // this instance a second time.
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
        if (webView != null) {
            X5Utils.clearWebView(webView);
            webView = null;
        }
    }

    /**
     * Lays out the items in a 4-column grid where a title item fills a whole row. For example,
     * items [title, a, b, c, d, e] give the title alone on row one, a to d on row two and e on row
     * three. The shared web view is then attached as a footer.
     */
    private void initRecyclerview(RecyclerView rvMenuList, List<FunctionItem> selectItems) {
        GridLayoutManager gridManager = new GridLayoutManager(_mActivity, 4);
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                FunctionItem fi = selectItems.get(position);
                return fi.isTitle ? 4 : 1;
            }
        });
        rvMenuList.setLayoutManager(gridManager);
        FuncRecyclerviewGridAdapter selectAdapter = new FuncRecyclerviewGridAdapter(_mActivity, selectItems);
        HeaderAndFotterWrapper wrapperAdapter = new HeaderAndFotterWrapper(selectAdapter);
        selectAdapter.setOnActionClickListener(new OnActionClickListener() {
            @Override
            public void onSelectedClick(View view, FunctionItem item) {
                // 编辑
                switch (item.functionId) {
                    case "more":
                        // 页面跳转编辑
                        MainBindingFragment parentFragment = (MainBindingFragment) getParentFragment();
                        if (parentFragment != null) {
                            parentFragment.startBrotherFragment(MenuEditBindingFragment.newInstance());
                        }
                        break;
                    default:
                        // Every id except "more" is handed to FunctionStartUtils unchanged.
                        FunctionStartUtils.startFunction(_mActivity, item.functionId);
                        break;
                }
            }
        });

        // Built only once; later rebuilds skip this block and attach the existing view to the new
        // wrapper.
        if (webView == null) {
            ProgressBar progressBar = new ProgressBar(getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            webView = new WebView(getContext());
            RelativeLayout.LayoutParams webLf = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // LayoutParams margins are raw pixels, so this is 60 px regardless of screen density.
            webLf.topMargin = 60;
            webView.setLayoutParams(webLf);
            // The progress bar is centred inside the web view and handed to X5Utils together with
            // the page address.
            webView.addView(progressBar, layoutParams);
            // The page address carries the user's department type and department id read from
            // SPHelper.
            X5Utils.initWebView(webView,
                    "http://workbench.example:82/dist/#/workBenchMobile?deptType=" + SPHelper.getInstance().
                            getUserDeptType(getActivity()) + "&deptId=" + SPHelper.getInstance().getUserDeptId(getActivity()), progressBar);
        }
        wrapperAdapter.addFooterView(webView);

        // 菜单列表
        rvMenuList.setAdapter(wrapperAdapter);
    }


    /**
     * 展示菜单完毕
     *
     * @param selectItems : 选中的菜单
     */
    public void showSucessMenuList(List<FunctionItem> selectItems) {
        // Each call replaces the layout manager and adapter, so repeated calls rebuild the whole
        // grid.
        initRecyclerview(getBinding().rvMenuList, selectItems);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_alarm:
                // The alarm tile saves the current time in milliseconds as a string and leaves its
                // dot alone; only isShowBacklogAndAbnormal changes ivRedAlarm.
                long time = System.currentTimeMillis();
                String strTime = String.valueOf(time);
                SPHelper.getInstance().saveBjTime(getActivity(), strTime);
                AbnormalActivity.actionStart(getActivity());
                break;
            case R.id.rl_task:
                // Hides the dot but saves no cached time here, so the next isShowPoint call
                // decides the dot again from the cache.
                ivRedTask.setVisibility(View.INVISIBLE);
                TaskActivity.actionStart(getActivity());
                break;
            case R.id.rl_notice:
                ivRedNotice.setVisibility(View.INVISIBLE);
                NoticeActivity.actionStart(getActivity());
                break;
            case R.id.rl_backlog:
                ivRedBacklog.setVisibility(View.INVISIBLE);
                BacklogActivity.actionStart(getActivity());
                break;
        }
    }

    /**
     * Shows a dot only when the server's newest time is strictly later than the cached time, after
     * both are parsed with the same pattern. An empty server string hides the dot, and so does a
     * time equal to the cached one.
     */
    public void isShowPoint(NewTimeModel data) {
        String newTaskTime = data.data.msNewTime;
        String newNoticeTime = data.data.tzNewTime;
        String cacheTastTime = SPHelper.getInstance().getTaskTime(getActivity());
        String cacheNoticeTime = SPHelper.getInstance().getNoticeTime(getActivity());
        long cacheTaskLongTime = DateUtils.date2TimeStamp(cacheTastTime, "yyyy-MM-dd HH:mm:ss");
        long cacheNoticeLongTime = DateUtils.date2TimeStamp(cacheNoticeTime, "yyyy-MM-dd HH:mm:ss");

        if (TextUtils.equals("", newTaskTime)) {
            //最新的任务时间没传过来
            ivRedTask.setVisibility(View.INVISIBLE);
        } else {
            long newTaskTimeTime = DateUtils.date2TimeStamp(newTaskTime, "yyyy-MM-dd HH:mm:ss");
            if (newTaskTimeTime > cacheTaskLongTime) {
                //显示小红点
                ivRedTask.setVisibility(View.VISIBLE);
            } else {
                ivRedTask.setVisibility(View.INVISIBLE);
            }
        }

        if (TextUtils.equals("", newNoticeTime)) {
            //最新的通知时间没传过来
            ivRedNotice.setVisibility(View.INVISIBLE);
        } else {
            long newNoticeTimeTime = DateUtils.date2TimeStamp(newNoticeTime, "yyyy-MM-dd HH:mm:ss");
            if (newNoticeTimeTime > cacheNoticeLongTime) {
                //显示小红点
                ivRedNotice.setVisibility(View.VISIBLE);
            } else {
                ivRedNotice.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The alarm dot follows alarmCounts and the backlog dot follows counts. A count of zero or
     * below hides its dot, and any positive count shows it.
     */
    public void isShowBacklogAndAbnormal(NewInfoCountModel data) {
        int alarmCounts = data.data.alarmCounts;
        int counts = data.data.counts;
        if (alarmCounts > 0) {
            //显示小红点
            ivRedAlarm.setVisibility(View.VISIBLE);
        } else {
            //不显示小红点
            ivRedAlarm.setVisibility(View.INVISIBLE);
        }
        if (counts > 0) {
            //显示小红点
            ivRedBacklog.setVisibility(View.VISIBLE);
        } else {
            //不显示小红点
            ivRedBacklog.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The counts are fetched again when the fragment becomes visible; onResume fetches them
        // when it resumes.
        if (!hidden) {
            presenter.getNewCount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both branches request the counts; the null check only makes sure a presenter exists
        // first.
        if (presenter == null) {
            presenter = new WorkFragmentPresenter(this);
            presenter.getNewCount();
        } else {
            presenter.getNewCount();
        }
    }
}

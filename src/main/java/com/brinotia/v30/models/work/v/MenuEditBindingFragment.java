/*
 * Screen for choosing which functions appear on the home grid. initUI wraps the container in a
 * LoadSir load service. initData starts the presenter, whose callbacks switch that service between
 * loading, error and success. On success, one RecyclerView shows a title header, then a nested
 * four-column grid of selected functions, then every function under its group titles. The toolbar
 * toggles edit mode; leaving edit mode saves the selected grid's data to shared preferences and
 * posts a MenuEditFragmentEvent.
 */
package com.brinotia.v30.models.work.v;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.brinotia.v30.BR;
import com.brinotia.v30.R;
import com.brinotia.v30.databinding.WorkFragmentMenueditBinding;
import com.brinotia.v30.event.MenuEditFragmentEvent;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.work.adapter.FuncRecyclerviewEditGridAdapter;
import com.brinotia.v30.models.work.adapter.FuncRecyclerviewGridAdapter;
import com.brinotia.v30.models.work.listener.OnActionClickListener;
import com.brinotia.v30.models.work.m.bean.FunctionItem;
import com.brinotia.v30.models.work.p.MenuFragmentEditPresenter;
import com.brinotia.v30.ui.loadlayout.ErrorCallback;
import com.brinotia.v30.ui.loadlayout.LoadingCallback;
import com.brinotia.v30.utils.FunctionStartUtils;
import com.pelviza.baselibrary.base.BaseBindingFragment;
import com.pelviza.baselibrary.ui.recyclerview.HeaderAndFotterWrapper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MenuEditBindingFragment extends BaseBindingFragment<WorkFragmentMenueditBinding>{

    /**
     * Set in initUI; the show* methods used by presenter callbacks rely on it.
     */
    private LoadService loadService;

    private MenuFragmentEditPresenter presenter;

    /**
     * The three adapters stay null until the first successful load; changeMenuItem checks
     * editGridAdapter for that reason.
     */
    private FuncRecyclerviewGridAdapter allGridAdapter;

    private FuncRecyclerviewEditGridAdapter editGridAdapter;

    /**
     * Wraps allGridAdapter so the header views come before the full list; adapter positions are
     * list indices shifted by getHeadersCount.
     */
    private HeaderAndFotterWrapper wrapperAdapter;


    public static MenuEditBindingFragment newInstance() {

        Bundle args = new Bundle();

        MenuEditBindingFragment fragment = new MenuEditBindingFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getRootID() {
        return R.layout.work_fragment_menuedit;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, WorkFragmentMenueditBinding binding) {

        AutoUtils.setSize(_mActivity, false, 1080, 1920);
        AutoUtils.auto(binding.flContainer);
        initToobar(binding.include.toolbar);
        // Registers the container with LoadSir; the returned service swaps the loading, error and
        // content views over it.
        loadService = LoadSir.getDefault().register(getBinding().flContainer);

    }

    @Override
    protected void initData(Bundle savedInstanceState, WorkFragmentMenueditBinding binding) {
        presenter = new MenuFragmentEditPresenter(this);
        // Loading shows at once; the grids are built only when the presenter's requests succeed.
        presenter.getMenuList();
    }

    private void initToobar(Toolbar toolbar) {
        getBinding().setVariable(BR.title,"全部工具");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> _mActivity.onBackPressed());
        toolbar.inflateMenu(R.menu.menu_toolbar);
        toolbar.setOnMenuItemClickListener(item -> {

            switch (item.getItemId()) {
                case R.id.action_edit:

                    changeMenuItem(item);

                    break;
            }
            return false;
        });
    }

    /**
     * The item's title text doubles as edit state: "编辑" enters edit mode and becomes "保存", and any
     * other title saves and returns. Does nothing before the grids exist, because editGridAdapter
     * is still null then.
     */
    private void changeMenuItem(MenuItem item) {
        if (editGridAdapter == null) {
            return;
        }
        if (TextUtils.equals(item.getTitle(), "编辑")) {
            item.setTitle("保存");
            showEdit(true);
        }else{
            item.setTitle("编辑");
            showEdit(false);

            // Selected items are saved in their current grid order; both the work page and this
            // screen's next load read this cache.
            List<FunctionItem> data = editGridAdapter.getData();
            SPHelper.getInstance().saveSelectedFun(_mActivity, data);

            L.e("保存: " + new Gson().toJson(data));

            // Posted after saving, so a subscriber that rereads the cache sees the new selection.
            EventBus.getDefault().post(new MenuEditFragmentEvent());

        }
    }

    /**
     * Both adapters get the flag. The full list is refreshed through wrapperAdapter, the adapter
     * its RecyclerView holds, and the nested selected grid is refreshed directly.
     */
    private void showEdit(boolean isEdit) {
        editGridAdapter.setEdit(isEdit);
        allGridAdapter.setEdit(isEdit);
        editGridAdapter.notifyDataSetChanged();
        wrapperAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on each successful load and creates all three adapters and the nested grid anew.
     */
    private void initRecyclerview(RecyclerView rvMenuList, final List<FunctionItem> functionItems, List<FunctionItem> selectItems) {
        // The selected grid is its own RecyclerView, added below as a header of the full list.
        RecyclerView rvSelect = new RecyclerView(_mActivity);
        rvSelect.setLayoutManager(new GridLayoutManager(_mActivity,4));
        editGridAdapter = new FuncRecyclerviewEditGridAdapter(_mActivity,rvSelect,selectItems);
        allGridAdapter = new FuncRecyclerviewGridAdapter(_mActivity, functionItems);
        wrapperAdapter = new HeaderAndFotterWrapper(allGridAdapter);
        GridLayoutManager gridManager = new GridLayoutManager(_mActivity, 4);
        // 此处一定要把spanSizeLookup设置好，否则item就不会占满一行
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Adapter positions include the headers, so the header count is subtracted first.
                // Example: with two headers, position 2 maps to row 0, a group title spanning all
                // 4 columns; ordinary functions take 1 column, so four fit on a line.
                FunctionItem fi = functionItems.get(position - wrapperAdapter.getHeadersCount());
                return fi.isTitle ? 4 : 1;
            }
        });
        rvMenuList.setLayoutManager(gridManager);
        ((SimpleItemAnimator) rvMenuList.getItemAnimator()).setSupportsChangeAnimations(false);
        // Title header reusing the group title layout, placed above the selected grid.
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.work_rv_func_title, null, false);
        AutoUtils.auto(view);
        ((TextView)view.findViewById(R.id.tv_title)).setText("首页");
        // Order matters: the title header comes first, then the selected grid below it.
        wrapperAdapter.addHeaderView(view);
        wrapperAdapter.addHeaderView(rvSelect);

        editGridAdapter.setOnActionClickListener(new OnActionClickListener() {
            @Override
            public void onRemoveClick(final View v, FunctionItem functionItem) {

                // Removes the item from the selected grid, then redraws the same object's row in
                // the full list.
                editGridAdapter.remove(functionItem);
                notifyItemChanged(functionItems, functionItem);


            }

            @Override
            public void onSelectedClick(View v, FunctionItem functionItem) {
                L.e("选中"+functionItem.name);
                FunctionStartUtils.startFunction(_mActivity,functionItem.functionId);
            }
        });

        allGridAdapter.setOnActionClickListener(new OnActionClickListener() {
            @Override
            public void onAddClick(View v, FunctionItem functionItem) {
                // Marks the item first so its full-list row redraws with the new state; the same
                // instance goes into the selected grid.
                functionItem.isSelect = true;
                editGridAdapter.add(functionItem);
                notifyItemChanged(functionItems, functionItem);
            }

            @Override
            public void onRemoveClick(final View v, FunctionItem functionItem) {
                // Clears the flag on the shared instance before both grids update.
                functionItem.isSelect = false;
                editGridAdapter.remove(functionItem);
                notifyItemChanged(functionItems, functionItem);
            }

            @Override
            public void onSelectedClick(View v, FunctionItem functionItem) {
                L.e("选中"+functionItem.name);
                FunctionStartUtils.startFunction(_mActivity,functionItem.functionId);

            }
        });
        rvMenuList.setAdapter(wrapperAdapter);

    }

    private void notifyItemChanged(List<FunctionItem> functionItems,FunctionItem functionItem) {
        // indexOf falls back to identity equality because FunctionItem defines no equals, so a row
        // is found only when the very instance shown in the full list is passed. The header count
        // then turns the index into an adapter position, e.g. index 5 becomes 7.
        int postion = functionItems.indexOf(functionItem);
        wrapperAdapter.notifyItemChanged(postion + wrapperAdapter.getHeadersCount());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null if the view goes away before initData ran; otherwise the presenter stops its
        // requests.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * Shows the content first, then builds the list from the presenter's pruned lists.
     */
    public void showSucessMenuList(List<FunctionItem> allFunctionItems, List<FunctionItem> selectItems) {
        loadService.showSuccess();
        initRecyclerview(getBinding().rvMenuList,allFunctionItems,selectItems);
    }

    public void showLoadingMenuList() {
        loadService.showCallback(LoadingCallback.class);
    }

    public void showErrorMenuList() {
        loadService.showCallback(ErrorCallback.class);
    }
}

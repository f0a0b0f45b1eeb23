/*
 * Builds the data for the menu edit screen with two chained requests. The first request fetches
 * grouped functions and flattens them into one list, with a title row before each group. It then
 * marks as selected each function whose functionId appears in the locally cached selection. The
 * second request fetches the user's permissions and removes each function whose permission field
 * is empty from both lists, then hands both lists to the fragment. An error in either request
 * shows the fragment's error state.
 */
package com.brinotia.v30.models.work.p;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.login.m.UserFunctionResult;
import com.brinotia.v30.models.work.m.bean.FunctionGroupItem;
import com.brinotia.v30.models.work.m.bean.FunctionItem;
import com.brinotia.v30.models.work.v.MenuEditBindingFragment;

import java.util.ArrayList;
import java.util.List;

public class MenuFragmentEditPresenter implements IPresenter{

    /**
     * The view this presenter drives; all results and load states go back through it.
     */
    private MenuEditBindingFragment fragment;

    public MenuFragmentEditPresenter(MenuEditBindingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDestroy() {
        // Passes the same object that each request below hands to HttpHelper.
        HttpHelper.getInstance().stop(this);
    }

    /**
     * Shows the loading state, then starts the chain; only the second request's success reaches
     * showSucessMenuList.
     */
    public void getMenuList() {
        fragment.showLoadingMenuList();
        HttpHelper.getInstance().getUserFunctionList("",this,new HttpCallback<FunctionGroupItem>() {
            @Override
            public void onSucess(FunctionGroupItem data) {

                List<FunctionItem> functionItems = new ArrayList<>();

                List<FunctionItem> selectedItems = new ArrayList<>();

                List<FunctionGroupItem.GroupItem> groupItems = data.functionItems;

                for (int i = 0; i < groupItems.size(); i++) {

                    FunctionGroupItem.GroupItem groupItem = groupItems.get(i);

                    // Title rows carry no functionId. Example: group A with three items and group
                    // B with two give seven rows, with A's title at index 0 and B's title at index
                    // 4.
                    functionItems.add(new FunctionItem(groupItem.title,true));

                    // Adds the server's item objects themselves, so flags set on them later are
                    // seen through every list that holds them.
                    functionItems.addAll(groupItem.items);

                }

                // The selection the edit screen saved; a null result is treated as an empty
                // selection.
                List<FunctionItem> selectedFun = SPHelper.getInstance().getSelectedFun(fragment.getContext());

                L.e("读取缓存: " + new Gson().toJson(selectedFun));

                if (selectedFun == null) {
                    selectedFun = new ArrayList<>();
                }

                // Each cached entry is matched by functionId against every row. The matched row
                // object, not the cached copy, is flagged and collected, so the selected list
                // shares instances with the full list and follows the cached order. A title row's
                // null functionId matches only a cached entry whose functionId is also null.
                for (FunctionItem selectedItem : selectedFun) {
                    for (FunctionItem item : functionItems) {
                        if (TextUtils.equals(item.functionId,selectedItem.functionId)) {
                            item.isSelect = true;
                            selectedItems.add(item);
                        }
                    }
                }

                getUserFunctions(functionItems, selectedItems);

            }

            @Override
            public void onError() {
                fragment.showErrorMenuList();
            }
        });
    }

    /**
     * The server reports in data.cd which menus the user may open. Each empty field removes, from
     * both lists, the function whose functionId equals the quoted label, before the view is
     * filled.
     */
    private void getUserFunctions(final List<FunctionItem> functionItems, final List<FunctionItem> selectedItems) {

        // User id read from shared preferences through the activity; it scopes the permission
        // request.
        String userId = SPHelper.getInstance().getUserId(fragment.getActivity());
        HttpHelper.getInstance().getUserFunctionList2(userId,this,new HttpCallback<UserFunctionResult>(){

            @Override
            public void onSucess(UserFunctionResult data) {

                L.e("可用功能："+new Gson().toJson(data));

                // 异常报警
                if (TextUtils.isEmpty(data.cd.ycbj)) {
                    // TextUtils.isEmpty treats null and empty alike, so a missing field also
                    // removes the function; removing it from both lists also keeps it out of the
                    // selected grid.
                    removeFunction(functionItems, "异常报警");
                    removeFunction(selectedItems, "异常报警");
                }
                // 数据填报
                if (TextUtils.isEmpty(data.cd.sjtb)) {
                    removeFunction(functionItems, "数据填报");
                    removeFunction(selectedItems, "数据填报");
                }
                // 实时数据
                if (TextUtils.isEmpty(data.cd.sssj)) {
                    removeFunction(functionItems, "实时数据");
                    removeFunction(selectedItems, "实时数据");

                }
                // 称重管理
                if (TextUtils.isEmpty(data.cd.czgl)) {
                    removeFunction(functionItems, "称重管理");
                    removeFunction(selectedItems, "称重管理");

                }
                // 运营报表
                if (TextUtils.isEmpty(data.cd.yybb)) {
                    removeFunction(functionItems, "运营报表");
                    removeFunction(selectedItems, "运营报表");

                }
                // 车辆监管
                if (TextUtils.isEmpty(data.cd.cljg)) {
                    removeFunction(functionItems, "车辆监管");
                    removeFunction(selectedItems, "车辆监管");

                }
                // 实景图
                if (TextUtils.isEmpty(data.cd.sjt)) {
                    removeFunction(functionItems, "实景图");
                    removeFunction(selectedItems, "实景图");

                }
                // 播报助手
                if (TextUtils.isEmpty(data.cd.bbzs)) {
                    removeFunction(functionItems, "播报助手");
                    removeFunction(selectedItems, "播报助手");
                }
                // 数据分析
                if (TextUtils.isEmpty(data.cd.sjfx)) {
                    removeFunction(functionItems, "数据分析");
                    removeFunction(selectedItems, "数据分析");

                }
                // 故障申报
                if (TextUtils.isEmpty(data.cd.gzsb)) {
                    removeFunction(functionItems, "故障申报");
                    removeFunction(selectedItems, "故障申报");

                }
                // 专家系统
                if (TextUtils.isEmpty(data.cd.zjxt)) {
                    removeFunction(functionItems, "专家系统");
                    removeFunction(selectedItems, "专家系统");

                }
                // 运维管理
                if (TextUtils.isEmpty(data.cd.ywgl)) {
                    removeFunction(functionItems, "运维管理");
                    removeFunction(selectedItems, "运维管理");

                }
                // 水厂日报
                if (TextUtils.isEmpty(data.cd.scrb)) {
                    removeFunction(functionItems, "水厂日报");
                    removeFunction(selectedItems, "水厂日报");

                }

                L.e(new Gson().toJson(functionItems));
                L.e(new Gson().toJson(selectedItems));
                // The fragment builds its grids from these exact list objects, now pruned to
                // permitted functions.
                fragment.showSucessMenuList(functionItems, selectedItems);

            }

            @Override
            public void onError() {
                fragment.showErrorMenuList();
            }
        });

    }

    /**
     * Removes at most the first item whose functionId equals the given id. Returning right after
     * remove stops the for-each over a list that was just changed, which the ArrayList iterator
     * would reject. Later items with the same id stay, and a missing id leaves the list unchanged.
     */
    public void removeFunction(List<FunctionItem> functionItems, String functionId){

        for (FunctionItem item : functionItems) {
            if (TextUtils.equals(item.functionId,functionId)) {
                functionItems.remove(item);
                return;
            }
        }

    }
}

/*
 * Lets the user pick curve parameters from a loaded list and returns the chosen Param objects to
 * the launching activity. initData creates a ParamSelectorPresenter with this activity and starts
 * loading. The public showLoading, showError and showParamListView methods switch the
 * LoadStateLayout and, when there is data, build a FlowLayoutAdapter over a list of Plant groups.
 * The right header button turns the adapter's group and item indices into Params, sets the result
 * and closes.
 */
package com.brinotia.v30.models.curve.v;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.models.curve.adapter.FlowLayoutAdapter;
import com.brinotia.v30.models.curve.m.CurveParamModel2;
import com.brinotia.v30.models.curve.p.ParamSelectorPresenter;
import com.brinotia.v30.ui.LoadStateLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ParamSelectorActivity extends MyBaseActivity {

    /**
     * A confirmed selection returns RESULT_CODE with an ArrayList of Params under "params". The
     * left button, or confirming before any list has loaded, closes without setting it.
     */
    public static final int REQUEST_CODE = 200;
    public static final int RESULT_CODE = 201;

    private ListView lv;
    private LoadStateLayout loadLayout;
    private FlowLayoutAdapter flowLayoutAdapter;
    private ParamSelectorPresenter presenter;
    /**
     * The groups currently shown. The adapter's selection indices are resolved against this list,
     * so it is replaced together with the adapter.
     */
    private List<CurveParamModel2.Plant> mParamsData2;

    private Map<Integer, Set<Integer>> selectedMap; //已选中项,保存起来用于重新编辑时回显,默认不显示

    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, ParamSelectorActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is created only in initData, hence the null check.
        if (presenter != null)
            presenter.onDestroy();
    }

    @Override
    protected int getRootID() {
        return R.layout.curve_activity_param_selector;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        AutoUtils.setSize(this, false, 720, 1280);
        AutoUtils.auto(this);
        TextView tv_function_name = (TextView) findViewById(R.id.tv_function_name);
        tv_function_name.setText("参数选择");

        View ib_right = findViewById(R.id.ib_right);
        // Made visible because it is the confirm action handled in onClick.
        ib_right.setVisibility(View.VISIBLE);

        lv = (ListView) findViewById(R.id.lv);
        loadLayout = (LoadStateLayout) findViewById(R.id.load_layout);


        loadLayout.setLoadingView(R.layout.ui_status_loading_view);
        loadLayout.setErrorView(R.layout.ui_status_error_view);
        // Empty data reuses the error layout.
        loadLayout.setEmptyView(R.layout.ui_status_error_view);


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new ParamSelectorPresenter(this);
        presenter.loadParamsList1();
    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_left:
                finish();
                break;
            case R.id.ib_right:
                // setResult runs before finish so that any result is in place when the activity
                // closes. If no list has loaded it sets nothing, and the launcher receives a
                // cancelled result.
                setResult();
                finish();
                break;
        }
    }

    private void setResult() {
        if (flowLayoutAdapter == null)
            return;
        // This local map hides the field of the same name and comes straight from the adapter.
        Map<Integer, Set<Integer>> selectedMap = flowLayoutAdapter.getSelectedMap();
        L.e("当前选择的参数位置为:" + selectedMap.toString());

        Intent data = new Intent();
        data.putParcelableArrayListExtra("params", getParams(selectedMap));
        setResult(RESULT_CODE, data);
    }

    /**
     * Keys index groups in mParamsData2, and each set holds item indices within that group's list.
     * For example, {0=[2, 4]} yields items 2 and 4 of group 0. Output order follows the map and
     * set iteration order, and the indices must match the data currently shown.
     */
    private ArrayList<CurveParamModel2.Plant.Param> getParams(Map<Integer, Set<Integer>> selectedMap) {
        ArrayList<CurveParamModel2.Plant.Param> params = new ArrayList<>();

        Set<Integer> keySet = selectedMap.keySet();
        for (Integer key : keySet) {
            Set<Integer> set = selectedMap.get(key);
            CurveParamModel2.Plant plant = mParamsData2.get(key);
            for (Integer i : set) {
                CurveParamModel2.Plant.Param param = plant.list.get(i);
                params.add(param);
            }
        }
        return params;
    }

    public void showError() {
        loadLayout.setState(3);
    }

    public void showLoading() {
        loadLayout.setState(0);
    }

    public void showParamListView1(List<CurveParamModel2.Plant.Param> params) {
        loadLayout.setState(2);

        // The flat list is wrapped in a single group, so every selected key on this path is 0.
        List<CurveParamModel2.Plant> plantList = new ArrayList<>();
        CurveParamModel2.Plant plant = new CurveParamModel2.Plant();
        plant.name = "参数列表";
        plant.list = params;
        plantList.add(plant);
        mParamsData2 = plantList;

        flowLayoutAdapter = new FlowLayoutAdapter(ParamSelectorActivity.this,
                5, plantList);

        // A null map is only initialised. A non-empty one is handed to the new adapter so that
        // earlier choices show again.
        if (selectedMap == null) {
            selectedMap = new HashMap<>();
        } else if (!selectedMap.isEmpty()) {
            flowLayoutAdapter.setSelectedMap(selectedMap);
        }
        lv.setAdapter(flowLayoutAdapter);
    }

    public void showParamListView2(List<CurveParamModel2.Plant> plantList) {
        loadLayout.setState(2);
        // Groups are used as given, so selection keys are positions in plantList.
        mParamsData2 = plantList;

        flowLayoutAdapter = new FlowLayoutAdapter(ParamSelectorActivity.this,
                5, mParamsData2);

        if (selectedMap == null) {
            selectedMap = new HashMap<>();
        } else if (!selectedMap.isEmpty()) {
            flowLayoutAdapter.setSelectedMap(selectedMap);
        }
        lv.setAdapter(flowLayoutAdapter);
    }
}

/*
 * Feeds the work page with data. Its function grid is built from the locally cached selection
 * without any request. Two server requests pass their results to isShowPoint and
 * isShowBacklogAndAbnormal, and only when that data is non-null; their errors leave the page
 * unchanged.
 */
package com.brinotia.v30.models.work.p;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.login.m.NewInfoCountModel;
import com.brinotia.v30.models.login.m.NewTimeModel;
import com.brinotia.v30.models.work.m.bean.FunctionItem;
import com.brinotia.v30.models.work.v.WorkBindingFragment;

import java.util.ArrayList;
import java.util.List;

public class WorkFragmentPresenter implements IPresenter{

    private WorkBindingFragment fragment;


    public WorkFragmentPresenter(WorkBindingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    /**
     * Example: two cached functions give four rows: the title row, the two functions, then the
     * fixed entry with id "more" last. The title is inserted at index 0 after that append, so it
     * stays first.
     */
    public void getMenuList() {

        List<FunctionItem> selectedFun = SPHelper.getInstance().getSelectedFun(fragment.getContext());
        if (selectedFun == null) {
            selectedFun = new ArrayList<FunctionItem>();
        }
        selectedFun.add(new FunctionItem("更多", false, "http://images.example/brinotia3/functionIcon/更多.png","more"));
        selectedFun.add(0,new FunctionItem("我的功能", true));
        fragment.showSucessMenuList(selectedFun);
    }


    public void getNewTime(){

        HttpHelper.getInstance().getNewTimeInfo(this,new HttpCallback<NewTimeModel>(){

            @Override
            public void onSucess(NewTimeModel data) {
                // Null data is dropped, so the view keeps its current state.
                if(data!=null){
                    fragment.isShowPoint(data);
                }
            }
            @Override
            public void onError() {

            }
        });

    }

    public void getNewCount(){

        HttpHelper.getInstance().getNewInfoCount(this,new HttpCallback<NewInfoCountModel>(){

            @Override
            public void onSucess(NewInfoCountModel data) {
                if(data!=null){
                    L.e("条目数请求成功"+new Gson().toJson(data));
                    fragment.isShowBacklogAndAbnormal(data);
                }
            }
            @Override
            public void onError() {

            }
        });
    }
}

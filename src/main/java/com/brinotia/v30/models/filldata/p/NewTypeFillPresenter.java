/*
 * Loads the factory list and paged fill-form lists for NewTypeFillActivity through HttpHelper.
 * Every response must be non-null with code 200 before its data list is read, and anything else
 * falls through to the view's error state. The two form-list methods send the same request and
 * differ only in which view methods they call, so the first page and later pages reach the view
 * separately.
 */
package com.brinotia.v30.models.filldata.p;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.filldata.m.NewFactoryListBean;
import com.brinotia.v30.models.filldata.m.NewTypeFillListBean;
import com.brinotia.v30.models.filldata.v.NewTypeFillActivity;

public class NewTypeFillPresenter implements IPresenter {
    private NewTypeFillActivity view;

    public NewTypeFillPresenter(NewTypeFillActivity view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }


    //厂列表
    public void getFactoryList(String userId){
        // Only this request shows a loading state first. The form-list requests rely on whatever
        // state the view is already in.
        view.showLoading();
        HttpHelper.getInstance().getNewFactoryList(userId,this, new HttpCallback<NewFactoryListBean>() {
            @Override
            public void onSucess(NewFactoryListBean data) {
                L.e("新增厂列表:"+new Gson().toJson(data));
                if(data != null && data.getCode()==200){
                    if (data.getData().size()>0){
                        view.showFactoryFillList(data.getData());
                    }else{
                        view.showEmpty();
                    }
                }else{
                    onError();
                }
             }

            @Override
            public void onError() {
                view.showError();
            }
        });
    }


    //新增填报列表
    public void getNewFillFormList(String branchId,String reportId,int page){
        // Used for the first page: a non-empty result goes to showSuccess and an empty one to
        // showEmpty.
        HttpHelper.getInstance().getNewFillFormList(branchId,reportId, page, this, new HttpCallback<NewTypeFillListBean>() {
            @Override
            public void onSucess(NewTypeFillListBean data) {
                if(data != null && data.getCode()==200){
                    if(data.getData().size()>0){
                        L.e("新增填报列表请求成功:"+new Gson().toJson(data));
                        view.showSuccess(data.getData());
                    }else{
                        view.showEmpty();
                    }
                }else{
                   onError();
                }
            }

            @Override
            public void onError() {
                view.showError();
            }
        });
    }

    /**
     * Used for later pages, e.g. page 2 after page 1. A non-empty result goes to shoeMoreFillForm
     * and an empty one to shoeNoMoreData, so paging stops without the empty state. A failure here
     * still calls showError.
     */
    public void getMoreFillFormList(String branchId,String reportId,int page){
        HttpHelper.getInstance().getNewFillFormList(branchId,reportId, page, this, new HttpCallback<NewTypeFillListBean>() {
            @Override
            public void onSucess(NewTypeFillListBean data) {
                if(data != null && data.getCode()==200){
                    if(data.getData().size()>0){
                        view.shoeMoreFillForm(data.getData());
                    }else{
                        view.shoeNoMoreData();
                    }
                }else{
                    onError();
                }
            }

            @Override
            public void onError() {
                view.showError();
            }
        });
    }
}

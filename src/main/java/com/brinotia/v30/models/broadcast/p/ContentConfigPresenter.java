/*
 * Loads paged content configurations for ContentConfigActivity. loadConfigData fetches a page,
 * keeps its list in dataBeans and hands that list to the view, or shows the empty or error state.
 * loadMoreConfigData appends later pages into that same list and only notifies the view. The
 * append needs an earlier successful non-empty first load, because dataBeans is set nowhere else.
 */
package com.brinotia.v30.models.broadcast.p;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.broadcast.m.ContenConfigModel;
import com.brinotia.v30.models.broadcast.v.ContentConfigActivity;

import java.util.List;

public class ContentConfigPresenter implements IPresenter {
    /**
     * The same list object the view received; later pages are added to it in place.
     */
    private List<ContenConfigModel.DataBean> dataBeans;
    private ContentConfigActivity context;

    public ContentConfigPresenter(ContentConfigActivity context) {
        this.context = context;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    public void loadConfigData(int page) {
        HttpHelper.getInstance().getConfigData(page, this, new HttpCallback<ContenConfigModel>() {
            @Override
            public void onSucess(ContenConfigModel data) {
                L.e("内容配置请求成功" + new Gson().toJson(data));
                // A null reply shows the error state; a non-empty page replaces dataBeans, and an
                // empty one shows the empty view.
                if (data != null) {
                    if (data.data.size() > 0) {
                        dataBeans = data.data;
                        context.showConfigList(dataBeans);
                    } else {
                        context.showEmpty();
                    }
                } else {
                    onError();
                }
            }

            @Override
            public void onError() {
                context.showError();
            }
        });
    }


    public void loadMoreConfigData(int page) {
        HttpHelper.getInstance().getConfigData(page, this, new HttpCallback<ContenConfigModel>() {
            @Override
            public void onSucess(ContenConfigModel data) {
                if (data == null) {
                    onError();
                    return;
                }
                // A non-empty page adds rows and asks the view to refresh; an empty page reports
                // that no more data exists.
                if (data.data.size() > 0) {
                    dataBeans.addAll(data.data);
                    context.showMoreData();
                } else {
                    context.showNoMore();
                }
            }

            @Override
            public void onError() {
                // A failed later page only toasts, so rows already shown stay.
                T.showToast(context, "请求更多数据失败");
            }
        });
    }
}

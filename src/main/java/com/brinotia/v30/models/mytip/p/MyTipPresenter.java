/*
 * Fetches message pages through the shared HTTP helper and pushes the results to the activity,
 * which acts as the view. A refresh first switches the activity to its loading page, then shows
 * the empty page, the new list or the error page. A load-more call skips the loading page and
 * passes on any list, even an empty one, so the activity can detect the end of data. Every request
 * is tagged with this presenter, which lets onDestroy stop them together.
 */
package com.brinotia.v30.models.mytip.p;

import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.mytip.m.MyTipMessageModel;
import com.brinotia.v30.models.mytip.v.MyTipBindingActivity;

public class MyTipPresenter implements IPresenter {
    private MyTipBindingActivity v;

    public MyTipPresenter(MyTipBindingActivity v) {
        this.v = v;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(MyTipPresenter.this);
    }

    //刷新小秘书内容
    public void loadRefreshMessage(int start, String factoryId) {
        v.showLoading();
        HttpHelper.getInstance().getMyTipMessage(start, factoryId, MyTipPresenter.this, new HttpCallback<MyTipMessageModel>() {
            @Override
            public void onSucess(MyTipMessageModel data) {
                if (data == null) {
                    // A null body is handled the same way as a failed request.
                    onError();
                    return;
                } else {
                    if (data.list.isEmpty()) {
                        v.showEmpty();
                        return;
                    }
                    L.e("小秘书加载成功");
                    v.showRefreshMessage(data.list);
                }
            }

            @Override
            public void onError() {
                L.e("小秘书加载失败");
                v.showError();
            }
        });
    }

    //加载更多系统消息
    public void loadMoreSystemMessage(int start,String factoryId){
        HttpHelper.getInstance().getMyTipMessage(start,factoryId,MyTipPresenter.this,new HttpCallback<MyTipMessageModel>() {
            @Override
            public void onSucess(MyTipMessageModel data) {
                if (data == null) {
                    onError();
                    return;
                }else {
                    L.e("加载更多系统消息获取成功");
                    // An empty list is passed on unchanged, and showLoadMoreMessage reads it as
                    // the end of data.
                    v.showLoadMoreMessage(data.list);
                }
            }

            @Override
            public void onError() {
                v.showError();
                L.e("加载更多失败");
            }
        });
    }
}

/*
 * Backs the duty-log list screen: it loads the factories to pick a default, the people for a
 * factory, and pages of log rows filtered by factory and person. loadDefaultData replaces the
 * presenter's rows with a fresh first page. loadMoreData appends later pages to that same list, so
 * it expects a successful non-empty loadDefaultData first. There is no destroyed flag; onDestroy
 * only asks HttpHelper to stop requests tagged with this.
 */
package com.brinotia.v30.models.ywgl.p;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.broadcast.m.RecipientModel;
import com.brinotia.v30.models.warning.m.FactoryListModel;
import com.brinotia.v30.models.ywgl.m.OperationModel;
import com.brinotia.v30.models.ywgl.v.OperationManagerActivity;

import java.util.List;

/**
 * 值班日志主界面P层
 */
public class OperationManagerPresenter implements IPresenter {
    private OperationManagerActivity v;
    /**
     * This is the same list object that was handed to showOperationList. loadMoreData adds to it
     * and then calls showMoreData without passing any rows.
     */
    private List<OperationModel.DataBean.RowsBean> rows;

    public OperationManagerPresenter(OperationManagerActivity v) {
        this.v = v;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    /**
     * 加载默认厂
     */
    public void loadFactoryData() {
        HttpHelper.getInstance().getFactoryList(this, new HttpCallback<FactoryListModel>() {
            @Override
            public void onSucess(FactoryListModel factorys) {
                L.e("厂列表请求成功" + new Gson().toJson(factorys));
                // A null reply or an empty factory list goes to onError, which does nothing, so
                // the view gets no default factory.
                if (factorys != null && factorys.data.size() > 0) {
                    v.showDefaultFactory(factorys.data);
                } else {
                    onError();
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * 加载默认厂代表的带值班人请求到的值班日志列表
     *
     * @param page
     * @param factoryId 厂id
     * @param next
     */
    public void loadDefaultData(int page, String factoryId, String next) {
        HttpHelper.getInstance().getDefaultOperation(this, page, factoryId, next, new HttpCallback<OperationModel>() {
            @Override
            public void onSucess(OperationModel model) {
                L.e("值班日志列表请求成功" + new Gson().toJson(model));
                if (model != null) {
                    // rows is replaced only when the page has entries. An empty page calls
                    // showEmpty and leaves the earlier list in place.
                    if (model.data.rows.size() > 0) {
                        rows = model.data.rows;
                        v.showOperationList(rows);
                    } else {
                        v.showEmpty();
                    }
                } else {
                    onError();
                }
            }

            @Override
            public void onError() {
                v.showError();
            }
        });
    }

    /**
     * 加载值班人列表
     *
     * @param factoryId
     */
    public void loadOperator(String factoryId) {
        HttpHelper.getInstance().getRecipientData(factoryId, this, new HttpCallback<RecipientModel>() {
            @Override
            public void onSucess(RecipientModel model) {
                L.e("值班人请求成功" + new Gson().toJson(model));
                // Unlike the other loads, an empty person list is still passed to the view.
                if (model != null) {
                    v.showOperatorList(model.data);
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * 加载更多数据
     *
     * @param page      page
     * @param factoryId 厂id
     * @param watch     值班人id
     */
    public void loadMoreData(int page, String factoryId, String watch) {
        // This is the same request as loadDefaultData, with watch sent in the position of next.
        // The caller supplies the page number, which is not tracked here.
        HttpHelper.getInstance().getDefaultOperation(this, page, factoryId, watch, new HttpCallback<OperationModel>() {
            @Override
            public void onSucess(OperationModel model) {
                if (model == null) {
                    onError();
                    return;
                }
                if (model.data.rows.size() > 0) {
                    L.e("更多日志加载成功");
                    rows.addAll(model.data.rows);
                    v.showMoreData();
                } else {
                    // An empty page means the end of the list, and rows is left unchanged.
                    v.showNoMoreData();
                }
            }

            @Override
            public void onError() {
                T.showToast(v, "请求更多数据失败");
            }
        });
    }
}

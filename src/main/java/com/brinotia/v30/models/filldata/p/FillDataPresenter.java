/*
 * Loads fill-data menus and report lists for FillDataActivity. getFillDataList fetches a flat list
 * of FillDataBean nodes and builds them into a tree with TreeParser before showing it.
 * getFactoryList fetches report tree entries for a given id and shows them under the caller's
 * title. Null replies and failures leave the view unchanged, since both onError bodies are empty.
 */
package com.brinotia.v30.models.filldata.p;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.filldata.m.FillDataBean;
import com.brinotia.v30.models.filldata.v.FillDataActivity;
import com.brinotia.v30.models.peratingreports.m.ReportTreeBean;
import com.brinotia.v30.utils.TreeParser;

import java.util.ArrayList;
import java.util.List;

public class FillDataPresenter implements IPresenter {

    private FillDataActivity v;

    public FillDataPresenter(FillDataActivity v) {
        this.v = v;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    public void getFillDataList() {
        HttpHelper.getInstance().getFillDataList(this, new HttpCallback<List<FillDataBean>>() {
            @Override
            public void onSucess(List<FillDataBean> data) {
                if (data != null) {
                    // Passes the fixed id "81" and the flat list to TreeParser, then shows the
                    // tree it returns. The log below still prints the flat list.
                    List<FillDataBean> treeList = TreeParser.getTreeList("81", data);
                    L.e("data" + new Gson().toJson(data));
                    v.showFillDataList(treeList);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    private Object factoryList;

    public void getFactoryList(String id, String title) {
        HttpHelper.getInstance().getReportList(id, this, new HttpCallback<ArrayList<ReportTreeBean>>() {
            @Override
            public void onSucess(ArrayList<ReportTreeBean> data) {
                L.e("报表列表请求成功");
                if (data != null) {
                    L.e("data" + new Gson().toJson(data));
                    // title is not sent with the request; it is captured here and handed to the
                    // view along with the reply.
                    v.showFillList(data, title);
                }
            }

            @Override
            public void onError() {

            }
        });
    }
}

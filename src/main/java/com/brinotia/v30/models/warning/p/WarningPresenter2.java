/*
 * Fetches a menu tree of ReportMenuBean and gives one nested branch to WarningActivity2. It
 * searches the top level for the entry with id "46", then that entry's children for id "55", and
 * passes that child's own children to showFunction. The request is tagged with this presenter, so
 * onDestroy stops it, and a failure is only logged.
 */
package com.brinotia.v30.models.warning.p;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.httploader.HttpLoaderStratergy;
import com.garrilor.common.utils.L;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.peratingreports.m.ReportMenuBean;
import com.brinotia.v30.models.warning.v.WarningActivity2;

import java.util.List;

public class WarningPresenter2 implements IPresenter{
    private WarningActivity2 activity;

    public WarningPresenter2(WarningActivity2 warningActivity2) {
        this.activity = warningActivity2;
    }

    public void loadWarningList() {
        HttpHelper.getInstance().loadWarningData(this, new HttpCallback<List<ReportMenuBean>>() {
            @Override
            public void onSucess(List<ReportMenuBean> data) {
                if (data != null) {
                    for (ReportMenuBean menuBean : data) {
                        // Only the first top-level entry with this id is searched; the break at
                        // the end of this block leaves the outer loop whether or not a match is
                        // found underneath.
                        if (TextUtils.equals(menuBean.id,"46")) {
                            List<ReportMenuBean> children = menuBean.children;
                            if (children == null) break;
                            for(int i=0;i<children.size();i++){
                                String id= children.get(i).id;
                                if("55".equals(id)){
                                    List<ReportMenuBean> children1 = children.get(i).children;
                                    // This break leaves only the inner loop, and the one after it
                                    // then ends the outer loop. So a null child list ends the
                                    // search without calling the view.
                                    if (children1 == null) break;
                                    L.e("结果数据="+new Gson().toJson(children1));
                                    activity.showFunction(children1);
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public void onError() {
              L.e("请求失败！");
            }
        });
    }

    @Override
    public void onDestroy() {
        HttpLoaderStratergy.getLoader().stop(this);
    }
}

/*
 * Loads the two parameter lists for the parameter picker through HttpHelper, tagging each request
 * with this presenter so that onDestroy can stop them with the same tag. Each loader shows loading
 * first, then passes a non-empty list to the view or calls showError.
 */
package com.brinotia.v30.models.curve.p;

import com.garrilor.common.httploader.HttpCallback;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.global.TempData;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.curve.m.CurveParamModel1;
import com.brinotia.v30.models.curve.m.CurveParamModel2;
import com.brinotia.v30.models.curve.v.ParamSelectorActivity;

public class ParamSelectorPresenter implements IPresenter
{
    private ParamSelectorActivity v;

    public ParamSelectorPresenter(ParamSelectorActivity v) {
        this.v = v;
    }

    @Override
    public void onDestroy()
    {
        HttpHelper.getInstance().stop(this);
    }

    public void loadParamsList1()
    {
        // The loading state is set before the request starts, and every callback path then calls a
        // show method on the view.
        v.showLoading();
        HttpHelper.getInstance().getCurveParamsList(TempData.factoryId, this,
                new HttpCallback<CurveParamModel1>() {
            @Override
            public void onSucess(CurveParamModel1 data) {
                // A null response goes through onError while an empty list calls showError
                // directly; both end in the same view call.
                if (data == null) {
                    onError();
                } else if (data.list.isEmpty()) {
                    v.showError();
                } else {
                    v.showParamListView1(data.list);
                }
            }

            @Override
            public void onError() {
                v.showError();
            }
        });
    }


    /**
     * Follows the same flow as loadParamsList1, but the response is a CurveParamModel2 and its
     * list field is named lists.
     */
    public void loadParamsList2()
    {
        v.showLoading();
        HttpHelper.getInstance().getCurveParamsList2( TempData.factoryId, this,
                new HttpCallback<CurveParamModel2>()
        {
            @Override
            public void onSucess(CurveParamModel2 data)
            {
                // A null response or an empty lists field shows the error state instead of the
                // second list.
                if (data == null) {
                    onError();
                } else if (data.lists.isEmpty()) {
                    v.showError();
                } else {
                    v.showParamListView2(data.lists);
                }
            }

            @Override
            public void onError()
            {
                v.showError();
            }
        });
    }

}

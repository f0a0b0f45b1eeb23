/*
 * Drives the structure screen with two separate requests keyed to a department: the structure list
 * and an equipment status check. A null or empty structure list shows the load-error state, and a
 * non-empty one is handed to the screen. The status check reaches the screen only when the
 * response code is 200 and the condition is not 1; otherwise the screen does not change. onDestroy
 * stops the requests registered under this presenter, which both calls pass as their owner.
 */
package com.brinotia.v30.models.realtimemonitor.p;

import com.garrilor.common.httploader.HttpCallback;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.realtimemonitor.m.EquipmentStatusResult;
import com.brinotia.v30.models.realtimemonitor.m.StructureListModel;
import com.brinotia.v30.models.realtimemonitor.v.StructureActivity;

import java.util.ArrayList;

public class StructurePresenter implements IPresenter {
    private StructureActivity view;

    public StructurePresenter(StructureActivity view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    public void loadStructureList(String creDept) {
        // No loading state is shown before this request, unlike in the factory list presenter.
        HttpHelper.getInstance().getListStruct(creDept, this, new HttpCallback<ArrayList<StructureListModel>>() {

            @Override
            public void onSucess(ArrayList<StructureListModel> structureList) {
                if (structureList == null) {
                    onError();
                    return;
                }
                if (structureList.isEmpty()) {
                    onError();
                    return;
                }
                StructurePresenter.this.view.showFactoryList(structureList);
            }

            @Override
            public void onError() {
                StructurePresenter.this.view.showLoadError();
            }
        });
    }

    public void getTransTaskAnalysis(String creDept) {
        HttpHelper.getInstance().getTransTaskAnalysis(creDept, this, new HttpCallback<EquipmentStatusResult>() {
            @Override
            public void onSucess(EquipmentStatusResult data) {
                if (data.code != 200) {
                    return;
                }
                // condition 1 means the equipment is fine; otherwise show the reason
                if (data.data.condition != 1) {
                    StructurePresenter.this.view.showEquipmentStatus(data.data.reason);
                }
            }

            @Override
            public void onError() {

            }
        });
    }
}

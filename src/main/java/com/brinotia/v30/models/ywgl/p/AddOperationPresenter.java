/*
 * Drives the screen that creates a duty-log entry. loadOperator fetches the people for a company
 * and opens a picker on the activity, and submit sends the form and reports success or failure
 * back to it. The destroyed flag is set in onDestroy, and submit's callbacks check it so they do
 * not touch the activity after teardown. loadOperator's callback does not check this flag.
 */
package com.brinotia.v30.models.ywgl.p;

import com.garrilor.common.httploader.HttpCallback;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.broadcast.m.RecipientModel;
import com.brinotia.v30.models.broadcast.m.SaveModel;
import com.brinotia.v30.models.ywgl.v.AddOperationActivity;

public class AddOperationPresenter implements IPresenter {
    private final AddOperationActivity v;
    /**
     * volatile guarantees that the write in onDestroy is visible to a callback that reads the flag
     * on another thread.
     */
    private volatile boolean destroyed;

    public AddOperationPresenter(AddOperationActivity v) {
        this.v = v;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        // Only getRecipientData is handed this as a tag, and submitInfo is not, so submit's
        // callbacks are stopped by the destroyed check instead.
        HttpHelper.getInstance().stop(this);
    }

    public void loadOperator(String cmpyid) {
        HttpHelper.getInstance().getRecipientData(cmpyid, this, new HttpCallback<RecipientModel>() {
            @Override
            public void onSucess(RecipientModel model) {
                if (model != null) {
                    // An empty list leads to no view call, so the picker opens only when at least
                    // one person came back.
                    if (model.data.size() > 0) {
                        v.showOperatorPop(model.data);
                    }
                }
            }

            @Override
            public void onError() {

            }
        });

    }

    public void submit(String factoryId, String state, String scTime, String teacherId, String nextJBRId,
                       String jbTime, String jbrId, String msg, String echoImgs) {
        HttpHelper.getInstance().submitInfo(factoryId, state, scTime, teacherId, nextJBRId, jbTime, jbrId, msg, echoImgs,
                new HttpCallback<SaveModel>() {
                    @Override
                    public void onSucess(SaveModel saveModel) {
                        if (destroyed) {
                            return;
                        }
                        // Only status 200 counts as success. A null reply or any other status goes
                        // through onError, so the user sees the same message as for a failed
                        // request.
                        if (saveModel != null && saveModel.status == 200) {
                            v.showUploadIconSuccess();
                        } else {
                            onError();
                        }
                    }

                    @Override
                    public void onError() {
                        if (destroyed) {
                            return;
                        }
                        v.showUploadIconError();
                    }
                });
    }
}

/*
 * Backs the duty-log detail screen: it loads one record, edits it, deletes it, confirms the
 * handover, and fetches the list of people in two ways. Each request goes through the shared
 * HttpHelper, and each reply is passed to a matching method on OperationDetailActivity. The write
 * actions accept only status 200; any other status is sent to their own onError.
 */
package com.brinotia.v30.models.ywgl.p;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.broadcast.m.RecipientModel;
import com.brinotia.v30.models.broadcast.m.SaveModel;
import com.brinotia.v30.models.ywgl.m.OperationDetailModel;
import com.brinotia.v30.models.ywgl.v.OperationDetailActivity;

/**
 * 值班日志P类
 */
public class OperationDetailPresenter implements IPresenter {
    /**
     * 值班日志详情V类
     */
    private final OperationDetailActivity v;

    /**
     * Set only by onDestroy. The submit, delete and confirm callbacks check it, while loadDetail,
     * loadOperator and loadDefaultOperator call the activity whatever its value.
     */
    private boolean destroyed;

    public OperationDetailPresenter(OperationDetailActivity v) {
        this.v = v;
    }

    @Override
    public void onDestroy() {
        // Only loadDetail, loadOperator and loadDefaultOperator pass this to HttpHelper. submit,
        // deleteOperation and sure do not, which is why their callbacks check destroyed.
        HttpHelper.getInstance().stop(this);
        destroyed = true;
    }

    /**
     * 请求详情的网络请求
     * @param id
     */
    public void loadDetail(String id) {
        HttpHelper.getInstance().getOperationDetail(this, id, new HttpCallback<OperationDetailModel>() {
            @Override
            public void onSucess(OperationDetailModel model) {
                // A null model or a status other than 200 leads to no view call, and onError is
                // also empty, so a failed load leaves the screen without feedback.
                if (model != null && model.status == 200) {
                    // A new Gson serializes the whole reply again, but only to build this log
                    // line.
                    L.e("值班日志详情请求成功" + new Gson().toJson(model));
                    v.showOperationDetail(model.data);
                }
            }

            @Override
            public void onError() {

            }
        });

    }

    /**
     * 提交修改的值班日志
     * @param id
     * @param factoryId
     * @param state
     * @param scTime
     * @param teacherId
     * @param nextJBRId
     * @param jbTime
     * @param jbrId
     * @param suggestion
     * @param echoImgs
     */
    public void submit(String id, String factoryId, String state, String scTime, String teacherId, String nextJBRId,
                       String jbTime, String jbrId, String suggestion, String echoImgs) {
        HttpHelper.getInstance().submitEditorInfo(id, factoryId, state, scTime, teacherId, nextJBRId, jbTime, jbrId,
                suggestion, echoImgs, new HttpCallback<SaveModel>() {
                    @Override
                    public void onSucess(SaveModel model) {
                        if (destroyed) return;
                        if (model != null && model.status == 200) {
                            L.e("值班体质修改成功");
                            v.showUploadIconSuccess();
                        } else {
                            // A reply that arrived but is not 200 is shown to the user the same
                            // way as a failed request.
                            onError();
                        }
                    }

                    @Override
                    public void onError() {
                        if (destroyed) return;
                        v.showUploadIconError();
                    }
                });
    }

    /**
     * 获取值班人员
     * @param factoryId
     */
    public void loadOperator(String factoryId) {
        HttpHelper.getInstance().getRecipientData(factoryId, this, new HttpCallback<RecipientModel>() {
            @Override
            public void onSucess(RecipientModel model) {
                // loadDefaultOperator sends the same request and differs only in the receiver:
                // showOperators here, showOperatorPop there. Both skip an empty list.
                if (model != null && model.data.size() > 0) {
                    v.showOperators(model.data);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    public void loadDefaultOperator(String factoryId) {
        HttpHelper.getInstance().getRecipientData(factoryId, this, new HttpCallback<RecipientModel>() {
            @Override
            public void onSucess(RecipientModel model) {
                if (model != null && model.data.size() > 0) {
                    v.showOperatorPop(model.data);
                }
            }

            @Override
            public void onError() {

            }
        });
    }


    /**
     * 删除值班日志
     * @param dmId
     */
    public void deleteOperation(String dmId) {
        HttpHelper.getInstance().deleteOpretion(dmId, new HttpCallback<SaveModel>() {
            @Override
            public void onSucess(SaveModel saveModel) {
                if (destroyed) return;
                // A non-200 reply is handled like a failed request, which reuses the upload error
                // message.
                if (saveModel != null && saveModel.status == 200) {
                    v.deleteSuccess();
                } else {
                    onError();
                }
            }

            @Override
            public void onError() {
                if (destroyed) return;
                v.showUploadIconError();
            }
        });

    }

    /**
     * Confirms taking over the duty shift for dmId. On status 200 it shows a success toast and
     * then finishes the activity. Otherwise it shows a toast asking the user to check the network
     * and confirm again, and the screen stays open.
     */
    public void sure(String dmId) {
        HttpHelper.getInstance().sureOperation(dmId, new HttpCallback<SaveModel>() {
            @Override
            public void onSucess(SaveModel saveModel) {
                if (destroyed) return;
                if (saveModel != null && saveModel.status == 200) {
                    T.showToast(v, "接班成功");
                    v.finish();
                } else {
                    onError();
                }
            }

            @Override
            public void onError() {
                if (destroyed) return;
                T.showToast(v, "接班失败，请检查网络设置后再次确认接班");
            }
        });
    }
}

/*
 * Uploads a signature image and then records its location against the current approval node of one
 * backlog item. uploadPic posts the file with the stored token as the Authorization header. On
 * success it reads the returned path, resolves the item's current node name and calls
 * uploadSignaturePath. That method posts the values as JSON and passes the image path to the view.
 * A failure in either step shows the view's error state.
 */
package com.brinotia.v30.models.topmenu.p;

import com.google.gson.Gson;
import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.httploader.okgo.JsonCallback;
import com.garrilor.common.utils.L;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.global.App;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.me.m.UploadIconResult;
import com.brinotia.v30.models.topmenu.m.BacklogDataModel;
import com.brinotia.v30.models.topmenu.m.UploadSignaturePathResult;
import com.brinotia.v30.models.topmenu.v.SignatureActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SignaturePresenter implements IPresenter {

    private SignatureActivity v;
    /**
     * The backlog item whose report fields and node chain are sent with the signature.
     */
    private BacklogDataModel.DataBean data;

    public SignaturePresenter(SignatureActivity v, BacklogDataModel.DataBean data) {
        this.v = v;
        this.data = data;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    /**
     * 上传图片
     *
     * @param file 图片文件
     */
    public void uploadPic(File file) {
        v.showLoading();
        // Tagged with the presenter, the same reference that onDestroy passes to stop.
        PostRequest<UploadIconResult> request = OkGo.<UploadIconResult>post("http://files.example:8765/api/tool/oss/upload")
                .tag(this)
                .headers("Authorization", SPHelper.getInstance().getToken(App.getContext()))
                .params("file", file);

        request.execute(new JsonCallback<UploadIconResult>(UploadIconResult.class) {
            @Override
            public void onSuccess(Response<UploadIconResult> response) {
                String path = response.body().data;
                L.e(path);
                //上传签名路径及当前节点
                Integer current = Integer.valueOf(data.currentNode);
                BacklogDataModel.DataBean.AllNodeBean allNodeBean = data.allNode.get(current);
                String currentNode = allNodeBean.node;

                // The department from creDept is sent as factoryid.
                uploadSignaturePath(path
                        , data.reportUrl, data.reportName,
                        data.reportTime,
                        data.creDept,
                        currentNode);
            }

            @Override
            public void onError(Response<UploadIconResult> response) {
                L.e("图片上传失败");
                v.showError();
            }
        });
    }

    /**
     * 上传签名路径
     */
    public void uploadSignaturePath(String signatureAdress, String reportAdress, String reportName, String time, String factoryid, String node) {
        // HashMap gives no fixed key order, so the key order in the JSON body is not fixed.
        Map<String, String> param = new HashMap<>();
        param.put("signatureAdress", signatureAdress);
        param.put("reportAdress", reportAdress);
        param.put("reportName", reportName);
        param.put("time", time);
        param.put("factoryid", factoryid);
        param.put("node", node);
        param.put("signState", "1");// 默认传1
        HttpHelper.getInstance().uploadSignaturePath(new Gson().toJson(param), this, new HttpCallback<UploadSignaturePathResult>() {
            @Override
            public void onSucess(UploadSignaturePathResult data) {
                L.e("路径上传成功");
                // Success comes from the callback alone; rel and status are not checked, and the
                // view gets the image path that was sent, not the reply.
                v.showSucess(signatureAdress);
            }

            @Override
            public void onError() {
                v.showError();
            }
        });
    }
}

/*
 * Drives the avatar update as a chain of three requests. uploadFile posts the image file,
 * uploadIconPath sends the returned data string to the server, and getUserInfo reloads the profile
 * to cache the new image URL. Each step starts the next only on success, and any failure ends the
 * chain at view.showUploadIconError, which closes the loading popup opened by showUploading. Each
 * request carries this presenter, as the OkGo tag or as an HttpHelper argument, and onDestroy
 * passes it to HttpHelper.stop.
 */
package com.brinotia.v30.models.me.p;

import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.httploader.okgo.JsonCallback;
import com.garrilor.common.utils.L;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.global.App;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.login.m.UserInfoBean;
import com.brinotia.v30.models.me.m.UploadIconPathResult;
import com.brinotia.v30.models.me.m.UploadIconResult;
import com.brinotia.v30.models.me.v.MeBindingFragment;

import java.io.File;

public class MePresenter implements IPresenter {
    /**
     * The fragment that owns this presenter receives every upload callback.
     */
    private MeBindingFragment view;


    public MePresenter(MeBindingFragment view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }


    public void uploadFile(File file) {
        // Opens the loading popup before the request, so every outcome path must end in
        // showUploadIconSuccess or showUploadIconError to close it again.
        view.showUploading();
        // The saved login token goes into the Authorization header, and the picked file is sent as
        // the "file" form part.
        PostRequest<UploadIconResult> request = OkGo.<UploadIconResult>post("http://api.example:8765/api/tool/oss/upload")
                .tag(this)
                .headers("Authorization", SPHelper.getInstance().getToken(App.getContext()))
                .params("file", file);
        request.execute(new JsonCallback<UploadIconResult>(UploadIconResult.class) {
            @Override
            public void onSuccess(Response<UploadIconResult> response) {
                // The picture library's cache files are cleared only after a successful upload, so
                // a failed upload leaves them in place.
                PictureFileUtils.deleteCacheDirFile(view.getContext());
                // The body's data string is passed on as the path to store.
                uploadIconPath(response.body().data);
            }

            @Override
            public void onError(Response<UploadIconResult> response) {
                super.onError(response);
                view.showUploadIconError();
            }
        });
    }

    public void uploadIconPath(String msg) {
        HttpHelper.getInstance().uploadUserIconPath(msg, this, new HttpCallback<UploadIconPathResult>() {
            @Override
            public void onSucess(UploadIconPathResult data) {
                // A reply counts as success only with a body, code 200 and data true. Anything
                // else is routed to onError so the popup still closes.
                if (data == null || data.code != 200 || !data.data) {
                    onError();
                    return;
                }
                getUserInfo();
            }

            @Override
            public void onError() {
                view.showUploadIconError();
            }
        });
    }

    public void getUserInfo() {
        // The profile is reloaded with the token from SPHelper.
        String token = SPHelper.getInstance().getToken(view.getActivity());
        HttpHelper.getInstance().loadUserInfo(token, this, new HttpCallback<UserInfoBean>() {
            @Override
            public void onSucess(UserInfoBean data) {
                if (data == null) {
                    onError();
                    return;
                }
                // Caches the server's image URL; showUploadIconSuccess reads it back from SPHelper
                // to redraw the avatar.
                SPHelper.getInstance().saveUserIcon(view.getActivity(), data.image);
                view.showUploadIconSuccess();
            }

            @Override
            public void onError() {
                L.e("用户信息请求失败");
                view.showUploadIconError();
            }
        });
    }

}

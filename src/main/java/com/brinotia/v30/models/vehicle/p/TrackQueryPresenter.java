/*
 * Loads a vehicle's track states for one date and drives TrackQueryActivity's layouts. A failed
 * request or a non-200 code shows the error layout. A null or empty list shows the empty layout,
 * and otherwise the list goes to showSuccess.
 */
package com.brinotia.v30.models.vehicle.p;

import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.ThreadUtils;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.vehicle.model.TrackStatus;
import com.brinotia.v30.models.vehicle.v.TrackQueryActivity;

/**
 * @ ClassName: TrackQueryPresenter
 */
public class TrackQueryPresenter implements IPresenter {
    private TrackQueryActivity view;

    public TrackQueryPresenter(TrackQueryActivity view) {

        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }

    public void getTrackSates(String date,String vehicleNum) {
            HttpHelper.getInstance().getTrackSates(date, vehicleNum, this, new HttpCallback<TrackStatus>() {
                @Override
                public void onSucess(TrackStatus data) {
                    // Any code other than 200 is handled exactly like a network error.
                    if (data.code != 200) {
                        onError();
                        return;
                    }
                    if ((data.data == null) || (data.data.isEmpty())) {
                        view.showEmpty();
                        return;
                    }
                    // The list is handed to showSuccess through ThreadUtils.runInThread instead of
                    // being passed directly from the callback.
                    ThreadUtils.runInThread(() -> {
                        view.showSuccess(data.data);
                    });
                }

                @Override
                public void onError() {
                    view.showError();
                }
            });
        }
    }

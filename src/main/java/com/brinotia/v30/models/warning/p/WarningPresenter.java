/*
 * Keeps the WarningActivity it was created for and makes no requests itself; onDestroy stops any
 * loader work tagged with this presenter.
 */
package com.brinotia.v30.models.warning.p;

import com.garrilor.common.httploader.HttpLoaderStratergy;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.models.warning.v.WarningActivity;

public class WarningPresenter implements IPresenter {

    private WarningActivity view;

    public WarningPresenter(WarningActivity warningActivity) {
        this.view = warningActivity;
    }

    @Override
    public void onDestroy() {
        HttpLoaderStratergy.getLoader().stop(this);
    }
}

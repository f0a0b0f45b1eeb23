/*
 * Shows the more_data_activity layout with no behaviour of its own beyond the AutoUtils setup,
 * which passes the same 1080 by 1920 size as the panorama screen.
 */
package com.brinotia.v30.models.monitor_pano.v;

import android.os.Bundle;

import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;

public class MoreDataActivity extends MyBaseActivity {


    @Override
    protected int getRootID() {
        return R.layout.more_data_activity;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        AutoUtils.setSize(this, false, 1080, 1920);
        AutoUtils.auto(this);

    }
}

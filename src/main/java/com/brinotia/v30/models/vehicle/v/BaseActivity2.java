/*
 * Base for the vehicle track screens. After the base UI setup it keeps the application object as
 * trackApp, sets the toolbar title from the subclass's getToolbarTitle and makes the back arrow
 * finish the activity.
 */
package com.brinotia.v30.models.vehicle.v;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.global.App;

/**
 * 车辆轨迹页面的基类：标题栏的返回键关闭页面，trackApp持有鹰眼轨迹服务的配置和客户端
 */
public abstract class BaseActivity2 extends MyBaseActivity {

    protected App trackApp;

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        // The cast requires the application class to be App; subclasses read serviceId and mClient
        // from it to reach the trace service.
        trackApp = (App) getApplicationContext();
        // The layout must hold the toolbar and its toolbar_title.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getToolbarTitle());
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 标题栏文字
     */
    protected abstract String getToolbarTitle();
}

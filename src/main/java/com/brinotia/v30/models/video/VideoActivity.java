/*
 * Shows the video monitoring screen: getRootID supplies the layout, and initUI sets the toolbar
 * title and a back arrow that closes the screen.
 */
package com.brinotia.v30.models.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;

/**
 * 视频监控：标题栏和视频区域
 */
public class VideoActivity extends MyBaseActivity {

    /**
     * Needs no extras; the screen takes all its content from its layout.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, VideoActivity.class));
    }

    @Override
    protected int getRootID() {
        return R.layout.video_activity;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("视频监控");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // The arrow only finishes this activity, so the user lands back on whatever screen started
        // it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

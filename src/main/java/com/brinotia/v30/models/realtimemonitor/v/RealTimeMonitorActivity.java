/*
 * Builds a single-level tree menu of labelled nodes inside a frame and opens a screen based on the
 * label of the node that is tapped. Each label in the list becomes one TreeNode with a
 * ReportListHolder view. Its click listener switches on the label string: "生产数据" opens
 * FactoryListActivity and "实景图" opens an HtmlActivity page, though only the first label is added
 * to the list. The finished tree view is scaled and added to the container bound in initUI.
 */
package com.brinotia.v30.models.realtimemonitor.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.garrilor.lib_webview.HtmlActivity;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.models.peratingreports.ui.ReportListHolder;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.ArrayList;

public class RealTimeMonitorActivity extends MyBaseActivity {

    private FrameLayout flContainer;

    @Override
    protected int getRootID() {
        return R.layout.real_time_activity;
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, RealTimeMonitorActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        TextView mToobarTitle = (TextView) findViewById(R.id.toolbar_title);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToobarTitle.setText("生产数据");

        // Bound here because initData adds the tree view to this container, so initUI must run
        // first.
        flContainer = (FrameLayout) findViewById(R.id.fl_container);
        initToolbar(mToolbar);
    }

    private void initToolbar(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ArrayList<String> list = new ArrayList<>();
        list.add("生产数据");

        TreeNode root = TreeNode.root();

        for (int i = 0; i < list.size(); i++) {
            // The label is captured by the click listener below, which relies on the switch
            // strings to match the labels exactly. A label with no matching case does nothing when
            // tapped.
            String s = list.get(i);
            TreeNode nodeChild = new TreeNode(s);
            nodeChild.setViewHolder(new ReportListHolder(this));
            nodeChild.setClickListener(new TreeNode.TreeNodeClickListener() {
                @Override
                public void onClick(TreeNode node, Object value) {
                    switch (s) {
                        case "生产数据":
                            FactoryListActivity.actionStart(RealTimeMonitorActivity.this);
                            break;
                        case "实景图":
                            HtmlActivity.actionStart(RealTimeMonitorActivity.this, "实景图", "http://web.example:82/dist/#/singleMobile");
                            break;
                    }
                }
            });
            root.addChildren(nodeChild);
        }

        AndroidTreeView tView = new AndroidTreeView(this, root);
        // The second argument turns on the container style's own layout settings, and AutoUtils
        // then scales the whole tree view before it is added.
        tView.setDefaultContainerStyle(R.style.TreeNodeStyle, true);
        View view = tView.getView();
        AutoUtils.auto(view);

        flContainer.addView(view);
    }
}

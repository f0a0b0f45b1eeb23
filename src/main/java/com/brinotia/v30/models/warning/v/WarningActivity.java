/*
 * Shows a menu of alarm reports as a two-entry tree, and tapping an entry opens a web report page
 * in HtmlActivity. The user's department type and id are read from SPHelper once in initData.
 * Together they decide the factoryId parameter of the report request.
 */
package com.brinotia.v30.models.warning.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrilor.lib_webview.HtmlActivity;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.peratingreports.ui.ReportListHolder;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.ArrayList;

public class WarningActivity extends MyBaseActivity {
    private TextView toolbarTitle;
    private FrameLayout flContainer;

    @Override
    protected int getRootID() {
        return R.layout.warning_activity;
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, WarningActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        initToolbar();
        flContainer = findViewById(R.id.fl_container);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText("异常报警");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Read once; the click listeners capture these final values.
        final String deptType = SPHelper.getInstance().getUserDeptType(this);
        final String deptId = SPHelper.getInstance().getUserDeptId(this);

        // The entry labels double as the switch keys in the click listener, so renaming one means
        // changing both.
        ArrayList<String> list = new ArrayList<>();
        list.add("报警列表");
        list.add("图表统计");
        TreeNode root = TreeNode.root();
        for (int i = 0; i < list.size(); i++) {
            String s = list.get(i);
            TreeNode treeNode = new TreeNode(s);
            // Rows reuse the ReportListHolder view holder from the operating reports module.
            treeNode.setViewHolder(new ReportListHolder(this));
            treeNode.setClickListener(new TreeNode.TreeNodeClickListener() {
                @Override
                public void onClick(TreeNode treeNode, Object o) {
                    // s is the label of the node this listener was built for.
                    switch (s) {
                        case "报警列表":

                            // For department type "3" the factoryId parameter is left empty; for
                            // any other type the stored department id is appended.
                            if (TextUtils.equals(deptType, "3")) {
                                HtmlActivity.actionStart(WarningActivity.this, "报警列表", "http://reports.example:82/FineBI/ReportServer?reportlet=CDPSJT%2Falarm%2FalarmCheck_record.cpt&op=h5&factoryId=", false);
                            } else {
                                HtmlActivity.actionStart(WarningActivity.this, "报警列表", "http://reports.example:82/FineBI/ReportServer?reportlet=CDPSJT%2Falarm%2FalarmCheck_record.cpt&op=h5&factoryId="
                                        + deptId, false);
                            }
                            break;
                        case "图表统计":
                            // Same rule as the list entry, applied to the chart report.
                            if (TextUtils.equals(deptType, "3")) {
                                HtmlActivity.actionStart(WarningActivity.this, "图表统计", "http://reports.example:82/FineBI/ReportServer?reportlet=CDPSJT%2Falarm%2FalarmCheck_count.cpt&op=h5&factoryId=", false);
                            } else {
                                HtmlActivity.actionStart(WarningActivity.this, "图表统计", "http://reports.example:82/FineBI/ReportServer?reportlet=CDPSJT%2Falarm%2FalarmCheck_count.cpt&op=h5&factoryId="
                                        + deptId, false);
                            }
                            break;
                    }
                }
            });

            root.addChildren(treeNode);
        }

        // The tree view is built after all children are added. Its view then goes into
        // flContainer, which initUI must have found first.
        AndroidTreeView androidTreeView = new AndroidTreeView(this, root);
        androidTreeView.setDefaultContainerStyle(R.style.TreeNodeStyle, true);
        View view = androidTreeView.getView();
        flContainer.addView(view);
    }


}

/*
 * Screen that shows the report menu as an expandable tree and opens ReportList2Activity when a
 * bottom-level entry is tapped. initData creates the presenter and starts the menu request; the
 * presenter then calls showReportMenuList with the chosen branch, or showReportMenuListError on
 * failure. showReportMenuList and addTreeNode turn the beans into TreeNode objects recursively,
 * and onDestroy tells the presenter to stop its requests.
 */
package com.brinotia.v30.models.peratingreports.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.models.peratingreports.m.ReportMenuBean;
import com.brinotia.v30.models.peratingreports.p.PeratingReportPersenter;
import com.brinotia.v30.models.peratingreports.ui.ReportMenuHolder;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.List;

public class PeratingReportActivity extends MyBaseActivity {


    private PeratingReportPersenter presenter;

    private FrameLayout flContainer;

    @Override
    protected int getRootID() {
        return R.layout.report_activity_main;
    }

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, PeratingReportActivity.class));
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.toolbar_title)).setText("运营报表");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar(toolbar);

        flContainer = (FrameLayout) findViewById(R.id.fl_container);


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
        presenter = new PeratingReportPersenter(this);
        presenter.getReportMenuTree();


    }

    /**
     * Wraps each bean in a TreeNode with a ReportMenuHolder under a fresh root and adds the
     * rendered tree to flContainer. Top-level nodes get no click listener, even when their child
     * list is empty. Each call appends another tree view to the container, since nothing is
     * removed first.
     */
    public void showReportMenuList(List<ReportMenuBean> data) {
        TreeNode root = TreeNode.root();

        for (ReportMenuBean reportMenu : data) {
            TreeNode treeNode = new TreeNode(reportMenu);
            treeNode.setViewHolder(new ReportMenuHolder(this));
            if (reportMenu.children != null) {
                addTreeNode(treeNode, reportMenu.children);
            }
            root.addChildren(treeNode);
        }


        AndroidTreeView treeView = new AndroidTreeView(this, root);
        treeView.setDefaultContainerStyle(R.style.TreeNodeStyle, true);
        View view = treeView.getView();
        flContainer.addView(view);


    }

    /**
     * Recurses depth-first: a bean whose children are null or empty becomes a clickable leaf, and
     * any other bean first gets its own children added below it.
     */
    private void addTreeNode(TreeNode parent, List<ReportMenuBean> data) {
        for (ReportMenuBean reportMenu : data) {
            TreeNode treeNode = new TreeNode(reportMenu);
            if (reportMenu.children == null || reportMenu.children.isEmpty()) {
                treeNode.setViewHolder(new ReportMenuHolder(this));
                treeNode.setClickListener(new TreeNode.TreeNodeClickListener() {
                    @Override
                    public void onClick(TreeNode node, Object value) {
                        L.e("最后一层被点击," + ((ReportMenuBean) value).title);
                        String id = ((ReportMenuBean) value).id;
                        String attr7 = ((ReportMenuBean) value).attr7;
                        ReportList2Activity.actionStart(PeratingReportActivity.this, id, attr7);

                    }
                });
            } else {
                addTreeNode(treeNode, reportMenu.children);
                treeNode.setViewHolder(new ReportMenuHolder(this));
            }
            parent.addChildren(treeNode);
        }
    }


    /**
     * Shown both for a failed request and when the expected menu branch is missing from a
     * successful response.
     */
    public void showReportMenuListError() {
        T.showToast(this, "网络连接失败");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is only assigned in initData, so the check avoids calling onDestroy on a null
        // presenter if that step never ran.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}

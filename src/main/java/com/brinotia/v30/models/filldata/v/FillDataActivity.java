/*
 * Shows the fill-data categories as an expandable tree and opens the form chosen from a leaf.
 * initData asks FillDataPresenter for the list, and showFillDataList builds the tree from the
 * nested childList entries. A click on a nested leaf asks the presenter for that item's reports,
 * which come back through showFillList. The presenter is kept in a field so that the leaf
 * listeners and onDestroy use the same instance.
 */
package com.brinotia.v30.models.filldata.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.garrilor.lib_webview.HtmlActivity;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.models.filldata.m.FillDataBean;
import com.brinotia.v30.models.filldata.p.FillDataPresenter;
import com.brinotia.v30.models.filldata.ui.FillDataHolder;
import com.brinotia.v30.models.peratingreports.m.ReportTreeBean;
import com.brinotia.v30.models.peratingreports.v.ReportListActivity;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.ArrayList;
import java.util.List;

public class FillDataActivity extends MyBaseActivity {
    private FrameLayout flContainer;
    private FillDataPresenter presenter;

    @Override
    protected int getRootID() {
        return R.layout.fill_data_activity;
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, FillDataActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        TextView textView = (TextView) findViewById(R.id.toolbar_title);
        textView.setText("数据填报");
        flContainer = (FrameLayout) findViewById(R.id.fl_container);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new FillDataPresenter(this);
        presenter.getFillDataList();
    }

    public void showFillDataList(List<FillDataBean> data) {
        // Each top-level bean becomes a child of a fresh root, and its nested levels are added by
        // addTreeNode before the node joins the root.
        TreeNode root = TreeNode.root();
        for (FillDataBean dataBean : data) {
            TreeNode node = new TreeNode(dataBean);
            node.setViewHolder(new FillDataHolder(this));
            if (dataBean.childList != null) {
                addTreeNode(node, dataBean.childList);
            }
            root.addChildren(node);
        }
        AndroidTreeView mAndroidTreeView = new AndroidTreeView(this, root);
        mAndroidTreeView.setDefaultContainerStyle(R.style.TreeNodeStyle, true);
        View view = mAndroidTreeView.getView();
        AutoUtils.auto(view);
        flContainer.addView(view);
    }


    /**
     * Recursively mirrors childList into tree nodes. A bean with a null childList is treated as
     * the last level and gets a click listener. A bean with a list, even an empty one, is expanded
     * further and gets no listener.
     */
    private void addTreeNode(TreeNode node, List<FillDataBean> childList) {
        for (FillDataBean dataBean : childList) {
            TreeNode node2 = new TreeNode(dataBean);
            if (dataBean.childList != null) {
                addTreeNode(node2, dataBean.childList);
                node2.setViewHolder(new FillDataHolder(this));
            } else {
                //最后一层
                node2.setViewHolder(new FillDataHolder(this));
                node2.setClickListener(new TreeNode.TreeNodeClickListener() {
                    @Override
                    public void onClick(TreeNode node, Object value) {
                        L.e("最后一层被点击," + ((FillDataBean) value).title);
                        String id = ((FillDataBean) value).id;
                        String title = ((FillDataBean) value).title;
                        // Only the id and title of the clicked leaf are sent to the presenter.
                        presenter.getFactoryList(id, title);
                    }
                });
            }
            node.addChildren(node2);
        }
    }

    public void showFillList(ArrayList<ReportTreeBean> data, String title) {
        // With several reports, the list screen lets the user pick one. With exactly one, its uri
        // is appended to a fixed base address and op=write becomes op=h5 before the page opens in
        // HtmlActivity. An empty list opens nothing.
        if (data.size() > 1) {
            ReportListActivity.actionStart("数据填报", FillDataActivity.this, data);
        } else if (data.size() == 1) {
            HtmlActivity.actionStart(this, title, ("http://reports.example:82" + data.get(0).uri).replace("op=write", "op=h5"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is still null if the activity is destroyed before initData runs.
        if(presenter!=null){
            presenter.onDestroy();
        }
    }
}

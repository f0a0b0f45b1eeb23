/*
 * Shows a two-level tree of reports grouped by department name, built from the ReportTreeBean list
 * that actionStart passes as a parcelable extra. initData first collects the distinct department
 * names in first-seen order and adds one root child for each. It then attaches each report under
 * the child at its department's index. Clicking a report opens it in HtmlActivity, with op=write
 * rewritten to op=h5, and injects the js snippet.
 */
package com.brinotia.v30.models.peratingreports.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.garrilor.lib_webview.HtmlActivity;
import com.brinotia.v30.R;
import com.brinotia.v30.base.MyBaseActivity;
import com.brinotia.v30.models.peratingreports.m.ReportTreeBean;
import com.brinotia.v30.models.peratingreports.ui.ReportListHolder;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.ArrayList;

public class ReportListActivity extends MyBaseActivity {

    private FrameLayout flContainer;

    /**
     * This is the same script used by ReportList2Activity: it hides the parent of any span whose
     * text matches one of three button labels.
     */
    private static final String js = "JavaScript:function setDisplay(name) {var arr = document.getElementsByTagName('span');for (var i = 0; i < arr.length; i++) {if (arr[i].innerText == name) {arr[i].parentNode.style.display = 'none'; } }}" +
            "setDisplay('保存');setDisplay('提交');setDisplay('下载')";

    @Override
    protected int getRootID() {
        return R.layout.report_list_activity;
    }

    /**
     * The list is sent under the key "treeList" and read back in initData.
     */
    public static void actionStart(String title, Context context, ArrayList<ReportTreeBean> treeList) {
        Intent intent = new Intent(context, ReportListActivity.class);
        intent.putExtra("title", title);
        intent.putParcelableArrayListExtra("treeList", treeList);
        context.startActivity(intent);
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        TextView toobarTitle = findViewById(R.id.toolbar_title);
        toobarTitle.setText(getIntent().getStringExtra("title"));
        flContainer = (FrameLayout) findViewById(R.id.fl_container);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Collects each deptName once, keeping first-seen order; for example, beans with
        // departments A, B, A give [A, B].
        ArrayList<ReportTreeBean> treeList = getIntent().getParcelableArrayListExtra("treeList");
        ArrayList<String> factoryList = new ArrayList<>();
        for (ReportTreeBean treeBean : treeList) {
            String deptName = treeBean.deptName;
            boolean flagIsContaint = false;
            for (int i = 0; i < factoryList.size(); i++) {
                if (TextUtils.equals(deptName, factoryList.get(i))) {
                    flagIsContaint = true;
                    break;
                }
            }
            if (!flagIsContaint) {
                factoryList.add(deptName);
            }
        }

        L.e("factory" + new Gson().toJson(factoryList));

        final TreeNode root = TreeNode.root();
        for (String treeBean : factoryList) {
            TreeNode treeNode = new TreeNode(treeBean);
            treeNode.setViewHolder(new ReportListHolder(this));
            root.addChildren(treeNode);
        }

        // Root children were added in factoryList order, so root.getChildren().get(i) is the group
        // node for factoryList.get(i). Reports keep their order from treeList within each group.
        for (int i = 0; i < factoryList.size(); i++) {
            for (final ReportTreeBean reportTreeBean : treeList) {
                if (TextUtils.equals(factoryList.get(i), reportTreeBean.deptName)) {
                    TreeNode treeNode = new TreeNode(reportTreeBean);
                    treeNode.setViewHolder(new ReportListHolder(this));
                    treeNode.setClickListener(new TreeNode.TreeNodeClickListener() {
                        @Override
                        public void onClick(TreeNode node, Object value) {
                            // The host is prepended before the replace runs, so op=write anywhere
                            // in the full URL becomes op=h5.
                            String url = "http://reports.example:82" + ((ReportTreeBean) value).uri;
                            HtmlActivity.actionStart(ReportListActivity.this, ((ReportTreeBean) value).name, url.replace("op=write", "op=h5"), js);
                        }
                    });
                    root.getChildren().get(i).addChild(treeNode);
                }
            }
        }
        AndroidTreeView treeView = new AndroidTreeView(this, root);
        // Applies TreeNodeStyle to the node containers; the true argument is the library's flag
        // for the container style.
        treeView.setDefaultContainerStyle(R.style.TreeNodeStyle, true);
        View view = treeView.getView();
        AutoUtils.auto(view);
        flContainer.addView(view);
    }
}

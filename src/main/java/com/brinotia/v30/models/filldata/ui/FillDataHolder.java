/*
 * Builds the row view for each FillDataBean node of an AndroidTreeView tree: the title text, a
 * fixed icon and an expand arrow that toggle switches between pointing down and pointing right.
 */
package com.brinotia.v30.models.filldata.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinotia.v30.R;
import com.brinotia.v30.models.filldata.m.FillDataBean;
import com.unnamed.b.atv.model.TreeNode;

public class FillDataHolder extends TreeNode.BaseNodeViewHolder<FillDataBean> {
    private LayoutInflater mInflater;
    private ImageView ivArrow;

    public FillDataHolder(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }
    @Override
    public View createNodeView(TreeNode node, FillDataBean value) {
        View view;
        view = mInflater.inflate(R.layout.report_item_menu, null, false);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        // 箭头
        ivArrow = (ImageView) view.findViewById(R.id.iv_arrow);
        // 节点item左侧的图标
        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        tvTitle.setText(value.title);
        // Leaves keep the arrow invisible rather than gone, so the arrow still takes its space in
        // the row.
        if (node.isLeaf()) {
            ivArrow.setVisibility(View.INVISIBLE);
        }
        ivIcon.setImageResource(R.drawable.yxjl);
        return view;
    }
    @Override
    public void toggle(boolean active) {
        // ivArrow is set in createNodeView, so this relies on that view having been created for
        // the node first.
        ivArrow.setImageResource(active ? R.drawable.curve_arrow_down
                : R.drawable.curve_arrow_right);
    }
}

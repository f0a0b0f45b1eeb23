/*
 * Builds the row view for a report tree node from report_item_menu, showing either a plain String
 * value or a ReportTreeBean's name, and swaps the arrow image when the node expands or collapses.
 */
package com.brinotia.v30.models.peratingreports.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinotia.v30.R;
import com.brinotia.v30.models.peratingreports.m.ReportTreeBean;
import com.unnamed.b.atv.model.TreeNode;

public class ReportListHolder extends TreeNode.BaseNodeViewHolder<Object> {
    private LayoutInflater mInflater;
    private ImageView ivArrow;

    public ReportListHolder(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View createNodeView(TreeNode node, Object value) {
        View rootView = mInflater.inflate(R.layout.report_item_menu, null, false);

        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        ivArrow = (ImageView) rootView.findViewById(R.id.iv_arrow);

        // A value of any other type leaves the title as it was inflated from the layout.
        if (value instanceof String) {
            tvTitle.setText((CharSequence) value);
        } else if (value instanceof ReportTreeBean) {
            tvTitle.setText(((ReportTreeBean) value).name);
        }
        if (node.isLeaf()) {
            ivArrow.setVisibility(View.INVISIBLE);
        }
        return rootView;
    }

    /**
     * Acts on the arrow of the view this holder created last, because createNodeView overwrites
     * ivArrow on each call.
     */
    @Override
    public void toggle(boolean active) {
        ivArrow.setImageResource(active ? R.drawable.curve_arrow_down : R.drawable.curve_arrow_right);
    }
}

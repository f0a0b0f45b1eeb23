/*
 * Builds the row view for a ReportMenuBean node in the report menu tree: the title, an icon chosen
 * by title, an arrow, and a detail text shown only on leaf rows. toggle swaps the arrow between
 * the down and right images.
 */
package com.brinotia.v30.models.peratingreports.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinotia.v30.R;
import com.brinotia.v30.models.peratingreports.m.ReportMenuBean;
import com.unnamed.b.atv.model.TreeNode;

public class ReportMenuHolder extends TreeNode.BaseNodeViewHolder<ReportMenuBean> {
    private final LayoutInflater mInflater;
    private ImageView ivArrow;

    public ReportMenuHolder(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View createNodeView(TreeNode node, ReportMenuBean value) {
        View rootView = mInflater.inflate(R.layout.report_item_menu, null, false);

        ImageView ivIcon = (ImageView) rootView.findViewById(R.id.iv_icon);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        ivArrow = (ImageView) rootView.findViewById(R.id.iv_arrow);
        TextView tvDetail = (TextView) rootView.findViewById(R.id.tv_detail);

        tvTitle.setText(value.title);

        // Two fixed titles get their own icons; any other title, including the case listed next to
        // default, gets the sctj icon. value.title must not be null, since a switch on a null
        // String throws NullPointerException.
        switch (value.title){
            case "运行记录":
                ivIcon.setImageResource(R.drawable.yxjl);
                break;
            case "生运统计":
            default:
                ivIcon.setImageResource(R.drawable.sctj);
                break;
            case "对外报表":
                ivIcon.setImageResource(R.drawable.dwbb);
                break;
        }

        tvDetail.setVisibility(View.INVISIBLE);

        // Leaf rows replace the title-based icon, hide the arrow and show the detail text.
        if (node.isLeaf()) {
            ivIcon.setImageResource(R.drawable.ic_report_menu2);
            ivArrow.setVisibility(View.INVISIBLE);
            tvDetail.setVisibility(View.VISIBLE);

        }

        return rootView;
    }

    @Override
    public void toggle(boolean active) {
        ivArrow.setImageResource(active ? R.drawable.arror_down_blue : R.drawable.arrow_right_blue);
    }
}

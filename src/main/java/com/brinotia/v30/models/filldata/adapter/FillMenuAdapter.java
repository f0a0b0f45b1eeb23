/*
 * Lists the fill categories, showing only each entry's name. Each row view is built once with a
 * fixed icon, a right arrow and a hidden detail text. Later rebinds change only the title.
 */
package com.brinotia.v30.models.filldata.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinotia.v30.R;
import com.brinotia.v30.models.filldata.m.FillDataListBean;
import com.brinotia.v30.models.filldata.v.FillDataListActivity;

import java.util.List;

/**
 * 数据填报菜单列表
 */
public class FillMenuAdapter extends BaseAdapter {
    private FillDataListActivity context;
    private List<FillDataListBean.DataBean> data;

    public FillMenuAdapter(FillDataListActivity context, List<FillDataListBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated only when no recycled view is offered, and its holder is stored in the tag
            // for later reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.report_item_menu, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the category name is bound; its table (attr6) is left for the click handler to use.
        holder.tvTitle.setText(data.get(position).getName());
        return convertView;
    }

    class ViewHolder {
        private TextView tvTitle;

        public ViewHolder(View convertView) {
            // The icons are set here, once per inflated view, because they are the same for every
            // row.
            tvTitle = convertView.findViewById(R.id.tv_title);
            // Every entry opens a screen, so each row gets the record icon and a right arrow, and
            // the detail text is not used.
            ((ImageView) convertView.findViewById(R.id.iv_icon)).setImageResource(R.drawable.yxjl);
            ((ImageView) convertView.findViewById(R.id.iv_arrow)).setImageResource(R.drawable.curve_arrow_right);
            // INVISIBLE rather than GONE keeps the detail text's space, so titles line up the same
            // in every row.
            convertView.findViewById(R.id.tv_detail).setVisibility(View.INVISIBLE);
        }
    }
}

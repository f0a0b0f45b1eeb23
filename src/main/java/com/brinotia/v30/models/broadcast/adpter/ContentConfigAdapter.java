/*
 * Binds a list of content-configuration records to rows on the content config screen. getView
 * inflates item_content_config only when no recycled row is offered, caches its four text views in
 * a ViewHolder stored as the row's tag, and fills them from the record at that position. The
 * adapter holds the caller's list by reference rather than a copy, so rows added to that same list
 * show on the next redraw.
 */
package com.brinotia.v30.models.broadcast.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.models.broadcast.m.ContenConfigModel;
import com.brinotia.v30.models.broadcast.v.ContentConfigActivity;

import java.util.List;

public class ContentConfigAdapter extends BaseAdapter {
    private ContentConfigActivity context;
    /**
     * Shared by reference with the caller; getCount and getView read it on every call.
     */
    private List<ContenConfigModel.DataBean> data;

    public ContentConfigAdapter(ContentConfigActivity context, List<ContenConfigModel.DataBean> data) {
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
        // The position doubles as the id, so ids shift when rows are inserted ahead of a given
        // row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation and the findViewById lookups happen once per row view; recycled rows reuse the
        // holder kept in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_content_config, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.recipient.setText("被接收人：" + data.get(position).username);
        // A flag of 0 shows the disabled label; any other value, such as 1 or 2, shows the enabled
        // label.
        if (data.get(position).flag == 0) {
            holder.status.setText("状态：停用");
        } else {
            holder.status.setText("状态：启用");
        }
        holder.creTime.setText("创建时间：" + data.get(position).create_time);
        holder.config.setText("配置：" + data.get(position).zbmc);
        return convertView;
    }

    class ViewHolder {
        TextView recipient;
        TextView status;
        TextView creTime;
        TextView config;

        public ViewHolder(View convertView) {
            // Runs once per inflated row, because the holder is only built on that path.
            AutoUtils.auto(convertView);
            recipient = (TextView) convertView.findViewById(R.id.tv_dispose_title);
            status = (TextView) convertView.findViewById(R.id.tv_status);
            creTime = (TextView) convertView.findViewById(R.id.tv_create_time);
            config = (TextView) convertView.findViewById(R.id.tv_config);
        }
    }
}

/*
 * Lists already submitted fill records in a ListView. Each row is labelled with a factory prefix
 * chosen by the record's factory id, followed by the form name given to the constructor, plus the
 * record day and a fixed "已提交" status. Views are reused through convertView, and a ViewHolder
 * stored as the view's tag means the view lookups run once per inflated view.
 */
package com.brinotia.v30.models.filldata.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.models.filldata.m.NewTypeFillListBean;
import com.brinotia.v30.models.filldata.v.NewTypeFillActivity;

import java.util.List;

/**
 * 已上报记录列表
 */

public class NewTypeFillListAdapter extends BaseAdapter{
    private NewTypeFillActivity context;
    private List<NewTypeFillListBean.DataBean> data;
    /**
     * Form name shared by every row. The per-row factory prefix is added in getView.
     */
    private String name;

    public NewTypeFillListAdapter(NewTypeFillActivity context, List<NewTypeFillListBean.DataBean> data, String name) {
        this.context = context;
        this.data = data;
        this.name = name;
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
        // The position doubles as the id, so ids follow list order rather than the records
        // themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no view to reuse, so one is inflated and its holder
        // attached as the tag. Otherwise the tag already holds the holder made at inflation.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_new_fill_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Factory ids "3" to "10" choose the label prefix. Any other id shows the name
        // without a prefix. A null id throws NullPointerException in the
        // string switch.
        switch (data.get(position).getFactoryId()) {
            case "3":   //三厂
                holder.mFormName.setText("三厂"+ name);
                break;
            case "4":   //四厂
                holder.mFormName.setText("四厂"+ name);
                break;
            case "5":   //五厂
                holder.mFormName.setText("五厂"+ name);
                break;
            case "6":   //六厂
                holder.mFormName.setText("六厂"+ name);
                break;
            case "7":   //七厂
                holder.mFormName.setText("七厂"+ name);
                break;
            case "8":   //八厂
                holder.mFormName.setText("八厂"+ name);
                break;
            case "9":   //九厂
                holder.mFormName.setText("九厂"+ name);
                break;
            case "10":   //十厂
                holder.mFormName.setText("十厂"+ name);
                break;
            default:
                holder.mFormName.setText(name);
                break;
        }

        holder.mFormTime.setText(data.get(position).getDayTime());
        // Every row shows the same submitted status; no field of the record is read for it.
        holder.mFormStutas.setText("已提交");

        return convertView;
    }

    /**
     * Caches the three text views of a row and passes the inflated view to AutoUtils.auto once, at
     * creation.
     */
    class ViewHolder {
        private TextView mFormName;
        private TextView mFormTime;
        private TextView mFormStutas;
        public ViewHolder(View convertView) {
            AutoUtils.auto(convertView);
            mFormName = convertView.findViewById(R.id.tv_fill_list_name);
            mFormTime = convertView.findViewById(R.id.tv_fill_list_time);
            mFormStutas = convertView.findViewById(R.id.tv_fill_list_status);
        }
    }
}

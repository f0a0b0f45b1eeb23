/*
 * Lists goods-name strings in a RecyclerView for the sludge weighing screen, inflating one
 * sludge_dialog_rv_item row per string and showing its text with surrounding whitespace trimmed. A
 * tap on a row's text view is passed to the listener set through setOnItemClickListener, together
 * with the untrimmed string and the row position; until a listener is set, taps do nothing.
 */
package com.brinotia.shukuangv30.models.sludge.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinotia.v30.R;
import com.brinotia.v30.models.sludge.v.WeightingMonitoringRecordActivity;

import java.util.List;

/**
 * WeightGoodsAdapter 污泥称重 选择货物
 */
public class WeightGoodsAdapter extends RecyclerView.Adapter<WeightGoodsAdapter.ViewHolder> {
    /**
     * Read by index and size on every bind, so a null element throws at trim when its row is
     * shown.
     */
    private List<String> data;
    private WeightingMonitoringRecordActivity activity;

    private OnItemClickListener itemClickListener;

    /**
     * 构造方法，传入上下文和数据集合
     *
     * @param data
     */
    public WeightGoodsAdapter(WeightingMonitoringRecordActivity activity, List<String> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the row gets the RecyclerView's layout params without being
        // added to the parent; RecyclerView attaches it itself.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.sludge_dialog_rv_item, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final String item = data.get(position);
        holder.tvParamName.setText(item.trim());
        holder.tvParamName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after binding still
                // receives taps on rows already shown.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvParamName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvParamName = itemView.findViewById(R.id.tv_paramName);
        }
    }

    /**
     * 添加点击事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, String data, int position);
    }
}

/*
 * Shows a list of factory records as one-line rows, each displaying the record's deptName, and
 * marks the row whose index equals selectedPosition as selected. The adapter itself is the click
 * listener for every row. A tap reads the row index back from the view's tag, passes it to the
 * registered OnItemClickListener, and then stores it as the new selection.
 */
package com.brinotia.v30.ui.factorylist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinotia.v30.R;
import com.brinotia.v30.models.warning.m.FactoryListModel;

import java.util.List;

/**
 * Grid adapter for factory names. The row whose index equals selectedPosition is drawn selected, and a
 * tap reports the row's adapter position to the listener.
 */
public class FactoryListAdapter extends RecyclerView.Adapter<FactoryListAdapter.ViewHolder> implements View.OnClickListener {
    private List<FactoryListModel.FactoryInfo> data;
    private Context context;
    private FactoryListAdapter.OnItemClickListener onItemClickListener;
    private ViewHolder holder;
    /**
     * Index of the row drawn selected; any value outside 0..size-1, such as -1, leaves every row
     * unselected.
     */
    private int selectedPosition;

    public FactoryListAdapter(Context context, List<FactoryListModel.FactoryInfo> data, int selectedPosition) {
        this.context = context;
        this.data = data;
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.context).inflate(R.layout.item_factory_list, null);
        holder = new ViewHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The tag carries this row's index to onClick, because the one shared listener receives
        // only the tapped view.
        holder.factoryItem.setTag(position);
        holder.factoryItem.setOnClickListener(this);
        holder.factoryItem.setText(data.get(position).deptName);
        if (position == selectedPosition) {
            holder.factoryItem.setSelected(true);
        } else
            holder.factoryItem.setSelected(false);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return data != null ? data.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView factoryItem;

        public ViewHolder(View itemView) {
            super(itemView);
            factoryItem = itemView.findViewById(R.id.tv_factory_item);
        }
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // The listener runs before selectedPosition changes, and this method does not notify the
        // adapter, so rows show the new selection only once they are rebound; a listener must be
        // set before the first tap.
        onItemClickListener.onClick(position);
        selectedPosition = position;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

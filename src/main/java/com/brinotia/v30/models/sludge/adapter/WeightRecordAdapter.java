/*
 * Lists weight records in a RecyclerView using sludge_rv_item, showing each row's creation time,
 * vehicle code and source company. The adapter itself is the single click listener for every row's
 * detail text view. At bind it stores the row position as that view's tag; onClick reads the tag
 * back and hands the bare position to the registered OnItemClickListener. That listener must be
 * set before the first detail tap is handled.
 */
package com.brinotia.v30.models.sludge.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.models.sludge.m.WeightRecordBean;

import java.util.List;

public class WeightRecordAdapter extends RecyclerView.Adapter<WeightRecordAdapter.ViewHolder> implements View.OnClickListener {
    private LayoutInflater mInflater;
    /**
     * May be null, which getItemCount reports as an empty list. The list is held by reference, not
     * copied.
     */
    private List<WeightRecordBean.DataBean.RowsBean> rows;
    private OnItemClickListener onItemClickListener;

    public WeightRecordAdapter(Context context, List<WeightRecordBean.DataBean.RowsBean> dataBean) {
        this.mInflater = LayoutInflater.from(context);
        this.rows = dataBean;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.sludge_rv_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The tag is rewritten on every bind so a recycled holder reports its current position.
        // For example, a holder rebound from row 0 to row 7 will send 7.
        holder.weightRecordDetail.setTag(position);
        WeightRecordBean.DataBean.RowsBean rowsBean = rows.get(position);
        holder.weightRecordDate.setText(rowsBean.getSzCreateTime());
        holder.weightRecordVehicleCode.setText(rowsBean.getSzVehicleCode());
        holder.weightRecordVehicleFactory.setText(rowsBean.getSzFromCompany());
        // One shared listener, this adapter, serves all rows. Rows are told apart only by the tag
        // set above.
        holder.weightRecordDetail.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return rows == null ? 0 : rows.size();
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer tag set in onBindViewHolder. The call below needs
        // onItemClickListener to have been registered through setOnItemClickListener.
        int position = (int) v.getTag();
        onItemClickListener.onClick(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView weightRecordDate;
        private TextView weightRecordDetail;
        private TextView weightRecordVehicleCode;
        private TextView weightRecordVehicleFactory;

        public ViewHolder(View itemView) {
            super(itemView);
            // Runs once per created holder, before the child views are looked up, rather than on
            // every bind.
            AutoUtils.auto(itemView);
            weightRecordDate = (TextView) itemView.findViewById(R.id.weight_record_date);
            weightRecordDetail = (TextView) itemView.findViewById(R.id.weight_record_detail);
            weightRecordVehicleCode = (TextView) itemView.findViewById(R.id.weight_record_vehicle_code);
            weightRecordVehicleFactory = (TextView) itemView.findViewById(R.id.weight_record_factory);

        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * Receives only the adapter position, not the row bean. The receiver must index the same
         * list it gave the adapter to get the record.
         */
        void onClick(int pos);
    }
}

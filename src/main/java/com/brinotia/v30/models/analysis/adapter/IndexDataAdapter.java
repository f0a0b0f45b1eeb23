/*
 * Fills a RecyclerView with two-column rows, each showing the index and value of one
 * IndexDataBean. setData replaces the contents and refreshes. onBindViewHolder sets both texts and
 * chooses a background pair that marks every third row.
 */
package com.brinotia.v30.models.analysis.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinotia.v30.R;
import com.brinotia.v30.models.analysis.m.IndexDataBean;

import java.util.ArrayList;
import java.util.List;

public class IndexDataAdapter extends RecyclerView.Adapter< IndexDataAdapter.ViewHolder > {

    /**
     * The adapter keeps its own list; setData copies the caller's rows into it.
     */
    private List< IndexDataBean > mData = new ArrayList<>();
    private final LayoutInflater mInflater;

    public IndexDataAdapter( Context context ) {
        this.mInflater = LayoutInflater.from( context );
    }

    /**
     * Old rows are always dropped. With null, nothing is added and the list shows empty.
     */
    public void setData( List< IndexDataBean > map ) {
        if ( ! mData.isEmpty() ) mData.clear();
        if ( map != null ) {
            mData.addAll( map );
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType ) {
        View itemView = mInflater.inflate( R.layout.data_analysis_rv_item_index, parent, false );
        return new ViewHolder( itemView );
    }

    @Override
    public void onBindViewHolder( @NonNull ViewHolder holder, int position ) {
        IndexDataBean indexDataBean = mData.get( position );
        holder.tvIndex.setText( indexDataBean.index );
        holder.tvValue.setText( indexDataBean.value );
        // Rows with position % 3 == 1 (1, 4, 7 ...) get the #edf3fe / #dde8fd pair; all other rows
        // (0, 2, 3, 5 ...) get the lighter pair. Both branches set both backgrounds, so recycled
        // holders lose their old colours.
        if ( position % 3 != 1 ) {
            holder.tvIndex.setBackgroundColor( -1 );
            holder.tvValue.setBackgroundColor( Color.parseColor( "#edf3fe" ) );
        } else {
            holder.tvIndex.setBackgroundColor( Color.parseColor( "#edf3fe" ) );
            holder.tvValue.setBackgroundColor( Color.parseColor( "#dde8fd" ) );
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvIndex;
        private final TextView tvValue;

        public ViewHolder( View itemView ) {
            super( itemView );

            this.tvIndex = itemView.findViewById( R.id.tv_index );
            this.tvValue = itemView.findViewById( R.id.tv_value );

        }
    }
}

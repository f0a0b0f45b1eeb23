/*
 * Fills a RecyclerView with one seven-column table row per BasicDataRet.AdapterBean: title into
 * tv1 and v1 to v6 into tv2 to tv7. setData replaces the whole contents and refreshes every row.
 * onBindViewHolder writes the texts and gives each row striped column backgrounds that depend on
 * whether the row position is even or odd, so neighbouring rows and columns differ in shade.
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
import com.brinotia.v30.models.analysis.m.BasicDataRet;

import java.util.ArrayList;
import java.util.List;

public class BasicDataAdapter extends RecyclerView.Adapter< BasicDataAdapter.ViewHolder > {

    /**
     * Rows are held in this adapter's own list, so later changes to the list passed to setData do
     * not reach the adapter until setData is called again.
     */
    private List< BasicDataRet.AdapterBean > mData = new ArrayList<>();
    private final LayoutInflater mInflater;

    public BasicDataAdapter( Context context ) {
        this.mInflater = LayoutInflater.from( context );
    }

    /**
     * Copies the given rows after clearing the old ones; data must not be null, since
     * ArrayList.addAll throws on a null collection.
     */
    public void setData( List< BasicDataRet.AdapterBean > data ) {
        mData.clear();
        mData.addAll( data );
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType ) {
        View itemView = mInflater.inflate( R.layout.data_analysis_rv_item_basic, parent, false );
        return new ViewHolder( itemView );
    }

    @Override
    public void onBindViewHolder( @NonNull BasicDataAdapter.ViewHolder holder, int position ) {
        BasicDataRet.AdapterBean item = mData.get( position );
        holder.tv1.setText( item.title );
        holder.tv2.setText( item.v1 );
        holder.tv3.setText( item.v2 );
        holder.tv4.setText( item.v3 );
        holder.tv5.setText( item.v4 );
        holder.tv6.setText( item.v5 );
        holder.tv7.setText( item.v6 );

        // Even rows (0, 2, 4 ...) alternate #edf3fe and #dde8fd across the columns; odd rows
        // alternate #ffffff and #edf3fe, so row 0 starts tv1 #edf3fe, tv2 #dde8fd and row 1 starts
        // tv1 #ffffff, tv2 #edf3fe. Both branches set all seven backgrounds, so a recycled holder
        // never keeps the previous row's colours.
        if ( position % 2 == 0 ) {
            holder.tv1.setBackgroundColor( Color.parseColor( "#edf3fe" ) );
            holder.tv2.setBackgroundColor( Color.parseColor( "#dde8fd" ) );
            holder.tv3.setBackgroundColor( Color.parseColor( "#edf3fe" ) );
            holder.tv4.setBackgroundColor( Color.parseColor( "#dde8fd" ) );
            holder.tv5.setBackgroundColor( Color.parseColor( "#edf3fe" ) );
            holder.tv6.setBackgroundColor( Color.parseColor( "#dde8fd" ) );
            holder.tv7.setBackgroundColor( Color.parseColor( "#edf3fe" ) );
        } else {
            holder.tv1.setBackgroundColor( Color.parseColor( "#ffffff" ) );
            holder.tv2.setBackgroundColor( Color.parseColor( "#edf3fe" ) );
            holder.tv3.setBackgroundColor( Color.parseColor( "#ffffff" ) );
            holder.tv4.setBackgroundColor( Color.parseColor( "#edf3fe" ) );
            holder.tv5.setBackgroundColor( Color.parseColor( "#ffffff" ) );
            holder.tv6.setBackgroundColor( Color.parseColor( "#edf3fe" ) );
            holder.tv7.setBackgroundColor( Color.parseColor( "#ffffff" ) );
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the seven cells once per inflated row so that binding only sets text and colour.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv1;
        private final TextView tv2;
        private final TextView tv3;
        private final TextView tv4;
        private final TextView tv5;
        private final TextView tv6;
        private final TextView tv7;

        public ViewHolder( View itemView ) {
            super( itemView );

            this.tv1 = itemView.findViewById( R.id.tv1 );
            this.tv2 = itemView.findViewById( R.id.tv2 );
            this.tv3 = itemView.findViewById( R.id.tv3 );
            this.tv4 = itemView.findViewById( R.id.tv4 );
            this.tv5 = itemView.findViewById( R.id.tv5 );
            this.tv6 = itemView.findViewById( R.id.tv6 );
            this.tv7 = itemView.findViewById( R.id.tv7 );
        }
    }
}

/*
 * Lets the user pick metrics from one flat list: a "已选指标" title, the checked metrics, a "待选指标"
 * title, then the unchecked metrics. mChecked and mUnchecked hold the two groups, mTemp holds
 * unchecked metrics hidden by the current search, and notifyData rebuilds mData from them through
 * generateData. Each row's view type is read from the metric's own type field, which addData and
 * delData change when they move a metric. Tapping an unchecked row checks it, and tapping the
 * delete icon on a checked row unchecks it.
 */
package com.brinotia.v30.models.analysis.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinotia.v30.R;
import com.brinotia.v30.models.analysis.m.MetricListRet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MetricListAdapter extends RecyclerView.Adapter< RecyclerView.ViewHolder > {

    /**
     * 列表项类型
     */
    public static final int TYPE_TITLE          = 1;
    public static final int TYPE_ITEM_CHECKED   = 2;
    public static final int TYPE_ITEM_UNCHECKED = 3;

    private List<        MetricListRet >      mData             = new ArrayList<>(  );
    private ArrayList<   MetricListRet > mChecked          = new ArrayList<>(  );
    private List<        MetricListRet >      mUnchecked        = new ArrayList<>(  );
    private List<        MetricListRet >      mTemp   = new ArrayList<>(  );
    /**
     * The two title rows are fixed objects of type TYPE_TITLE; generateData puts them before each
     * group.
     */
    private              MetricListRet        checkedTitle      = new MetricListRet(null,"已选指标：",TYPE_TITLE);
    private              MetricListRet        uncheckedTitle    = new MetricListRet(null,"待选指标：",TYPE_TITLE);
    private final        LayoutInflater                mInflater;

    public MetricListAdapter( Context context ) {
        this.mInflater = LayoutInflater.from( context );
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType ) {

        if ( viewType != MetricListAdapter.TYPE_TITLE ) {
            View itemView = mInflater.inflate( R.layout.data_analysis_rv_item_metric, parent, false );
            return new ViewHolderItem( itemView );
        } else {
            View itemView = mInflater.inflate( R.layout.data_analysis_rv_item_metric_title, parent, false );
            return new ViewHolderTitle( itemView );
        }
    }

    @Override
    public void onBindViewHolder( @NonNull RecyclerView.ViewHolder holder, int position ) {

        MetricListRet data = mData.get( position );
        // The holder cast matches onCreateViewHolder, which builds a ViewHolderTitle for
        // TYPE_TITLE and a ViewHolderItem for any other type.
        switch ( getItemViewType( position ) ) {
            case TYPE_TITLE :
                bindTitle( ( ViewHolderTitle ) holder, data );
                break;
            case TYPE_ITEM_CHECKED :
                bindChecked( ( ViewHolderItem ) holder, data );
                break;
            case TYPE_ITEM_UNCHECKED:
                bindUnchecked( ( ViewHolderItem ) holder, data );
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType( int position ) {
        return mData.get( position ).type;
    }

    private void bindTitle( ViewHolderTitle holder, MetricListRet data ) {
        holder.tvMetric.setText( data.metricdStandName );
    }

    private void bindChecked( ViewHolderItem holder, MetricListRet data ) {
        holder.tvMetric.setText( data.metricdStandName );
        holder.ivDel.setVisibility( View.VISIBLE );
        // The lambda captures this row's metric, so a tap removes the metric the holder was last
        // bound to.
        holder.ivDel.setOnClickListener( v -> delData( data ) );
    }

    private void bindUnchecked( ViewHolderItem holder, MetricListRet data ) {
        holder.tvMetric.setText( data.metricdStandName );
        holder.ivDel.setVisibility( View.INVISIBLE );
        holder.itemView.setOnClickListener( v -> addData( data ) );
    }


    /**
     * The result is built fresh on each call in display order: title, checked, title, unchecked;
     * metrics hidden in mTemp are left out.
     */
    private List< MetricListRet > generateData() {
        List< MetricListRet > data = new ArrayList<>();
        data.add( checkedTitle );
        data.addAll( mChecked );
        data.add( uncheckedTitle );
        data.addAll( mUnchecked );
        return data;
    }

    private void notifyData() {
        if ( ! mData.isEmpty() ) mData.clear();
        mData.addAll( generateData() );
        notifyDataSetChanged();
    }

    /**
     * 获取已选指标数据
     */
    public ArrayList< MetricListRet > getCheckedMetricList() {
        // Returns mChecked itself rather than a copy, so the caller sees later additions and
        // removals.
        return mChecked;
    }

    /**
     * 由主表传来已选指标的数据，用于默认选中
     */
    public void setCheckedMetricList( List< MetricListRet > checkedMetricList ) {
        // Each metric goes through addData, which marks it checked, moves it out of mUnchecked by
        // equality and refreshes the list once per metric.
        for ( MetricListRet metric : checkedMetricList   ) {
            addData( metric );
        }
    }

    public void setData( List< MetricListRet > checked, List< MetricListRet > unchecked ) {
        mChecked.clear();
        mUnchecked.clear();
        mTemp.clear();

        // With unchecked null or empty, the three lists stay cleared but mData is neither rebuilt
        // nor notified, so the rows already shown stay on screen. Metrics keep whatever type they
        // arrive with.
        if ( unchecked != null && ! unchecked.isEmpty() ) {

            if ( checked != null && ! checked.isEmpty() ) {

                mChecked.addAll( checked );
                // Already checked metrics are removed from the unchecked ones by equals and
                // hashCode. The caller's unchecked list is rewritten with the result, in HashSet
                // iteration order rather than the input order.
                HashSet< MetricListRet > h1 = new HashSet<>( checked );
                HashSet< MetricListRet > h2 = new HashSet<>( unchecked );
                h2.removeAll( h1 );
                unchecked.clear();
                unchecked.addAll( h2 );
            }
            mUnchecked.addAll( unchecked );
            notifyData();
        }
    }

    public void search( String name ) {
        if ( TextUtils.isEmpty( name ) ) {
            mUnchecked.addAll( mTemp );
            mTemp.clear();
        } else {
            mUnchecked.addAll( mTemp );
            mTemp.clear();
            // Every hidden metric is first moved back, then the list is walked from the end so
            // that removals do not shift entries not yet visited. Matching is case-insensitive
            // substring: with "ab", "Abc" stays and "xyz" moves to mTemp. Checked metrics are
            // never filtered.
            for ( int i = mUnchecked.size() - 1; i >= 0; i -- ) {
                MetricListRet metric = mUnchecked.get( i );
                if( ! metric.metricdStandName.toUpperCase().contains( name.toUpperCase() ) ){
                    mTemp.add( metric );
                    mUnchecked.remove( metric );
                }
            }
        }
        notifyData();
    }


    public void addData( MetricListRet data ) {
        // The type is changed before notifyData because getItemViewType reads it to choose the row
        // layout.
        data.type = TYPE_ITEM_CHECKED;
        mChecked.add( data );
        mUnchecked.remove( data );
        notifyData();
    }

    public void delData( MetricListRet data ) {
        // The metric is added to the end of the unchecked group even while a search is active.
        data.type = TYPE_ITEM_UNCHECKED;
        mUnchecked.add( data );
        mChecked.remove( data );
        notifyData();
    }

    class ViewHolderTitle extends RecyclerView.ViewHolder {

        private final TextView tvMetric;

        public ViewHolderTitle( View itemView ) {
            super( itemView );

            this.tvMetric = itemView.findViewById( R.id.tv_metric );
        }
    }

    class ViewHolderItem extends RecyclerView.ViewHolder {

        private final TextView  tvMetric;
        private final ImageView ivDel;

        public ViewHolderItem( View itemView ) {
            super( itemView );

            this.tvMetric = itemView.findViewById( R.id.tv_metric );
            this.ivDel = itemView.findViewById( R.id.tv_del );

        }
    }

}

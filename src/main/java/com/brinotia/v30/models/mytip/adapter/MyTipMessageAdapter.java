/*
 * Feeds a list of message entries into a ListView, inflating each row through data binding and
 * filling its title and message text. The list is held by reference, not copied, so the activity
 * that owns it changes rows by editing that same list and then calling notifyDataSetChanged.
 */
package com.brinotia.v30.models.mytip.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinotia.v30.R;
import com.brinotia.v30.databinding.MytipItemMessageBinding;
import com.brinotia.v30.models.mytip.m.MyTipMessageModel;
import com.brinotia.v30.models.mytip.v.MyTipBindingActivity;

import java.util.List;

public class MyTipMessageAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    private final List<MyTipMessageModel.MytipMessage> mytipMessage;

    public MyTipMessageAdapter(MyTipBindingActivity activity,
                               List<MyTipMessageModel.MytipMessage> mytipMessages){
        this.inflater = LayoutInflater.from(activity);
        this.mytipMessage = mytipMessages;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty view instead of failing.
        if (mytipMessage == null)
            return 0;
        else
            return mytipMessage.size();
    }

    @Override
    public Object getItem(int position) {
        return mytipMessage.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MytipItemMessageBinding mytipItemMessageBinding;
        if (convertView == null) {
            mytipItemMessageBinding = DataBindingUtil.inflate(this.inflater,
                    R.layout.mytip_item_message,
                    parent, false);
            convertView = mytipItemMessageBinding.getRoot();
        } else {
            // A recycled row already carries the binding made when it was first inflated, so that
            // binding is fetched back from the view instead of inflating again.
            mytipItemMessageBinding = DataBindingUtil.getBinding(convertView);
        }
        MyTipMessageModel.MytipMessage mytipMessage = this.mytipMessage.get(position);
        mytipItemMessageBinding.tvTitle.setText(mytipMessage.goalText);
        //时间显示还缺少
        mytipItemMessageBinding.tvMessage.setText(mytipMessage.msgContent);
        return convertView;
    }
}

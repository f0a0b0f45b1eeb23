/*
 * Drives an ExpandableListView of departments and their people for choosing SMS recipients. Group
 * rows show a department's orgName, and child rows show a person's orgName next to a check box.
 * Check state is not stored in the rows: getChildView works it out from the selection key list on
 * each bind, so a recycled child view never keeps a stale check. The owner keeps the selection and
 * pushes it in through setSelcetPosition, which replaces the list and redraws.
 */
package com.brinotia.v30.models.warning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.models.warning.m.MessageWarningRecipient;

import java.util.ArrayList;
import java.util.List;

/**
 * Recipient tree for the SMS config popups: departments as groups, their people as children. A
 * child is shown checked when its "group,child" key is in the selection set through
 * setSelcetPosition.
 */
public class RecipientPopAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<MessageWarningRecipient.ChildrenBeanX> data;
    /**
     * Starts empty, so every box is unchecked until a selection arrives; keys are "group,child"
     * strings compared with equals.
     */
    private List<String> selectPosition = new ArrayList<>();

    public RecipientPopAdapter(Context context, List<MessageWarningRecipient.ChildrenBeanX> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Takes the selected "group,child" keys, e.g. "2,0", and redraws the checks.
     */
    public void setSelcetPosition(List<String> selectPosition) {
        // Stored by reference, so the caller's later edits show only after another redraw.
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A department without people comes without a children list.
        List<MessageWarningRecipient.ChildrenBeanX.ChildrenBean> children = data.get(groupPosition).children;
        // The null guard makes such a group expand to zero rows.
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).children.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; hasStableIds returning false keeps the list from relying
        // on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recipient_group, parent, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        }
        holder = (GroupHolder) convertView.getTag();
        // Groups show only the department name; their expand state is left to the list view.
        holder.name.setText(data.get(groupPosition).orgName);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recipient_child, parent, false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        }
        holder = (ChildHolder) convertView.getTag();
        holder.name.setText(data.get(groupPosition).children.get(childPosition).orgName);
        // The key is built the same way the selection is, e.g. group 0 and child 3 give "0,3";
        // contains searches the selection list once per bind.
        holder.check.setChecked(selectPosition.contains(groupPosition + "," + childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable, or the list never reports child clicks.
        return true;
    }

    class GroupHolder {
        private TextView name;

        public GroupHolder(View convertView) {
            AutoUtils.auto(convertView);
            name = (TextView) convertView.findViewById(R.id.tv_group_name);
        }
    }

    class ChildHolder {
        private TextView name;
        private CheckBox check;

        public ChildHolder(View convertView) {
            AutoUtils.auto(convertView);
            name = (TextView) convertView.findViewById(R.id.tv_child_name);
            check = (CheckBox) convertView.findViewById(R.id.cb_child);
        }
    }
}

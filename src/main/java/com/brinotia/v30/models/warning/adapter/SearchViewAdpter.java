/*
 * Shows a list of strings and narrows it to those containing the typed text through Android's
 * Filter machinery. temp_number keeps the full list from the constructor, while data is what
 * getCount and getView read; both start as the same list. Each search builds its matches from
 * temp_number and publishResults swaps them into data, so a new search always starts from the full
 * list, not from the previous result.
 */
package com.brinotia.v30.models.warning.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.garrilor.common.utils.T;
import com.brinotia.v30.R;
import com.brinotia.v30.models.warning.v.MessageRecordActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchViewAdpter extends BaseAdapter implements Filterable{

	/**
	 * Created on the first getFilter call and reused for every later search.
	 */
	private TestFilter myFilter;
	private ArrayList<String> temp_number;
	private MessageRecordActivity v;
	private ArrayList<String> data;

	public SearchViewAdpter(MessageRecordActivity v, ArrayList<String> data) {
		this.v=v;
		this.data=data;
		this.temp_number=data;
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
		return position;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder = null;
		if (view == null) {
			view = LayoutInflater.from(v).inflate(R.layout.item_search_view,viewGroup, false);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		}
		viewHolder = (ViewHolder) view.getTag();
		viewHolder.name.setText(data.get(i));
		return view;
	}
	
	private class ViewHolder {
		private final TextView name;

		public ViewHolder(View view) {
			name=(TextView)view.findViewById(R.id.tv_search_name);
		}
	}
	@Override
	public Filter getFilter() {
		if (myFilter == null) {
			myFilter = new TestFilter();
		}
		return myFilter;
	}

	class TestFilter extends Filter {


		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			List<String> new_number = new ArrayList<String>();
			// A null, empty or whitespace-only constraint hands back the full list itself rather
			// than a copy.
			if (constraint == null || constraint.toString().trim().length() <= 0) {
				new_number = temp_number;
			} else {
				for (int i = 0; i < temp_number.size(); i++) {
					String contactName = temp_number.get(i);
					// Case-sensitive substring match: with ["ab", "bc"], constraint "b" keeps both
					// and "a" keeps only "ab".
					if (contactName.contains(constraint)) {
						new_number.add(contactName);
					}
				}
			}
			FilterResults results = new FilterResults();
			results.count = new_number.size();
			results.values = new_number;
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Filter calls this on the UI thread after performFiltering, and replacing data here
			// is what changes what getCount and getView return.
			data = (ArrayList<String>) results.values;
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				// With no matches data is now an empty list; T.showToast gets the activity and a
				// message, and the refresh then shows no rows.
				T.showToast(v, "未找到目标");
				notifyDataSetChanged();
			}
		}
	}
}

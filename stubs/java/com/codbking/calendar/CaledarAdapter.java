// Stand-in for the codbking calendar library (com.codbking.calendar): builds the view of one day cell.
package com.codbking.calendar;

import android.view.View;
import android.view.ViewGroup;

public interface CaledarAdapter {

    View getView(View convertView, ViewGroup parentView, CalendarBean bean);
}

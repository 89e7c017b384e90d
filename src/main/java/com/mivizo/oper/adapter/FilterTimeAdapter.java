package com.mivizo.oper.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivizo.oper.R;

import java.util.List;

/**
 * Time range cells of MainActivity's filter drawer; a tap there marks one cell in place.
 */
public class FilterTimeAdapter extends BaseAppAdapter<String> {

	public FilterTimeAdapter(Context context, List<String> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String time = items.get(position);
		// A cell that already shows this time range is handed back as it is, so the look a tap
		// gave it survives the grid's re-layouts.
		if (convertView != null && time.equals(((TextView) convertView
				.findViewById(R.id.filter_time)).getText().toString())) {
			return convertView;
		}
		View cell = convertView != null ? convertView
				: inflater.inflate(R.layout.filter_time_item, parent, false);
		TextView timeView = (TextView) cell.findViewById(R.id.filter_time);
		timeView.setText(time);
		// No time range starts selected, as MainActivity's selectedTimes does.
		cell.setBackgroundResource(R.drawable.shape_btn_select);
		timeView.setTextColor(context.getResources().getColor(R.color.deep_gray));
		return cell;
	}

}

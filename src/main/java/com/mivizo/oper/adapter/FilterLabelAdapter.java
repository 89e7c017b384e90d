package com.mivizo.oper.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivizo.oper.R;

import java.util.List;

/**
 * Label cells of MainActivity's filter drawer; a tap there toggles a cell's look in place.
 */
public class FilterLabelAdapter extends BaseAppAdapter<String> {

	public FilterLabelAdapter(Context context, List<String> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String label = items.get(position);
		// A cell that already shows this label is handed back as it is, so the look a tap gave
		// it survives the grid's re-layouts.
		if (convertView != null && label.equals(((TextView) convertView
				.findViewById(R.id.filter_label)).getText().toString())) {
			return convertView;
		}
		View cell = convertView != null ? convertView
				: inflater.inflate(R.layout.filter_label_item, parent, false);
		TextView labelView = (TextView) cell.findViewById(R.id.filter_label);
		labelView.setText(label);
		// Every label starts selected, as MainActivity's selectedLabels does.
		cell.setBackgroundResource(R.drawable.shape_btn);
		labelView.setTextColor(context.getResources().getColor(R.color.white));
		return cell;
	}

}

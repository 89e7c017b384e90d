package com.mivizo.oper.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivizo.oper.R;

import java.util.List;

/**
 * Keyword cells of MainActivity's filter drawer; a tap there toggles a cell's look in place.
 */
public class FilterKeywordAdapter extends BaseAppAdapter<String> {

	public FilterKeywordAdapter(Context context, List<String> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String keyword = items.get(position);
		// A cell that already shows this keyword is handed back as it is, so the look a tap gave
		// it survives the grid's re-layouts.
		if (convertView != null && keyword.equals(((TextView) convertView
				.findViewById(R.id.filter_keyword)).getText().toString())) {
			return convertView;
		}
		View cell = convertView != null ? convertView
				: inflater.inflate(R.layout.filter_keyword_item, parent, false);
		TextView keywordView = (TextView) cell.findViewById(R.id.filter_keyword);
		keywordView.setText(keyword);
		// Every keyword starts selected, as MainActivity's tempKeywords does.
		cell.setBackgroundResource(R.drawable.shape_btn);
		keywordView.setTextColor(context.getResources().getColor(R.color.white));
		return cell;
	}

}

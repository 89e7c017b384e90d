package com.mivizo.oper.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivizo.oper.R;

import java.util.List;

/**
 * Hot keyword cells of KeywordActivity; a tap there marks one cell in place.
 */
public class HotKeyWordsAdapter extends BaseAppAdapter<String> {

	public HotKeyWordsAdapter(Context context, List<String> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String keyword = items.get(position);
		// A cell that already shows this keyword is handed back as it is, so the look a tap gave
		// it survives the grid's re-layouts.
		if (convertView != null && keyword.equals(((TextView) convertView
				.findViewById(R.id.hot_keyword)).getText().toString())) {
			return convertView;
		}
		View cell = convertView != null ? convertView
				: inflater.inflate(R.layout.hot_keyword_item, parent, false);
		((TextView) cell.findViewById(R.id.hot_keyword)).setText(keyword);
		// Cells start unselected.
		cell.setBackgroundResource(R.drawable.shape_btn_select);
		return cell;
	}

}

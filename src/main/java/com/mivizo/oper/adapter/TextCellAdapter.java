package com.mivizo.oper.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivizo.oper.R;

import java.util.List;

/**
 * Grid cells that each show one string in the look their screen starts with, selected or not; a
 * tap on the screen then changes a cell's look in place.
 */
abstract class TextCellAdapter extends BaseAppAdapter<String> {
	private int layoutId;
	private int textId;
	private boolean selected;

	TextCellAdapter(Context context, List<String> items, int layoutId, int textId, boolean selected) {
		super(context, items);
		this.layoutId = layoutId;
		this.textId = textId;
		this.selected = selected;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String text = items.get(position);
		// A cell that already shows this text is handed back as it is, so the look a tap gave it
		// survives the grid's re-layouts.
		if (convertView != null && text.equals(((TextView) convertView
				.findViewById(textId)).getText().toString())) {
			return convertView;
		}
		View cell = convertView != null ? convertView
				: inflater.inflate(layoutId, parent, false);
		TextView textView = (TextView) cell.findViewById(textId);
		textView.setText(text);
		cell.setBackgroundResource(selected ? R.drawable.shape_btn : R.drawable.shape_btn_select);
		textView.setTextColor(context.getResources().getColor(selected ? R.color.white : R.color.deep_gray));
		return cell;
	}

}

/*
 * Adapter for the user's keyword list. Each row shows one name from the AddKeywordMessage and a
 * delete mark that removes that name from the shared list and refreshes the adapter. Count and
 * items read keywords.getNames() directly, so keywords must be non-null whenever the list asks for
 * them.
 */
package com.mivizo.oper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivizo.oper.R;
import com.mivizo.oper.entity.jsonentity.AddKeywordMessage;

public class MyHotKeyWordsAdapter extends BaseAdapter {
	AddKeywordMessage keywords;
	private Context context;
	/**
	 * These fields are overwritten by each getView call and only point at the last row built.
	 */
	private TextView keywordView;
	private ImageView deleteView;
	LinearLayout emptyView;

	public MyHotKeyWordsAdapter(Context context, AddKeywordMessage keywords, LinearLayout emptyView) {
		this.context = context;
		this.keywords = keywords;
		this.emptyView = emptyView;
	}

	@Override
	public int getCount() {
		return keywords.getNames().size();
	}

	@Override
	public Object getItem(int position) {
		return keywords.getNames().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A fresh row is inflated on every call and convertView is ignored, so no view is reused.
		View rootview = LayoutInflater.from(context).inflate(
				R.layout.self_keyword_item, null);
		keywordView = (TextView) rootview.findViewById(R.id.hot_keyword);
		deleteView = (ImageView) rootview.findViewById(R.id.delete_markView);
		keywordView.setText(keywords.getNames().get(position));
		// The listener captures the position from this bind. After a removal, the refresh rebuilds
		// the rows with their new positions.
		deleteView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (keywords != null && !keywords.getNames().isEmpty()) {
					// Removes by index; e.g. deleting at position 1 of [a, b, c] leaves [a, c].
					keywords.getNames().remove(position);
				}
				notifyDataSetChanged();
				if (keywords == null || keywords.getNames().isEmpty()) {
					// The given empty view is hidden once no names remain.
					emptyView.setVisibility(View.GONE);
				}
			}
		});

		return rootview;
	}

}

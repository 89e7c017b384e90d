/*
 * Holds the ten views of one opportunity row, found once through ButterKnife, and kept as the
 * row's tag so that recycled rows skip the lookups.
 */
package com.mivizo.oper.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

class ListViewAdapter$ViewHolder {
		TextView title;
		TextView dateText;
		TextView dateTime;
		LinearLayout dynamic;
		LinearLayout save;
		LinearLayout share;
		ImageView collectionImage;
		TextView type;
		ImageView news;
		TextView uuid;
		
		public ListViewAdapter$ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

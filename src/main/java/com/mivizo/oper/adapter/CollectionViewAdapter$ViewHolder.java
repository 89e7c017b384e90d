/*
 * Holds the views of one collection row, found once through ButterKnife when the row is inflated,
 * and kept as the row's tag for reuse.
 */
package com.mivizo.oper.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

class CollectionViewAdapter$ViewHolder {
		TextView title;
		TextView dateText;
		TextView dateTime;
		LinearLayout dynamic;
		LinearLayout cancel;
		LinearLayout share;
		TextView type;
		
		public CollectionViewAdapter$ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

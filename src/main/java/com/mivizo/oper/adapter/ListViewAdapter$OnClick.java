/*
 * Click handler for the save and share buttons of an opportunity row. It reads the row position
 * from the tag. For save, it either notes that the item is already collected or, with network,
 * starts the save task and marks the item collected at once. Share opens the share popup for the
 * item.
 */
package com.mivizo.oper.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.mivizo.oper.R;
import com.mivizo.oper.service.BaseService;
import com.mivizo.oper.util.BaseApplicationUtil;

class ListViewAdapter$OnClick implements View.OnClickListener {
		int position;
		final ListViewAdapter adapter;

		ListViewAdapter$OnClick(ListViewAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void onClick(View v) {
			Log.d("ListViewAdapter", "DayOnClick --- onClick");
			// A view without a tag reuses the last stored position, which is 0 before any click.
			if (v.getTag() != null) {
				position = (Integer) v.getTag();
			}
			Log.d("ListViewAdapter", "DayOnClick --- onClick : " + position);
			switch (v.getId()) {
			case R.id.save:
				// An item that is already collected only gets a short notice, and no request is
				// sent.
				if (adapter.items.get(position).getCollected().equals(true)) {
					Toast.makeText(adapter.context,
							adapter.context.getResources().getString(R.string.already_save),
							Toast.LENGTH_SHORT).show();
				} else {
					if (BaseApplicationUtil.isNetworkAvailable(adapter.context)) {
						new ListViewAdapter$submitSave(adapter, position).execute();
						// The item is marked collected and its icon switched once the request is
						// sent; submitSave takes the mark back if it fails.
						adapter.items.get(position).setCollected(true);
						// The icon is looked up inside the clicked save view, so collection_image
						// must be a child of the save layout.
						ImageView collectionImage = (ImageView) v.findViewById(R.id.collection_image);
						collectionImage.setImageResource(R.drawable.collect_save);
					} else {
						Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.network_issue), Toast.LENGTH_LONG).show();
					}
				}
				break;
			case R.id.share:
				BaseService.showSharePopWindow(adapter.context, v.findViewById(R.id.share), adapter.items.get(position));
				break;
			default:
				break;
			}
		}

	}

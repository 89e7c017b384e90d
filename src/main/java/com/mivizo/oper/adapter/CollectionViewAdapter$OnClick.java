/*
 * Click handler for the cancel and share buttons of a collection row. It reads the row position
 * from the clicked view's tag. Cancel starts a background removal when the network is up, and
 * share opens the share popup for that item.
 */
package com.mivizo.oper.adapter;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.mivizo.oper.R;
import com.mivizo.oper.service.BaseService;
import com.mivizo.oper.util.BaseApplicationUtil;

class CollectionViewAdapter$OnClick implements View.OnClickListener {
		int position;
		final CollectionViewAdapter adapter;

		CollectionViewAdapter$OnClick(CollectionViewAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void onClick(View v) {
			Log.d("CollectionViewAdapter", "DayOnClick --- onClick");
			// A view without a tag keeps the last stored position, which is 0 before any click.
			if(v.getTag() != null){
				position = (Integer) v.getTag();
			}
			Log.d("CollectionViewAdapter", "DayOnClick --- onClick : " + position);
			switch (v.getId()) {
			case R.id.cancel:
				if (BaseApplicationUtil.isNetworkAvailable(adapter.context)) {
					new CollectionViewAdapter$submitCancel(adapter, adapter.items.get(position).getOpportunityViewModel().getUuid(),position).execute();
				} else {
					Toast.makeText(adapter.context , adapter.context.getResources().getString(R.string.network_issue), Toast.LENGTH_LONG).show();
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

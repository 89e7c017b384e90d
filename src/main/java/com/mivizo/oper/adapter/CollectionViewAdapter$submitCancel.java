/*
 * Background task that asks the collection service to remove one saved item by uuid. On the UI
 * thread it then either shows the error text or, on a 204 reply, records the uuid in the app's
 * tags, drops the matching row from the adapter and refreshes the collection screen's list.
 */
package com.mivizo.oper.adapter;

import android.os.AsyncTask;
import android.widget.Toast;

import com.mivizo.oper.activity.CollectionActivity;
import com.mivizo.oper.application.App;
import com.mivizo.oper.service.CollectionService;
import com.mivizo.oper.service.OperApiException;
import com.mivizo.oper.service.OperApiResponse;
import com.mivizo.oper.util.BaseApplicationUtil;

class CollectionViewAdapter$submitCancel extends
	AsyncTask<Void, Void, Void> {
		private OperApiResponse response;
		final CollectionViewAdapter adapter;
		private String errorMessage = null;
		private String uuid;
		private int position;

		/**
		 * position is captured at click time; the row is found again by its uuid when the task
		 * finishes, as earlier removals may have moved it.
		 */
		public CollectionViewAdapter$submitCancel(CollectionViewAdapter adapter, String uuid,int position) {
			this.adapter = adapter;
			this.uuid = uuid;
			this.position = position;
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				String authInfo = BaseApplicationUtil.getAuthInfo(adapter.context);
				response = CollectionService.getInstance().removeCollection(uuid,
						authInfo);
			} catch (OperApiException ex) {
				errorMessage = ex.getMessage();
			}
			return null;
		}

		@Override
		protected void onPostExecute(final Void unused) {
			// The error branch is checked first because response is unset when the call failed.
			if (errorMessage != null) {
				Toast.makeText(adapter.context,
						errorMessage,
						Toast.LENGTH_SHORT).show();
			} else if (response.getCode() == 204) {
				// Adding the uuid to the shared tags is what ListViewAdapter.refreshCollectedState
				// later reads to mark the item as not collected.
				App.getInstance()
						.getTags()
						.add(uuid);
				// If no row matches, position keeps its click-time value; if several match, the
				// last one wins.
				for (int i = 0; i < adapter.items.size(); i++) {
					if (adapter.items.get(i).getOpportunityViewModel().getUuid().equals(uuid)) {
						position = i;
					}
				}
				adapter.removeItem(position);
				((CollectionActivity) adapter.context).adapter.notifyDataSetChanged();
					
			}
		}
	}

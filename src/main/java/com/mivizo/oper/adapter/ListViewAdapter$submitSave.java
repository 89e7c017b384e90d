/*
 * Background task that adds the item at the given position to the user's collection through the
 * collection service, using the stored auth info. OnClick has already marked the item collected
 * when the task starts.
 */
package com.mivizo.oper.adapter;

import android.os.AsyncTask;
import android.widget.Toast;

import com.mivizo.oper.service.CollectionService;
import com.mivizo.oper.service.OperApiException;
import com.mivizo.oper.service.OperApiResponse;
import com.mivizo.oper.util.BaseApplicationUtil;

class ListViewAdapter$submitSave extends
	AsyncTask<Void, Void, Void> {
		private OperApiResponse response;
		final ListViewAdapter adapter;
		private String errorMessage = null;
		private int position;

		public ListViewAdapter$submitSave(ListViewAdapter adapter, int position) {
			this.adapter = adapter;
			this.position = position;
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				String authInfo = BaseApplicationUtil.getAuthInfo(adapter.context);
				response = CollectionService.getInstance().addCollection(adapter.items.get(position).getOpportunityViewModel().getUuid(),
						authInfo);
			} catch (OperApiException ex) {
				errorMessage = ex.getMessage();
			}
			return null;
		}

		@Override
		protected void onPostExecute(final Void unused) {
			// Only errors give feedback, and they clear the flag set at click time; a 204 reply
			// changes nothing here.
			if (errorMessage != null) {
				// Clearing the flag and notifying makes getView redraw the row with the
				// uncollected icon.
				adapter.items.get(position).setCollected(false);
				adapter.notifyDataSetChanged();
				Toast.makeText(adapter.context,
						errorMessage,
						Toast.LENGTH_SHORT).show();
			} else if (response.getCode() == 204) {
			}
		}
	}

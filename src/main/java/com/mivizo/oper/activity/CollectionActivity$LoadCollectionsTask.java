/*
 * Loads the signed-in user's collections off the main thread and puts them into
 * CollectionActivity's adapter. doInBackground stores the reply in activity.response and keeps the
 * parsed page or the error in this task. onPostExecute then reads both on the UI thread. Each
 * onResume creates a new task, because an AsyncTask runs only once.
 */
package com.mivizo.oper.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.mivizo.oper.entity.jsonentity.PaginationMessage;
import com.mivizo.oper.service.CollectionService;
import com.mivizo.oper.service.OperApiException;
import com.mivizo.oper.util.BaseApplicationUtil;

/**
 * Fetches the user's collections and refills the list in place.
 */
class CollectionActivity$LoadCollectionsTask extends AsyncTask<Void, Void, Void> {
    final CollectionActivity activity;
    private String errorMessage = null;
    /**
     * This stays the default instance when the reply has no content.
     */
    private PaginationMessage pagination = new PaginationMessage();

    CollectionActivity$LoadCollectionsTask(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            String authInfo = BaseApplicationUtil.getAuthInfo(activity.getApplicationContext());
            activity.response = CollectionService.getInstance().fetchCollections(authInfo);
            String content = activity.response.getContent();
            if (content != null) {
                pagination = JSON.parseObject(content, PaginationMessage.class);
            }
        } catch (OperApiException e) {
            // Only OperApiException is caught here, and its message becomes the toast text.
            errorMessage = e.getMessage();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        // The error is checked first. After a failed fetch, activity.response may still be null or
        // hold an older reply.
        if (errorMessage != null) {
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
        } else if (activity.response.getCode() == 200) {
            // The list is cleared before the new page is added, so each resume replaces the rows
            // instead of appending a second copy.
            activity.adapter.clear();
            activity.adapter.addItems(pagination.getOpportunities());
            activity.adapter.notifyDataSetChanged();
        }
    }
}

/*
 * The collection tab's screen. onCreate binds the ListView to a CollectionViewAdapter built over
 * collections and registers the activity in App's activity list. Every onResume starts a new
 * LoadCollectionsTask, which writes response and refills the adapter. Tapping a row opens
 * DetailActivity with that row's link.
 */
package com.mivizo.oper.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivizo.oper.R;
import com.mivizo.oper.adapter.CollectionViewAdapter;
import com.mivizo.oper.application.App;
import com.mivizo.oper.entity.jsonentity.UserOpportunityMessage;
import com.mivizo.oper.service.BaseService;
import com.mivizo.oper.service.OperApiResponse;
import com.mivizo.oper.util.BaseApplicationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Collection tab: the user's collections, loaded again each time the tab shows. Cancelling a row
 * goes through CollectionViewAdapter, which notifies this adapter.
 */
public class CollectionActivity extends Activity {

    public CollectionViewAdapter adapter;
    /**
     * The click handler reads rows from this list by position.
     */
    List<UserOpportunityMessage> collections = new ArrayList<UserOpportunityMessage>();
    /**
     * LoadCollectionsTask writes this on its background thread and reads it in onPostExecute.
     */
    OperApiResponse response;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ListView listView = (ListView) findViewById(R.id.collection_list);
        // The empty view is shown while the adapter has no rows, for example before the first load
        // finishes.
        listView.setEmptyView(findViewById(R.id.collection_empty));
        adapter = new CollectionViewAdapter(this, collections);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CollectionActivity.this, DetailActivity.class);
                // Passed as "content_url", which is the extra DetailActivity loads.
                intent.putExtra("content_url", collections.get(position).getOpportunityViewModel().getLink());
                startActivity(intent);
            }
        });
        App.getInstance().getActivities().add(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a network the list keeps whatever rows it already has, and only a toast is
        // shown.
        if (BaseApplicationUtil.isNetworkAvailable(this)) {
            new CollectionActivity$LoadCollectionsTask(this).execute();
        } else {
            BaseService.showNetworkIssueToast(this);
        }
    }
}

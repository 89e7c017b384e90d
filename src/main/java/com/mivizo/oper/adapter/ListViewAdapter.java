/*
 * Adapter for the opportunity list. Each row shows an HTML title, date text, publish date, type,
 * label/value lines for the dynamic fields, a collected icon, and save and share buttons, with a
 * ViewHolder kept in the row's tag for reuse. Each item's collected flag drives the icon: OnClick
 * sets it, and submitSave clears it on failure. refreshCollectedState clears the flag and icon for
 * items whose uuid is in the app's tags, such as those added after a removal.
 */
package com.mivizo.oper.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivizo.oper.R;
import com.mivizo.oper.application.App;
import com.mivizo.oper.entity.jsonentity.DynamicField;
import com.mivizo.oper.entity.jsonentity.UserOpportunityMessage;

import java.util.List;

public class ListViewAdapter extends
		BaseAppAdapter<UserOpportunityMessage> {

	public ListViewAdapter(Context context, List<UserOpportunityMessage> items) {
		super(context, items);
	}
	
	// Items whose uuid is in the app's tags are marked as not collected again
	public void refreshCollectedState(){
		// Flags are only cleared here, never set, so items not in the tags keep their current
		// state.
		for (UserOpportunityMessage item : items) {
			if (App.getInstance().getTags()
					.contains(item.getOpportunityViewModel().getUuid())) {
				item.setCollected(false);
			}
		}
		// An empty array stands in when no cache exists, so a null views array just skips the icon
		// pass.
		for (View view : views != null ? views : new View[0]) {
			if(view != null && view.getTag() != null){
				ListViewAdapter$ViewHolder viewHolder = (ListViewAdapter$ViewHolder) view.getTag();
				// A cached row is matched by the text of its uuid view. A hit switches its icon at
				// once, before the notify below rebinds rows from the items.
				if (App.getInstance().getTags().contains(viewHolder.uuid.getText().toString())) {
					viewHolder.collectionImage.setImageResource(R.drawable.collect);
				}
			}
		}
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.d("ListViewAdapter", "views.length = " + views.length);
		ListViewAdapter$ViewHolder viewHolder;
		if (convertView == null) {
			Log.d("ListViewAdapter", "convertView is null : pos = " + position);
			convertView = inflater.inflate(R.layout.opportunity_item, null);
			viewHolder = new ListViewAdapter$ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			Log.d("ListViewAdapter", "has convertView : pos = " + position);
			viewHolder = (ListViewAdapter$ViewHolder) convertView.getTag();
		}
		UserOpportunityMessage uom = items
				.get(position);
		String title = uom.getOpportunityViewModel().getTitle();
		// Only that exact span opens a bold run, and every closing span becomes </b>. For example,
		// "a <span style='color: #179cfb'>key</span>" becomes "a <b>key</b>", which renders key in
		// bold.
		title = title.replace("<span style='color: #179cfb'>", "<b>");
		title = title.replace("</span>", "</b>");
		viewHolder.title.setText(Html.fromHtml(title));
		viewHolder.dateText
				.setText(uom.getOpportunityViewModel().getDateText());
		viewHolder.dateTime.setText(uom.getOpportunityViewModel().getPublishDate());
		viewHolder.type.setText(uom.getOpportunityViewModel().getType());
		// The container is emptied in both branches because a recycled row may still hold the
		// lines of its earlier item.
		if(uom.getOpportunityViewModel().getDynamicFields() != null && !uom.getOpportunityViewModel().getDynamicFields().isEmpty()){
			viewHolder.dynamic.setVisibility(View.VISIBLE);
			viewHolder.dynamic.removeAllViews();
	        for (DynamicField d : uom.getOpportunityViewModel().getDynamicFields()) {
	            View v=inflater.inflate(R.layout.list_item, null);
	        	final TextView label = (TextView) v.findViewById(R.id.label);
	            final TextView value=(TextView) v.findViewById(R.id.content);
	        	label.setText(d.getLabel());
	        	value.setText(d.getValue());
	        	value.setMaxEms(16);
	        	viewHolder.dynamic.addView(v);
	        }
		}else{
			viewHolder.dynamic.setVisibility(View.GONE);
			viewHolder.dynamic.removeAllViews();
		}
		
		// The icon is set on every bind in both states, so a recycled row never keeps its earlier
		// item's icon.
		if (uom.getCollected().equals(true)) {
			viewHolder.collectionImage.setImageResource(R.drawable.collect_save);
		} else {
			viewHolder.collectionImage.setImageResource(R.drawable.collect);
		}
		
		// The tags are refreshed on every bind, so OnClick reads this row's current position
		// rather than a recycled one.
		viewHolder.save.setTag(position);
		viewHolder.share .setTag(position);
        
        viewHolder.save.setOnClickListener(new ListViewAdapter$OnClick(this));
        viewHolder.share.setOnClickListener(new ListViewAdapter$OnClick(this));
		return convertView;
	}

}

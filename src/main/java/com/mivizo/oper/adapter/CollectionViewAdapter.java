/*
 * Adapter for the list of collected opportunities. Each row shows the opportunity's title, date
 * text, publish date and type, one label/value line per dynamic field, and cancel and share
 * buttons. Rows are reused through a ViewHolder kept in the view tag. Each bind stores the current
 * position in the button tags, so the click handler knows which item was hit.
 */
package com.mivizo.oper.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivizo.oper.R;
import com.mivizo.oper.entity.jsonentity.DynamicField;
import com.mivizo.oper.entity.jsonentity.UserOpportunityMessage;

import java.util.List;

public class CollectionViewAdapter extends BaseAppAdapter<UserOpportunityMessage> {

	public CollectionViewAdapter(Context context,
			List<UserOpportunityMessage> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.d("CollectionViewAdapter", "views.length = " + views.length);
		CollectionViewAdapter$ViewHolder viewHolder;
		
		// A row is inflated and its holder attached only when no recycled view is offered;
		// otherwise the holder saved in the tag is reused.
		if (convertView == null) {
			Log.d("CollectionViewAdapter", "convertView is null : pos = " + position);
			convertView = inflater.inflate(R.layout.collections_item, null);
			viewHolder = new CollectionViewAdapter$ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			Log.d("CollectionViewAdapter", "has convertView : pos = " + position);
			viewHolder = (CollectionViewAdapter$ViewHolder) convertView.getTag();
		}
		UserOpportunityMessage uom = items.get(position);
		viewHolder.title.setText(uom.getOpportunityViewModel().getTitle());
		viewHolder.dateText.setText(uom.getOpportunityViewModel().getDateText());
		viewHolder.dateTime.setText(uom.getOpportunityViewModel().getPublishDate());
		viewHolder.type.setText(uom.getOpportunityViewModel().getType());
		
		// The container is emptied in both branches because a recycled row may still hold lines
		// from its earlier item. For example, an item with three fields ends up with exactly three
		// list_item children.
		if(uom.getOpportunityViewModel().getDynamicFields() != null && !uom.getOpportunityViewModel().getDynamicFields().isEmpty()){
			viewHolder.dynamic.setVisibility(View.VISIBLE);
			viewHolder.dynamic.removeAllViews();
	        for (DynamicField d : uom.getOpportunityViewModel().getDynamicFields()) {
	            View v=inflater.inflate(R.layout.list_item, null);
	        	final TextView label = (TextView) v.findViewById(R.id.label);
	            final TextView value=(TextView) v.findViewById(R.id.content);
	        	label.setText(d.getLabel());
	        	value.setText(d.getValue());
	        	// Caps each value's width at 16 ems.
	        	value.setMaxEms(16);
	        	viewHolder.dynamic.addView(v);
	        }
		}else{
			viewHolder.dynamic.setVisibility(View.GONE);
			viewHolder.dynamic.removeAllViews();
		}
		
		// The tags must be reset on every bind, or a recycled row would report its earlier item's
		// position.
		viewHolder.cancel.setTag(position);
		viewHolder.share .setTag(position);
        
        // A new listener is made for each button on every bind; it takes the position from the
        // tag, not from this call.
        viewHolder.cancel.setOnClickListener(new CollectionViewAdapter$OnClick(this));
        viewHolder.share.setOnClickListener(new CollectionViewAdapter$OnClick(this));
		return convertView;
	}
}

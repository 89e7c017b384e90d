/*
 * Closes the terms screen when the back row, id back_login, is tapped; clicks from any other view
 * are ignored.
 */
package com.mivizo.oper.activity;

import android.view.View;

import com.mivizo.oper.R;

class TermActivity$Onclick implements View.OnClickListener{
	final  TermActivity activity;
	
	TermActivity$Onclick(TermActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_login:
			activity.finish();
			break;

		default:
			break;
		}	
	}
}

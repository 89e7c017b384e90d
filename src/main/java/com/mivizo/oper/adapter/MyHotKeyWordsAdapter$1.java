package com.mivizo.oper.adapter;

import android.view.View;

/**
 * Delete handler for one keyword row.
 */
class MyHotKeyWordsAdapter$1 implements View.OnClickListener {
    final MyHotKeyWordsAdapter adapter;
    final int position;

    MyHotKeyWordsAdapter$1(MyHotKeyWordsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        if (this.adapter.keywords != null && !this.adapter.keywords.getNames().isEmpty()) {
            // Removes from the adapter's own list; the change shows after the notify below.
            this.adapter.keywords.getNames().remove(this.position);
        }
        this.adapter.notifyDataSetChanged();
        if (this.adapter.keywords == null || this.adapter.keywords.getNames().isEmpty()) {
            // 8 is View.GONE; the given empty view is hidden once no names remain.
            this.adapter.emptyView.setVisibility(8);
        }
    }
}

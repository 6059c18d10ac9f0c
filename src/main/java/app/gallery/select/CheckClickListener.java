/*
 * Click handler that applies a fixed selected or unselected state through its adapter, unless the
 * adapter has an interceptor and that interceptor rejects the state.
 */
package app.gallery.select;

import android.view.View;

class CheckClickListener implements View.OnClickListener {
    final CheckableAdapter adapter;
    final boolean selected;

    CheckClickListener(CheckableAdapter adapter, boolean selected) {
        this.adapter = adapter;
        this.selected = selected;
    }

    @Override
    public void onClick(View v) {
        if (adapter.interceptor != null && !adapter.interceptor.accept(selected)) return;
        adapter.applySelection(selected);
    }
}

package ar.welnorix.plax.chat2;

import android.view.View;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.model.Story;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

/**
 * Calls/<me>: one node per peer holding its calls. Fills AppGlobals.callLogs with them, saves
 * them, shows the empty view when there are none and sorts the list newest first.
 */
class CallsValueListener implements ValueEventListener {
    final CallsFragment fragment;

    CallsValueListener(CallsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (AppGlobals.callLogs == null) AppGlobals.callLogs = new ArrayList<>();
        AppGlobals.callLogs.clear();
        for (DataSnapshot peer : snapshot.getChildren())
            for (DataSnapshot call : peer.getChildren())
                AppGlobals.callLogs.add(call.getValue(Story.class));
        if (fragment.activity != null) ((AppBack) fragment.activity.getApplication()).saveCalls();
        fragment.emptyLayout.setVisibility(AppGlobals.callLogs.isEmpty() ? View.VISIBLE : View.GONE);
        if (fragment.adapter != null) fragment.sortStories();
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}

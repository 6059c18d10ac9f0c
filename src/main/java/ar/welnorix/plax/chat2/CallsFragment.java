/*
 * Shows the call list in a RecyclerView backed by a CallsAdapter and keeps the app's presence and
 * lock state in step with this screen. onAttach stores the host activity, which onCreateView and
 * onResume then use. onCreateView wires the button and scroll listeners, asks AppBack to load
 * calls and, for a signed-in user, attaches a CallsValueListener that onDestroyView later removes.
 * AppGlobals.homeActivity is set on attach and resume and cleared on pause. sortStories reorders
 * AppGlobals.callLogs, and indexOfStory finds a Story by id.
 */
package ar.welnorix.plax.chat2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.welnorix.plax.adapter.CallsAdapter;
import ar.welnorix.plax.model.Story;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.meetnewpeople.chatonline.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CallsFragment extends androidx.fragment.app.Fragment {

    RecyclerView callList;

    View rootView;

    CallsAdapter adapter;

    LinearLayout emptyLayout;

    FirebaseAuth auth;

    /**
     * callsRef is the "Calls" reference set in onCreateView. myCallsRef is derived from it and is
     * where the listener is attached and later removed.
     */
    com.google.firebase.database.i_2 callsRef, myCallsRef;

    /**
     * Holds the value returned by myCallsRef.b when the listener is attached. It stays null when
     * no user was signed in, and that guards the removal in onDestroyView.
     */
    CallsValueListener callsListener;

    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView and onResume.
     */
    Activity activity;

    FloatingActionButton floatingButton;

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_calls, container, false);
        floatingButton = rootView.findViewById(R.id.fab);
        emptyLayout = rootView.findViewById(R.id.sora);
        emptyLayout.setVisibility(View.GONE);
        callList = rootView.findViewById(R.id.callList);
        auth = FirebaseAuth.getInstance();
        callsRef = com.google.firebase.database.l_2.a().a("Calls");

        floatingButton.setOnClickListener(new CallsFabClickListener(this));

        callList.addOnScrollListener(new CallsScrollListener(this));

        // loadCalls runs before the adapter exists. A NullPointerException from a null activity or
        // from inside loadCalls is swallowed.
        try {
            ((AppBack) activity.getApplication()).loadCalls();
        } catch (NullPointerException ignored) {
        }
        // With no signed-in user no listener is attached, so the list gets no updates from
        // "Calls". The listener is removed with the view.
        if (auth.a() != null) {
            // Kept in a field so that onDestroyView removes the listener from the same reference
            // it was added to.
            myCallsRef = callsRef.e(auth.a().u());
            callsListener = myCallsRef.b(new CallsValueListener(this));
        }
        // If a NullPointerException is thrown before setAdapter, callList is left without an
        // adapter and the exception is dropped.
        try {
            adapter = new CallsAdapter();
            callList.setLayoutManager(new LinearLayoutManager(activity));
            callList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (NullPointerException ignored) {

        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Removal runs only when a listener was attached, so a fragment created with no signed-in
        // user skips it.
        if (callsListener != null) myCallsRef.c(callsListener);
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context type throws
        // ClassCastException.
        activity = (Activity) context;
        AppGlobals.homeActivity = activity;
    }

    @Override
    public void onPause() {
        super.onPause();
        // This fragment clears the global on pause and sets it again in onResume and onAttach.
        AppGlobals.homeActivity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppGlobals.homeActivity = activity;
        try {
            AppBack app = ((AppBack) activity.getApplication());
            com.google.firebase.database.i_2 usersRef = com.google.firebase.database.l_2.a().a("Users");
            // Presence and lock state are written only when wasInBackground is set; activityResumed() runs
            // either way.
            if (app.wasInBackground) {
                Map<String, Object> update = new HashMap<>();
                update.put("online", true);
                if (auth.a() != null)
                    usersRef.e(auth.a().u()).a(update);
                // AppGlobals.online is set to true even when no user is signed in and the "Users"
                // write above was skipped.
                AppGlobals.online = true;
                // checkLock receives the stored "lock" preference, which is false when it has
                // never been saved.
                if (((AppBack) activity.getApplication()).getPrefs().getBoolean("lock", false))
                    ((AppBack) activity.getApplication()).checkLock(true);
                else
                    ((AppBack) activity.getApplication()).checkLock(false);
            }
            app.activityResumed();
        } catch (NullPointerException ignored) {

        }
    }

    /**
     * Orders callLogs newest first. It swaps an adjacent pair that is out of order and steps back
     * one position to recheck, so each entry moves left until it is in place. For example, [1,2,3]
     * becomes [2,1,3], then [2,3,1], then [3,2,1]. adapter.c() runs once at the end.
     */
    final void sortStories() {
        for (int i = 0; i < AppGlobals.callLogs.size(); i++) {
            // The last index has no right neighbour to compare, so it is skipped. An empty or
            // one-entry list is left as it is, and only the adapter refresh runs.
            if (i != AppGlobals.callLogs.size() - 1) {
                if (AppGlobals.callLogs.get(i).getTimestamp() < AppGlobals.callLogs.get(i + 1).getTimestamp()) {
                    Story first = AppGlobals.callLogs.get(i);
                    AppGlobals.callLogs.set(i, AppGlobals.callLogs.get(i + 1));
                    AppGlobals.callLogs.set(i + 1, first);
                    // Together with the loop's i++, this resumes at i - 1 and rechecks the pair to
                    // the left of the swap. For example, a swap at i = 3 sets i to 1, so the next
                    // comparison is 2 against 3. At i = 0 or 1 the floor of -1 restarts the loop
                    // at 0.
                    i = Math.max(i - 2, -1);
                }
            }
        }
        // adapter is assigned in onCreateView. Calling sortStories before then throws
        // NullPointerException here.
        adapter.notifyDataSetChanged();
    }

    /**
     * Linear search for the first entry whose getId equals key, returning its index or -1. A null
     * list, a null entry or a null id reached before a match returns -1 through the catch; a null
     * key simply never matches.
     */
    public int indexOfStory(ArrayList<Story> items,
                            String key) {
        int index = -1;
        try {
            boolean grace = false;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getId().equals(key)) {
                    grace = true;
                    index = i;
                    break;
                }
            }
            if (!grace)
                return -1;
            return index;
        } catch (NullPointerException e) {
            return -1;
        }
    }
}

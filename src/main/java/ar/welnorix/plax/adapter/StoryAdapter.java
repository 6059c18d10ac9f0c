/*
 * Shows each c_2 element in its own StoryView row, labelled with the same "you" string.
 * onCreateViewHolder stores the parent context, auth and two empty name lists, and builds a
 * cancellable loading dialog. That dialog uses a dark theme when AppGlobals.inCall is set.
 * onBindViewHolder relies on the stored context, so a holder must be created before binding.
 */
package ar.welnorix.plax.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.story.StoryView;

import com.google.firebase.auth.FirebaseAuth;
import com.meetnewpeople.chatonline.R;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

import xute.storyview.c_2;

public class StoryAdapter extends RecyclerView.Adapter<StoryAdapter.StoryHolder> {

    ArrayList<c_2> stories;
    /**
     * Overwritten on every bind, so it only ever holds the element of the most recently bound row.
     */
    ArrayList<c_2> currentStory;

    AlertDialog loadingDialog;

    ArrayList<String> names;
    ArrayList<String> nameList;

    FirebaseAuth auth;

    Context context;

    public StoryAdapter(ArrayList<c_2> model) {
        this.stories = model;
    }

    @Override
    public int getItemCount() {
        return stories.size();
    }

    @Override
    public void onBindViewHolder(StoryHolder holder, final int position) {
        // A new one-element list is made per bind because each StoryView is given exactly that
        // row's element.
        currentStory = new ArrayList<>();
        currentStory.add(stories.get(position));

        holder.storyView.setStories(currentStory, context);
        // Index 0 is the only valid index, since the list has a single element.
        holder.storyView.setActiveIndex(0, context);

        // Every row gets the same label, whatever element it shows.
        holder.username.setText(context.getResources().getString(R.string.you));
    }

    @Override
    public StoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.story_raw_a, null, false);

        // The parent's own context is kept, not the application context, and is passed to the
        // dialog builder and to StoryView.
        context = parent.getContext();

        auth = FirebaseAuth.getInstance();

        names = new ArrayList<>();
        nameList = new ArrayList<>();

        SpotsDialog.Builder loading;

        // The two branches differ only in the dark dialog theme applied during a call.
        if (AppGlobals.inCall) {
            loading = new SpotsDialog.Builder();
            loading.setContext(context);
            loading.setMessage(R.string.pleasW);
            loading.setTheme(R.style.darkDialog);
        } else {
            loading = new SpotsDialog.Builder();
            loading.setContext(context);
            loading.setMessage(R.string.pleasW);
        }

        // The dialog can be dismissed by the user, for example with back or an outside tap.
        loading.setCancelable(true);
        loadingDialog = loading.build();

        return new StoryHolder(view);
    }

    class StoryHolder extends RecyclerView.ViewHolder {
        StoryView storyView;
        TextView username;

        StoryHolder(View v) {
            super(v);

            storyView = v.findViewById(R.id.storyView);
            username = v.findViewById(R.id.username);
        }
    }
}

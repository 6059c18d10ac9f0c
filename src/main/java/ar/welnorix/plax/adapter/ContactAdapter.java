package ar.welnorix.plax.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.story.AddStory;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.meetnewpeople.chatonline.R;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import xute.storyview.c_2;

/**
 * My stories in EditStory (the list is AppGlobals.statusStories itself). A row's delete button
 * (DeleteStoryClickListener) removes the story for everyone: loadStories asks each contact whether
 * it holds my stories (StoryValueListener), onStoriesLoaded removes the copies, then my own entry
 * goes (StoryUploadListener and MyStoriesDeleteListener, or StoryDeleteListener with no copies).
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.StoryRowHolder> {

    ArrayList<c_2> stories;
    // The contacts that may hold my stories; one entry per contact that does.
    ArrayList<String> pendingStories = new ArrayList<>(), uploadedIds = new ArrayList<>();
    /** How many of the pending stories' reads have answered. */
    int storyReplies;
    int currentPosition;
    Context context;
    AlertDialog progressDialog;
    FirebaseAuth auth = FirebaseAuth.getInstance();
    DatabaseReference storyRef = FirebaseDatabase.getInstance().getReference("Users");

    public ContactAdapter(ArrayList<c_2> stories) {
        this.stories = stories;
    }

    @Override
    public int getItemCount() {
        return stories.size();
    }

    @Override
    public StoryRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        if (progressDialog == null) {
            SpotsDialog.Builder loading = new SpotsDialog.Builder();
            loading.setContext(context).setMessage(R.string.pleasW).setCancelable(false);
            if (AppGlobals.inCall) loading.setTheme(R.style.darkDialog);
            progressDialog = loading.build();
        }
        return new StoryRowHolder(LayoutInflater.from(context).inflate(R.layout.story_edit_row, parent, false));
    }

    @Override
    public void onBindViewHolder(StoryRowHolder holder, int position) {
        holder.timeView.setText(stories.get(position).time);
        Glide.with(context).load(stories.get(position).imageUri).into(holder.imageView);
        holder.deleteView.setOnClickListener(new DeleteStoryClickListener(this, position));
    }

    /** Reads Users/<contact>/Stories/<me> of each contact; the row to delete is set meanwhile. */
    void loadStories() {
        String me = auth.getCurrentUser().getUid();
        pendingStories = AddStory.contactIds(me);
        uploadedIds.clear();
        storyReplies = 0;
        if (pendingStories.isEmpty())
            storyRef.child(me).child("MyStories").a(new StoryDeleteListener(this));
        for (int i = 0; i < pendingStories.size(); i++)
            storyRef.child(pendingStories.get(i)).child("Stories").child(me).a(new StoryValueListener(this, i));
    }

    /** Removes the row's story from every contact in one write, then my own entry follows. */
    void onStoriesLoaded() {
        String me = auth.getCurrentUser().getUid();
        if (uploadedIds.isEmpty()) {
            storyRef.child(me).child("MyStories").a(new StoryDeleteListener(this));
            return;
        }
        Map<String, Object> copies = new HashMap<>();
        for (String contact : pendingStories)
            copies.put(contact + "/Stories/" + me + "/" + stories.get(currentPosition).getId(), null);
        storyRef.updateChildren(copies).addOnSuccessListener(new StoryUploadListener(this, uploadedIds.size() - 1));
    }

    int findIndex(ArrayList<c_2> list, String storyId) {
        for (int i = 0; i < list.size(); i++)
            if (list.get(i).getId().equals(storyId))
                return i;
        return -1;
    }

    void removeAt(int position) {
        notifyItemRemoved(position);
    }

    void refresh() {
        notifyDataSetChanged();
        ((AppBack) context.getApplicationContext()).saveStatusStories();
    }

    class StoryRowHolder extends RecyclerView.ViewHolder {
        ImageView imageView, deleteView;
        TextView timeView;

        StoryRowHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.storyImage);
            timeView = view.findViewById(R.id.storyTime);
            deleteView = view.findViewById(R.id.deleteStory);
        }
    }
}

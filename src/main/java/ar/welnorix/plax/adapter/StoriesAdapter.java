/*
 * Binds each Contact of the list it was given to a story_row view (name, ring and avatar), with a
 * tap handler that starts StoryPlayer.
 */
package ar.welnorix.plax.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.welnorix.plax.models.Contact;
import ar.welnorix.plax.story.StoryPlayer;

import com.meetnewpeople.chatonline.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * The stories strip of the chats tab: one circle per contact with stories (AppGlobals.mediaItems),
 * a ring segment per story. A tap opens StoryPlayer on that contact ("position" in the list).
 */
public class StoriesAdapter extends RecyclerView.Adapter<StoriesAdapter.StoriesHolder> {

    /**
     * Kept by reference, not copied, so each change to the list needs a notify call on this
     * adapter before the rows show it.
     */
    ArrayList<Contact> contacts;

    public StoriesAdapter(ArrayList<Contact> contacts) {
        this.contacts = contacts;
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public StoriesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoriesHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.story_row, parent, false));
    }

    @Override
    public void onBindViewHolder(StoriesHolder holder, int position) {
        Contact contact = contacts.get(position);
        holder.name.setText(contact.name);
        holder.ring.a(contact.stories, holder.itemView.getContext());
        holder.ring.a(contact.stories.size(), holder.itemView.getContext());
        // A null or "no" avatar loads the bundled profile drawable, without the placeholder and
        // error images used for real links.
        if (contact.avatar == null || contact.avatar.equals("no"))
            Picasso.get().load(R.drawable.profile).into(holder.avatar);
        else
            Picasso.get().load(contact.avatar).placeholder(R.drawable.placeholder_gray).error(R.drawable.errorimg).into(holder.avatar);
        // The position is read with getAdapterPosition when tapped, not captured at bind time, so
        // it follows inserts and removals; while a row is being removed it can be NO_POSITION
        // (-1).
        holder.itemView.setOnClickListener(v -> v.getContext().startActivity(
                new Intent(v.getContext(), StoryPlayer.class).putExtra("position", holder.getAdapterPosition())));
    }

    static class StoriesHolder extends RecyclerView.ViewHolder {
        final CircleImageView avatar;
        final xute.storyview.StoryView ring;
        final TextView name;

        /**
         * Looks up the three views once per inflated row, so binding does no searching.
         */
        StoriesHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.storyAva);
            ring = itemView.findViewById(R.id.storyRing);
            name = itemView.findViewById(R.id.storyName);
        }
    }
}

package ar.welnorix.plax.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.welnorix.plax.chat.FavouriteDialog;
import ar.welnorix.plax.chat.MessageOptionsDialog;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import chat.model.DialogImpl;
import chat.model.MessageImpl;

import com.meetnewpeople.chatonline.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The starred messages: sender's avatar, text (or file name) and the time it was starred. A tap
 * opens FavouriteDialog (unstar), a long press the message menu (open chat); a file row has a
 * download button (FileDownloadClickListener) and its name opens the saved copy (FileRowContainer).
 */
public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.FavouriteHolder> {
    final ArrayList<DialogImpl> items;
    // The attachment of each row (link and file name of a file message), by position.
    final ArrayList<MessageImpl.Attachment> files = new ArrayList<>();
    Context context;
    SharedPreferences.Editor prefsEditor;
    final LinkDecoder urlEncoder = new LinkDecoder();

    public FavouriteAdapter(ArrayList<DialogImpl> items) {
        this.items = items;
    }

    @Override
    public FavouriteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        prefsEditor = context.getSharedPreferences("file", Context.MODE_PRIVATE).edit();
        return new FavouriteHolder(LayoutInflater.from(context).inflate(R.layout.favourite_row, parent, false), this);
    }

    @Override
    public void onBindViewHolder(FavouriteHolder holder, int position) {
        DialogImpl item = items.get(position);
        while (files.size() <= position) files.add(null);
        files.set(position, new MessageImpl.Attachment(item.getPhotoUrl(), item.getDescription()));
        holder.position = position;
        boolean file = "file".equals(item.getTitle());
        holder.textView.setText(file ? item.getDescription() : item.getLastMessage() == null ? item.getTitle() : urlEncoder.encode(item.getLastMessage()));
        holder.timeView.setText(AppBack.formatTime(item.getUpdatedAt(), context));
        String avatar = String.valueOf(urlEncoder.encode(item.getPhoto()));
        (avatar.equals("no") || avatar.equals("null") ? Picasso.get().load(R.drawable.profile) : Picasso.get().load(avatar))
                .placeholder(R.drawable.placeholder_gray).error(R.drawable.errorimg).into(holder.avatarView);
        holder.downloadView.setVisibility(file ? View.VISIBLE : View.GONE);
        holder.downloadView.setOnClickListener(new FileDownloadClickListener(this, position));
        holder.textView.setOnClickListener(file ? new FileRowContainer(holder) : null);
        holder.textView.setClickable(file);
        holder.itemView.setOnClickListener(v -> new FavouriteDialog(context, items.get(holder.position).getId()).show());
        holder.itemView.setOnLongClickListener(v -> {
            new MessageOptionsDialog((Activity) context, toMessage(items.get(holder.position)), "", 1, holder.position).show();
            return true;
        });
    }

    /**
     * The row as MessageLoader makes a message (type in title, id in thumbnail, avatar in groupId),
     * for the message menu whose "open chat" reads the id. Only chat messages can be starred.
     */
    MessageImpl toMessage(DialogImpl item) {
        String text = item.getLastMessage() == null ? null : urlEncoder.encode(item.getLastMessage());
        return new MessageImpl(item.getLastAuthor(), null, text, null, null, item.getTitle(), item.getId(), false, null, item.getPhoto(), false, true, false, null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The plain form of a stored link or text: messages keep them AES-encrypted; other text stays as it is. */
    static class LinkDecoder {
        final r.a.a.b_2 cipher = r.a.a.b_2.a(AppGlobals.keyPrefix, AppGlobals.hashSalt, new byte[16]);

        String encode(String stored) {
            String plain = cipher.decrypt(stored);
            return plain == null ? stored : plain;
        }
    }

    static class FavouriteHolder extends RecyclerView.ViewHolder {
        final FavouriteAdapter adapter;
        int position;
        ImageView avatarView, downloadView;
        TextView textView, timeView;

        FavouriteHolder(View itemView, FavouriteAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            avatarView = itemView.findViewById(R.id.avaF);
            textView = itemView.findViewById(R.id.textF);
            timeView = itemView.findViewById(R.id.timeF);
            downloadView = itemView.findViewById(R.id.downloadF);
        }
    }
}

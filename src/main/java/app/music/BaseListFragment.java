/*
 * Shows a RecyclerView of Item rows and fills it through a loader once the audio read permission
 * is held. onViewCreated either calls load at once or adds a PermissionFragment child, which calls
 * load after a grant. load starts loader 0, whose callbacks LoaderForwarder passes to the
 * subclass's abstract methods, and the subclass is expected to hand the rows to the Adapter. A
 * song click stores the song in Selection, which rebinds every row so that only that song shows as
 * activated. Swipes reach the subclass through SwipeCallback.
 */
package app.music;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.model.MusicModel;

/**
 * A list of Item rows filled by the subclass's loader (loader 0) once the audio read permission
 * is granted (asked through PermissionFragment). Until items come the list shows the empty row.
 * A click on a song selects it.
 */
public abstract class BaseListFragment extends Fragment {

    /**
     * Starts with the single EmptyItem, so the list shows the no-music row until setItems replaces
     * it.
     */
    private final Adapter adapter = new Adapter(this);

    /**
     * Initialized after adapter, which it needs to redraw rows; field initializers run in order,
     * so adapter is already set here.
     */
    private final Selection selection = new Selection(adapter);

    private ModelHolder modelHolder;

    public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int position);

    public abstract boolean isItemViewSwipeEnabled();

    public abstract void onLoadFinished(Loader<List<Item>> loader, List<? extends Item> items);

    public abstract void onLoaderReset();

    public abstract Loader<List<Item>> onCreateLoader(int id, Bundle args);

    public Adapter getAdapter() {
        return adapter;
    }

    public Selection getSelection() {
        return selection;
    }

    /**
     * Made on first call; requireContext throws if the fragment is not attached, so call this only
     * while attached.
     */
    public ModelHolder getModelHolder() {
        if (modelHolder == null) {
            modelHolder = new ModelHolder(new MusicModel(requireContext()));
        }
        return modelHolder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        new ItemTouchHelper(new SwipeCallback(this)).attachToRecyclerView(list);
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // From API 33 audio files need READ_MEDIA_AUDIO; older versions use READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            load();
        } else if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(PermissionFragment.newInstance(permission), "permission").commit();
        }
    }

    void load() {
        // initLoader reuses loader 0 if it already exists, so a second call does not start a new
        // load but delivers its last result again.
        LoaderManager.getInstance(this).initLoader(0, null, new LoaderForwarder(this));
    }

    void removeItem(RecyclerView.ViewHolder viewHolder) {
        // The holder's current position in the adapter, which stays right after earlier removals.
        int position = viewHolder.getAdapterPosition();
        adapter.items.remove(position);
        // Notifying only this removal lets the other rows move into place instead of all being
        // rebound.
        adapter.notifyItemRemoved(position);
    }

    public static final class ModelHolder {
        private final MusicModel model;

        ModelHolder(MusicModel model) {
            this.model = model;
        }

        public MusicModel getModel() {
            return model;
        }
    }

    /** The selected song, or null. */
    public static final class Selection {
        private final Adapter adapter;
        /**
         * Compared by identity in onBindViewHolder, so an equal but different SongItem is not
         * shown as selected.
         */
        SongItem selected;

        Selection(Adapter adapter) {
            this.adapter = adapter;
        }

        public void select(SongItem item) {
            selected = item;
            // Rebinds every row so the previously selected song loses its activated state.
            adapter.notifyDataSetChanged();
        }
    }

    public static final class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final BaseListFragment fragment;
        final ArrayList<Item> items = new ArrayList<>();

        Adapter(BaseListFragment fragment) {
            this.fragment = fragment;
            items.add(EmptyItem.INSTANCE);
        }

        public void setItems(List<? extends Item> newItems) {
            // Clears first, so an empty newItems leaves no rows at all, not even the EmptyItem
            // row.
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // 1 for songs, 0 for title and empty rows; onCreateViewHolder picks the layout from
            // this.
            return items.get(position) instanceof SongItem ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The two-line layout gives songs a text2 view for the artist; other rows have only
            // text1, which is why text2 is looked up only for songs.
            View view = (View) new ViewInflater(parent).invoke(
                    viewType == 1 ? android.R.layout.simple_list_item_2 : android.R.layout.simple_list_item_1);
            // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Item item = items.get(position);
            TextView text = holder.itemView.findViewById(android.R.id.text1);
            if (item instanceof SongItem) {
                SongItem song = (SongItem) item;
                text.setText(song.getTitle());
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(song.getArtist());
                holder.itemView.setActivated(song == fragment.selection.selected);
                // A new listener on each bind, holding the song of this row.
                holder.itemView.setOnClickListener(new SongClickListener(fragment.selection, song));
            } else if (item instanceof TitleItem) {
                text.setText(((TitleItem) item).getTitle());
            } else {
                // Any other item, such as EmptyItem, shows the no-music text.
                text.setText(R.string.no_music_found);
            }
        }
    }

    static final class SongClickListener implements View.OnClickListener {
        private final Selection selection;
        private final SongItem song;

        SongClickListener(Selection selection, SongItem song) {
            this.selection = selection;
            this.song = song;
        }

        @Override
        public void onClick(View v) {
            selection.select(song);
        }
    }

    static final class LoaderForwarder implements LoaderManager.LoaderCallbacks<List<Item>> {
        private final BaseListFragment fragment;

        LoaderForwarder(BaseListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Loader<List<Item>> onCreateLoader(int id, Bundle args) {
            return fragment.onCreateLoader(id, args);
        }

        @Override
        public void onLoadFinished(Loader<List<Item>> loader, List<Item> data) {
            fragment.onLoadFinished(loader, data);
        }

        @Override
        public void onLoaderReset(Loader<List<Item>> loader) {
            fragment.onLoaderReset();
        }
    }

    static final class SwipeCallback extends ItemTouchHelper.Callback {
        private final BaseListFragment fragment;

        SwipeCallback(BaseListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // No drag directions; swipes go both ways, with start and end following the layout
            // direction.
            return makeMovementFlags(0, ItemTouchHelper.START | ItemTouchHelper.END);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return fragment.isItemViewSwipeEnabled();
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // The swipe direction is dropped; the subclass gets the holder and its adapter
            // position.
            fragment.onSwiped(viewHolder, viewHolder.getAdapterPosition());
        }
    }
}

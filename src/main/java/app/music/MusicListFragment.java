/*
 * Lists the tracks of the fragment's MusicModel. onCreateLoader builds a MusicLoader, whose
 * background load turns each Track into a SongItem. onLoadFinished hands a non-empty result to the
 * adapter; an empty result instead shows a toast and clears the selection. Swiping is reported as
 * disabled, while onSwiped still removes the holder when its int argument is 0.
 */
package app.music;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.model.MusicModel;
import app.model.Track;
import kotlin.jvm.internal.Intrinsics;

public final class MusicListFragment extends BaseListFragment {

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        // Only an int argument of 0 leads to removal; any other value leaves the list unchanged.
        if (position == 0) {
            this.removeItem(viewHolder);
        }
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Reports that item views cannot be swiped.
        return false;
    }

    @Override
    public void onLoadFinished(androidx.loader.content.Loader<List<Item>> loader, List<? extends Item> items) {
        Intrinsics.checkParameterIsNotNull(loader, "loader");

        // A null result is ignored, so neither the adapter nor the selection is touched.
        if (items != null) {
            if (!items.isEmpty()) {
                this.getAdapter().setItems(items);
            } else {
                Toast.makeText(this.requireContext(), R.string.no_music_found, Toast.LENGTH_LONG).show();
                // With no tracks there is nothing to select, so the selection is cleared by
                // selecting null.
                this.getSelection().select((SongItem) null);
            }
        }

    }

    @Override
    public void onLoaderReset() {
    }

    @Override
    public androidx.loader.content.Loader<List<Item>> onCreateLoader(int id, Bundle args) {
        Context context = this.requireContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
        MusicModel model = this.getModelHolder().getModel();
        // The loader's element type is List<? extends Item>, so it is cast through the raw Loader
        // type to match the declared return type.
        return (androidx.loader.content.Loader<List<Item>>) (androidx.loader.content.Loader) new MusicListFragment.MusicLoader(context, model);
    }

    /**
     * Builds list items off the main thread from the model given at construction.
     */
    private static final class MusicLoader extends androidx.loader.content.AsyncTaskLoader<List<? extends Item>> {

        private final MusicModel model;

        @Override
        @SuppressLint({"MissingPermission"})
        public List<Item> loadInBackground() {
            List<Track> tracks = this.model.getTracks();
            int size = tracks.size();
            ArrayList<Item> items = new ArrayList<>(size);

            // Each Track becomes a SongItem carrying only its title and artist, in model order;
            // the other arguments are fixed at 0 and false.
            for (int i = 0; i < size; i++) {
                Track track = tracks.get(i);
                items.add(new SongItem(0, track.getTitle(), track.getArtist(), false, false));
            }

            return items;
        }

        @Override
        protected void onStartLoading() {
            super.onStartLoading();
            // No result is cached to hand back, so every start of loading runs a fresh load.
            this.forceLoad();
        }

        public MusicLoader(Context context, MusicModel model) {
            super(context);
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(model, "musicModel");
            this.model = model;
        }
    }
}

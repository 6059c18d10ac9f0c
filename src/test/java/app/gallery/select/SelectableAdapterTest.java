/*
 * Checks CheckableAdapter's selection mode through a real RecyclerView inside a Robolectric
 * activity. Grid shows one TextView per MediaItem, and Events turns each listener callback into a
 * token. The whole callback sequence can then be compared as one string. The test taps rows before
 * and after a long press. It then binds a detached view as the select-all control and checks the
 * cap of three.
 */
package app.gallery.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.model.MediaItem;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectableAdapterTest {

    /**
     * Plain TextView holders and a count taken from the inherited items list; everything else
     * comes from CheckableAdapter.
     */
    static class Grid extends CheckableAdapter<RecyclerView.ViewHolder> {
        Grid(ArrayList<MediaItem> items) {
            super(items);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    static class Events implements SelectableAdapter.SelectionListener<RecyclerView.ViewHolder> {
        /**
         * Tokens are separated by spaces. A position is prefixed with + when selected and - when
         * deselected.
         */
        final StringBuilder log = new StringBuilder();
        public void onItemSelected(RecyclerView.ViewHolder holder, int position) { log.append("+").append(position).append(' '); }
        public void onItemDeselected(RecyclerView.ViewHolder holder, int position) { log.append("-").append(position).append(' '); }
        public void onLimitReached() { log.append("limit "); }
        public void onSelectionStarted() { log.append("start "); }
        public void onSelectionCleared() { log.append("clear "); }
    }

    @Test
    public void selectsAndUnselectsWithCallbacks() {
        ArrayList<MediaItem> items = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            MediaItem item = new MediaItem();
            item.setKey("item" + i);
            items.add(item);
        }
        Grid grid = new Grid(items);
        Events events = new Events();
        // Selection is enabled and capped at 3, and the listener is set, all before the list is
        // attached.
        grid.setSelectionEnabled(true);
        grid.setMaxSelection(3);
        grid.setSelectionListener(events);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(grid);
        activity.setContentView(list);
        // Runs pending main-looper work so the RecyclerView lays out its rows before getChildAt is
        // used.
        shadowOf(Looper.getMainLooper()).idle();

        list.getChildAt(0).performClick();          // not selecting yet: nothing happens
        list.getChildAt(0).performLongClick();      // starts selecting
        list.getChildAt(2).performClick();
        list.getChildAt(0).performClick();
        list.getChildAt(2).performClick();          // the last one: selection cleared (heard twice)
        // A plain tap logs nothing. The long press on row 0 logs start and then +0. Emptying the
        // selection on the last tap logs clear on both sides of -2.
        assertEquals("start +0 +2 -0 clear -2 clear ", events.log.toString());

        View selectAll = new View(activity);
        // Binding with true makes this view's click act on the whole list. Selection therefore
        // starts again and stops at the cap.
        grid.bindCheck(selectAll, true);
        selectAll.performClick();                   // stops at the maximum of 3
        assertEquals(3, grid.getSelectedCount());
        assertTrue(grid.isSelected(items.get(2)));
        // Only the last two tokens are checked: select-all ends by logging start and then limit.
        assertTrue(events.log.toString().endsWith("start limit "));
    }
}

/*
 * Supplies color swatches to a RecyclerView, each item being a view whose background is one color
 * from the list. Every holder gets a ColorClickListener when it is created, and that listener
 * later reads the colors and the listener from this adapter. If no list is given, twelve colors
 * from the app resources are used.
 */
package ar.welnorix.plax.story;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meetnewpeople.chatonline.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of color swatches; a tap reports the swatch color through ColorSelectionListener.
 */
public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ColorViewHolder> {

    /**
     * ColorClickListener reads this list by adapter position, so its indices must match the items
     * shown.
     */
    List<Integer> colors;

    /**
     * Stays null until setColorSelectionListener is called, so taps before that are ignored.
     */
    ColorPickerAdapter.ColorSelectionListener listener;

    private Context context;

    private LayoutInflater inflater;


    /**
     * Resolves twelve color resources into int colors through ContextCompat for the given context,
     * in the order listed, which is the item order when used as the default.
     */
    public static List<Integer> defaultColors(Context context) {

        ArrayList<Integer> colors = new ArrayList<>();

        colors.add(androidx.core.content.ContextCompat.getColor(context, R.color.blue_color_picker));

        colors.add(androidx.core.content.ContextCompat.getColor(context, R.color.brown_color_picker));

        colors.add(androidx.core.content.ContextCompat.getColor(context, R.color.green_color_picker));

        colors.add(androidx.core.content.ContextCompat.getColor(context, R.color.orange_color_picker));

        colors.add(androidx.core.content.ContextCompat.getColor(context, R.color.red_color_picker));

        colors.add(androidx.core.content.ContextCompat.getColor(context, R.color.black));

        colors.add(androidx.core.content.ContextCompat.getColor(context, R.color.red_orange_color_picker));

        colors.add(androidx.core.content.ContextCompat.getColor(context, R.color.sky_blue_color_picker));

        colors.add(androidx.core.content.ContextCompat.getColor(context, R.color.violet_color_picker));

        colors.add(androidx.core.content.ContextCompat.getColor(context, R.color.white));

        colors.add(androidx.core.content.ContextCompat.getColor(context, R.color.yellow_color_picker));

        colors.add(androidx.core.content.ContextCompat.getColor(context, R.color.yellow_green_color_picker));

        return colors;

    }


    /**
     * Delegates with defaultColors(context), so each adapter built this way gets its own new list
     * of twelve.
     */
    ColorPickerAdapter(Context context) {

        this(context, defaultColors(context));

        this.context = context;

        inflater = LayoutInflater.from(context);

    }


    /**
     * The list is kept by reference, so a caller that changes it must notify the adapter itself.
     */
    ColorPickerAdapter(Context context,

                       List<Integer> colors) {

        this.context = context;

        this.inflater = LayoutInflater.from(context);

        this.colors = colors;

    }


    // Number of colors shown.
    @Override

    public int getItemCount() {

        return colors.size();

    }


    public void setColorSelectionListener(ColorPickerAdapter.ColorSelectionListener listener) {

        this.listener = listener;

    }


    // Binds a color to its item view.
    @Override

    public void onBindViewHolder(ColorViewHolder holder, int position) {

        // The Integer is unboxed here, so a null element in the list would throw.
        int color = colors.get(position);

        holder.colorView.setBackgroundColor(color);

    }


    // Creates the item view for one color.
    @Override

    public ColorViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        // attachToRoot is false because RecyclerView adds the item view to its parent itself.
        View view = inflater.inflate(R.layout.color_picker_item_list, parent, false);

        return new ColorViewHolder(view);

    }


    public interface ColorSelectionListener {

        void onColorPicked(int colorCode);

    }


    class ColorViewHolder extends RecyclerView.ViewHolder {


        View colorView;

        public ColorViewHolder(View itemView) {

            super(itemView);

            colorView = itemView.findViewById(R.id.color_picker_view);

            // The listener is set once per holder, not on each bind, and looks up the position
            // only when tapped, so a recycled holder reports its current color.
            itemView.setOnClickListener(new ColorClickListener(this, ColorPickerAdapter.this));

        }

    }

}

/*
 * Backs a list widget with the given SettingItem list, showing each item's title in a setting_row
 * view.
 */
package ar.welnorix.plax.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ar.welnorix.plax.items.SettingItem;

import com.meetnewpeople.chatonline.R;

import java.util.ArrayList;

/**
 * The rows of the settings list, one title each.
 */
public class SettingAdapter extends BaseAdapter {
    final ArrayList<SettingItem> items;
    final Context context;

    public SettingAdapter(ArrayList<SettingItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SettingItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the item's own getPosition value, not its index, so an item-click handler
        // receives that value as its id.
        return items.get(position).getPosition();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Only a null view is inflated; the title is set on every call, so a recycled row shows
        // its new item's title.
        if (view == null) view = LayoutInflater.from(context).inflate(R.layout.setting_row, parent, false);
        ((TextView) view.findViewById(R.id.titleS)).setText(items.get(position).getTitle());
        return view;
    }
}

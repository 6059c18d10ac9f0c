/*
 * Builds a fresh popup on each tap from a string array, giving each item its array index as id,
 * then uses that id directly as an index into SCREENS to start the chosen activity.
 */
package ar.welnorix.plax;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.meetnewpeople.chatonline.R;

/**
 * The home screen's menu (R.array.home_menu): starred messages, blocked users, muted users,
 * settings and my QR code, each opening its screen.
 */
class HomeMenuClickListener implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    /**
     * Order must match R.array.home_menu: the title at index i opens SCREENS[i], and a sixth title
     * would index past the end of this array.
     */
    static final Class<?>[] SCREENS = {Favourite.class, Block.class, Mute.class, Setting.class, Qr.class};
    final MainActivity main;

    HomeMenuClickListener(MainActivity main) {
        this.main = main;
    }

    @Override
    public void onClick(View view) {
        PopupMenu menu = new PopupMenu(main, view);
        String[] titles = main.getResources().getStringArray(R.array.home_menu);
        for (int i = 0; i < titles.length; i++) menu.getMenu().add(0, i, i, titles[i]);
        menu.setOnMenuItemClickListener(this);
        menu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        main.startActivity(new Intent(main, SCREENS[item.getItemId()]));
        return true;
    }
}

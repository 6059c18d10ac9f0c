/*
 * Rebuilds the favourites screen from a value snapshot while favourite.auth.a() is non-null. With
 * data, each child becomes a DialogImpl in the shared profiles list. That list is sorted, wrapped
 * in a new adapter and stored, and the list views are shown. Without data, the list is emptied and
 * stored, an empty adapter is set, and the placeholder image is shown in place of the list.
 */
package ar.welnorix.plax;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import ar.welnorix.plax.adapter.FavouriteAdapter;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

class FavouriteValueListener implements com.google.firebase.database.C {
  final Favourite favourite;

  FavouriteValueListener(Favourite favouritex) {
    favourite = favouritex;
  }

  @Override
  public void a(com.google.firebase.database.d_2 dataSnapshot) {

    if(favourite.auth.a() != null) {

      if (dataSnapshot.a()) {

        ((AppBack) favourite.getApplication()).deleteFavourites();
        AppGlobals.profiles.clear();

        for (com.google.firebase.database.d_2 sn : dataSnapshot.b()) {

          chat.model.DialogImpl dialog = sn.a(chat.model.DialogImpl.class);

          AppGlobals.profiles.add(dialog);
        }

        // Sorting happens before the adapter is built, so the adapter sees the ordered list.
        Favourite.sortProfilesByTime();

        favourite.adapter = new FavouriteAdapter(AppGlobals.profiles);
        favourite.adapter.notifyItemRangeChanged(0, AppGlobals.profiles.size());
        favourite.adapter.notifyDataSetChanged();

        favourite.recyclerView.setAdapter(favourite.adapter);

        ((AppBack) favourite.getApplication()).storeFavourites();

        favourite.soraImage.setVisibility(View.GONE);
        favourite.recyclerView.setVisibility(View.VISIBLE);
        favourite.bgImage.setVisibility(View.VISIBLE);

      } else {

        ((AppBack) favourite.getApplication()).deleteFavourites();
        AppGlobals.profiles.clear();
        ((AppBack) favourite.getApplication()).storeFavourites();

        favourite.adapter = new FavouriteAdapter(AppGlobals.profiles);
        favourite.adapter.notifyItemRangeRemoved(0, AppGlobals.profiles.size());
        favourite.adapter.notifyDataSetChanged();

        favourite.recyclerView.setAdapter(favourite.adapter);

        // Only the empty branch sets a layout manager here.
        favourite.recyclerView.setLayoutManager(new LinearLayoutManager(favourite));
        favourite.soraImage.setVisibility(View.VISIBLE);
        favourite.recyclerView.setVisibility(View.GONE);
        favourite.bgImage.setVisibility(View.GONE);

      }
    }

  }

  @Override
  public void a(com.google.firebase.database.e_2 databaseError) {
  }
}

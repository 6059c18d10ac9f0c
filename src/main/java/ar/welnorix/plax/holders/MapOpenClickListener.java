/*
 * Opens the Map activity for a location message. It runs only when the sender's location string
 * splits on commas into exactly two parts. The parts are kept on the holder as latitude and
 * longitude, then sent as extras with the message id, thumbnail and AppGlobals chat avatar and
 * name.
 */
package ar.welnorix.plax.holders;

import android.content.Intent;
import android.view.View;

import ar.welnorix.plax.Map;
import ar.welnorix.plax.global.AppGlobals;
import chat.model.MessageImpl;

class MapOpenClickListener implements View.OnClickListener{

    final MediaMessageHolder holder;
    final MessageImpl item;

    MapOpenClickListener(MediaMessageHolder holder, MessageImpl item){
        this.holder = holder;
        this.item = item;
    }
    @Override
    public void onClick(View v) {

        // stored as "lat,lng"
        holder.coordinates = item.getSender().getLocation().split(",");
        // "12.5,-3.1" gives two parts and opens the map. A string with no comma, or with three
        // values, gives another count and the click does nothing.
        if (holder.coordinates.length==2) {
            holder.latitude = holder.coordinates[0];
            holder.longitude = holder.coordinates[1];


            Intent intent = new Intent(AppGlobals.appContext, Map.class);
            intent.putExtra("lat", holder.latitude);
            intent.putExtra("lng", holder.longitude);
            intent.putExtra("from", item.getId());
            intent.putExtra("Mid", item.getThumbnail());
            intent.putExtra("ava", AppGlobals.chatAvatar);
            intent.putExtra("name", AppGlobals.chatName);
            // Starting an activity from a context that is not an Activity requires this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppGlobals.appContext.startActivity(intent);
        }
    }

}

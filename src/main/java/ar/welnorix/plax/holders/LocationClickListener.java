/*
 * On a click on a location message, it splits the sender's location string into latitude and
 * longitude. It stores the parts on the holder and in MessageViewHolder's static fields, then
 * starts the Map activity with the coordinates, the message ids and the account's own avatar and
 * name as extras.
 */
package ar.welnorix.plax.holders;

import android.content.Intent;
import android.view.View;

import ar.welnorix.plax.Map;
import ar.welnorix.plax.global.AppGlobals;
import chat.model.MessageImpl;

class LocationClickListener implements View.OnClickListener {
    final MessageViewHolder holder;
    final MessageImpl message;

    LocationClickListener(MessageViewHolder holder, MessageImpl message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        // stored as "lat,lng"
        holder.coordinates = message.getSender().getLocation().split(",");
        // Only exactly two parts open the map. For example, "12.5,-3.1" gives {"12.5","-3.1"},
        // while a value with no comma or with extra commas does nothing.
        if (holder.coordinates.length == 2) {

            // latitude and longitude are static, so the last clicked location is shared by every
            // MessageViewHolder.
            MessageViewHolder.latitude = holder.coordinates[0];
            MessageViewHolder.longitude = holder.coordinates[1];
            Intent intent = new Intent(AppGlobals.appContext, Map.class);
            intent.putExtra("lat", MessageViewHolder.latitude);
            intent.putExtra("lng", MessageViewHolder.longitude);
            intent.putExtra("from", message.getId());
            intent.putExtra("Mid", message.getMessageId());
            intent
                    .putExtra("ava", AppGlobals.myAvatar);
            intent.putExtra("name", AppGlobals.myName);
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity starts from the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppGlobals.appContext.startActivity(intent);
        }
    }
}

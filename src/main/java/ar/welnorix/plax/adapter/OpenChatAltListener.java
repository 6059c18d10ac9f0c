/*
 * Opens the Chat screen for one row of the ContactsAdapter's contacts, putting that contact's id,
 * name, avatar, phone and screen values and a ccode of 1 into the intent.
 */
package ar.welnorix.plax.adapter;

import android.content.Intent;
import android.view.View;

import ar.welnorix.plax.Chat;

class OpenChatAltListener implements View.OnClickListener{
    final ContactsAdapter activity;
    final int position;
    OpenChatAltListener(ContactsAdapter activity, int position){
        this.activity = activity;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.appContext, Chat.class);
        intent.putExtra("id", activity.contacts.get(position).getId());
        intent.putExtra("name", activity.contacts.get(position).getName());
        intent.putExtra("ava", activity.contacts.get(position).getAvatar());
        intent.putExtra("phone", activity.contacts.get(position).getPhone());
        intent.putExtra("ccode", 1);
        intent.putExtra("screen", activity.contacts.get(position).getScreen());
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.appContext.startActivity(intent);
    }
}

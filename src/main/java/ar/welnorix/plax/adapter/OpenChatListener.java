/*
 * On tap, starts Chat with the id, name, avatar, phone and screen of the contact at the stored
 * position in ContactsAdapter.contacts, plus a ccode extra of 1.
 */
package ar.welnorix.plax.adapter;

import android.content.Intent;
import android.view.View;

import ar.welnorix.plax.Chat;

class OpenChatListener implements View.OnClickListener{
    final ContactsAdapter activity;
    final int position;
    OpenChatListener(ContactsAdapter activity, int position){
        this.activity = activity;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.appContext, Chat.class);
        // The list is read when tapped, so whichever entry sits at that position at that moment is
        // the one opened.
        intent.putExtra("id", activity.contacts.get(position).getId());
        intent.putExtra("name", activity.contacts.get(position).getName());
        intent.putExtra("ava", activity.contacts.get(position).getAvatar());
        intent.putExtra("phone", activity.contacts.get(position).getPhone());
        intent.putExtra("ccode", 1);
        intent.putExtra("screen", activity.contacts.get(position).getScreen());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.appContext.startActivity(intent);
    }
}

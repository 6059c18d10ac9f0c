package ar.welnorix.plax.chat2;

import android.content.Intent;
import android.view.View;

import ar.welnorix.plax.Contacts;

/**
 * The call log's button opens the contacts, where a call is started.
 */
class CallsFabClickListener implements View.OnClickListener {
    final CallsFragment fragment;

    CallsFabClickListener(CallsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.activity, Contacts.class));
    }
}

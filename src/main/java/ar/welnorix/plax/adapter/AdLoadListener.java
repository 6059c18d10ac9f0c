package ar.welnorix.plax.adapter;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * The native ad of a contact row: shown on every fifth row once loaded, hidden otherwise.
 */
class AdLoadListener extends AdListener {
    final int position;
    final ContactsAdapter.ContactViewHolder holder;

    AdLoadListener(ContactsAdapter adapter, int position, ContactsAdapter.ContactViewHolder holder) {
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        holder.adView.setVisibility(View.GONE);
    }

    @Override
    public void d() {
        holder.adView.setVisibility(position % 5 == 0 ? View.VISIBLE : View.GONE);
    }
}

/*
 * Ad listener for one GroupUserListAdapter row that controls whether the row's ad view is shown.
 * The failure callback and a() hide the view; d() shows it only for positions that are multiples
 * of five. c() and e() only forward to super.
 */
package ar.welnorix.plax.adapter;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdVisibilityListener extends AdListener {

    final GroupUserListAdapter contactActivity;
    final int position;
    final GroupUserListAdapter.UserViewHolder holder;

    AdVisibilityListener(GroupUserListAdapter selectUserAdapter, int pos, GroupUserListAdapter.UserViewHolder holder1) {
        this.contactActivity = selectUserAdapter;
        this.position = pos;
        this.holder = holder1;
    }

    @Override
    public void a() {
        super.a ();
        holder.adView.setVisibility(View.GONE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        holder.adView.setVisibility(View.GONE);

    }


    @Override
    public void c() {
        super.c();
    }

    @Override
    public void d() {
        super.d();
        // Only every fifth row shows its ad
        if (position % 5 == 0) {
            holder.adView.setVisibility(View.VISIBLE);
        }else {
            holder.adView.setVisibility(View.GONE);
        }
    }

    @Override
    public void e() {
        super.e();
    }
}

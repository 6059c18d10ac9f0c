/*
 * Ad callbacks for the adView inside a UserAdapter row. A failed load or a() hides the view. d()
 * shows it only on rows whose bound position is a multiple of five. c() and e() only call the
 * superclass.
 */
package ar.welnorix.plax.adapter;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class ListAdListener extends AdListener {
    final UserAdapter adapter;
    final int position;
    final UserAdapter.UserViewHolder holder;

    ListAdListener(UserAdapter adapter, int position, UserAdapter.UserViewHolder holder) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void a() {
        super.a();

        holder.adView.setVisibility(View.GONE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Hiding on failure collapses the row's ad slot instead of leaving an empty view.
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
            // For example, position 10 gives 10 % 5 == 0 and the ad is visible, while position 7
            // gives 2 and it is hidden.
            holder.adView.setVisibility(View.VISIBLE);
        } else {
            holder.adView.setVisibility(View.GONE);
        }
    }

    @Override
    public void e() {
        super.e();
    }
}

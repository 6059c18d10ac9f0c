/*
 * Hides or shows one call row's ad view as its ad events arrive, using the row position captured
 * at bind time: a() and a failed load hide it, and d() shows it only on positions divisible by
 * five.
 */
package ar.welnorix.plax.adapter;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class CallAdListener extends AdListener{
    final CallsAdapter adapter;
    final int position;
    final CallsAdapter.CallViewHolder holder;
    CallAdListener(CallsAdapter adapter, int position, CallsAdapter.CallViewHolder holder){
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
        super.onAdFailedToLoad(errorCode);
        holder.adView.setVisibility(View.GONE);
    }

    @Override
    public void c() {
        super.c();
    }

    @Override
    public void d() {
        // Both branches set visibility, so a reused holder drops the earlier row's state; for
        // example, position 10 shows the ad and position 12 hides it.
        super.d();
        // Only every fifth row shows its ad
        if (position % 5 == 0){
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

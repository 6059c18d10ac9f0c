/*
 * Hides the banner and clears Group.bannerVisible. Both are static, so the hidden state is shared
 * by every Group instance.
 */
package ar.welnorix.plax.Groups;

import android.view.View;

class HideBannerClickListener implements View.OnClickListener {

    final Group group;

    HideBannerClickListener(Group group) {
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        Group.bannerVisible = false;
        Group.banner.setVisibility(View.GONE);
    }

}

/*
 * Shows the offline banner when the network drops and hides it when the network returns. It acts
 * only when availability differs from the group's lastNetworkState, which it then updates.
 */
package ar.welnorix.plax.Groups;

import android.view.View;

import ar.welnorix.plax.global.AppGlobals;

class VisibilityUpdateTask implements Runnable {

    final GroupRefHolder parent;

    VisibilityUpdateTask(GroupRefHolder parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // For example, a stored true with the network now down shows the banner; a second run that
        // is still offline does nothing.
        if (parent.group.lastNetworkState != AppGlobals.isNetworkAvailable(parent.group)){
            if (!AppGlobals.isNetworkAvailable(parent.group)){
                parent.group.offlineBanner.setVisibility(View.VISIBLE);
            } else {
                parent.group.offlineBanner.setVisibility(View.GONE);
            }
            parent.group.lastNetworkState = AppGlobals.isNetworkAvailable(parent.group);
        }
    }

}

/*
 * Registered on a download request by StorageDownloadPermissionListener, which it keeps as owner;
 * its pause callback takes no action.
 */
package ar.welnorix.plax.holders;

class DownloadPauseListener implements c.c.d_2 {
    final StorageDownloadPermissionListener owner;

    DownloadPauseListener(StorageDownloadPermissionListener owner){
        this.owner = owner;
    }

    @Override
    public void onPause() {

    }
}

/*
 * Registered on a download request by StorageDownloadPermissionListener, which it keeps as owner;
 * its progress callback ignores the value it is given.
 */
package ar.welnorix.plax.holders;

class DownloadProgressListener implements c.c.e_2 {
    final StorageDownloadPermissionListener owner;

    DownloadProgressListener(StorageDownloadPermissionListener owner){
        this.owner = owner;
    }

    @Override
    public void a(c.c.k_2 progress) {

    }
}

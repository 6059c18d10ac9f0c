/*
 * Holds the StorageDownloadPermissionListener that creates it and registers it on a download
 * request.
 */
package ar.welnorix.plax.holders;

class DownloadErrorListener implements c.c.b_2 {
    final StorageDownloadPermissionListener owner;

    DownloadErrorListener(StorageDownloadPermissionListener owner){
        this.owner = owner;
    }


}

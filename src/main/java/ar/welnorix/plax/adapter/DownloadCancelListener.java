package ar.welnorix.plax.adapter;

/**
 * Cancel callback attached to each file download, holding the permission listener that created it.
 */
class DownloadCancelListener implements c.c.b_2 {
    final FilePermissionListener parent;

    DownloadCancelListener(FilePermissionListener parent){
        this.parent = parent;
    }
}

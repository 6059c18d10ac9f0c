/*
 * Progress callback attached to each file download; progress updates arrive and are ignored.
 */
package ar.welnorix.plax.adapter;

class DownloadProgressListener implements c.c.e_2{
    final FilePermissionListener parent;

    DownloadProgressListener(FilePermissionListener parent){
        this.parent = parent;
    }

    @Override
    public void a(c.c.k_2 progress) {

    }
}

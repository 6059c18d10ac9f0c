package ar.welnorix.plax;

import c.e.b.a.f.e_2;
import c.e.b.a.f.k_2;

/**
 * Completion is ignored, whether the save succeeded or failed.
 */
class ListSaveCompleteListener implements e_2<Void> {
    final ListSaver owner;

    ListSaveCompleteListener(ListSaver listSaver) {
        this.owner = listSaver;
    }

    @Override
    public void a(k_2<Void> task) {
    }
}

package ar.welnorix.plax;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.util.List;

/**
 * Writes one of my id lists (node Block or Mute) as <node>/<me>/list; the outcome is ignored
 * (ListSaveCompleteListener).
 */
class ListSaver {
    final String node;

    ListSaver(String node) {
        this.node = node;
    }

    void save(List<String> ids) {
        FirebaseDatabase.getInstance().getReference(node).child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("list")
                .a(ids).addOnCompleteListener(new ListSaveCompleteListener(this));
    }
}

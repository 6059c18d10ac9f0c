// Stand-in for the unidentified ringtone-picker dialog: lists the system sounds (RingtoneManager) and reports the choice to its activity.
package u.a.a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class l_2 extends DialogFragment {
    /** The activity that shows the dialog implements this to hear the chosen sound. */
    public interface OnRingtonePickedListener {
        void onRingtonePicked(String name, Uri uri);
    }

    private String title;
    private int streamType = AudioManager.STREAM_RING;
    /** Option switches a(), c(), d(), e(), f() of the unidentified library; kept, their meaning is unknown. */
    public final boolean[] options = new boolean[5];
    private final ArrayList<String> names = new ArrayList<>();
    private final ArrayList<Uri> uris = new ArrayList<>();

    public l_2 a(String title) { this.title = title; return this; }

    /** The audio stream of the sounds: STREAM_NOTIFICATION lists notification sounds, any other ringtones. */
    public l_2 a(int streamType) { this.streamType = streamType; return this; }

    public l_2 a() { options[0] = true; return this; }
    public l_2 c() { options[1] = true; return this; }
    public l_2 d() { options[2] = true; return this; }
    public l_2 e() { options[3] = true; return this; }
    public l_2 f() { options[4] = true; return this; }

    /** An extra first entry, e.g. the default ringtone. */
    public l_2 a(String name, Uri uri) {
        names.add(name);
        uris.add(uri);
        return this;
    }

    /** show(fragmentManager) */
    public void a(FragmentManager manager) {
        show(manager, "ringtone_picker");
    }

    @Override
    public Dialog onCreateDialog(Bundle state) {
        ArrayList<String> shownNames = new ArrayList<>(names);
        ArrayList<Uri> shownUris = new ArrayList<>(uris);
        try {
            RingtoneManager manager = new RingtoneManager(requireActivity());
            manager.setType(streamType == AudioManager.STREAM_NOTIFICATION ? RingtoneManager.TYPE_NOTIFICATION : RingtoneManager.TYPE_RINGTONE);
            Cursor cursor = manager.getCursor();
            while (cursor != null && cursor.moveToNext()) {
                shownNames.add(cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX));
                shownUris.add(manager.getRingtoneUri(cursor.getPosition()));
            }
        } catch (RuntimeException ignored) {
            // No sound library on this device: only the extra entries are listed.
        }
        return new AlertDialog.Builder(requireActivity())
                .setTitle(title)
                .setItems(shownNames.toArray(new String[0]), (d, which) -> {
                    if (getActivity() instanceof OnRingtonePickedListener) {
                        ((OnRingtonePickedListener) getActivity()).onRingtonePicked(shownNames.get(which), shownUris.get(which));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}

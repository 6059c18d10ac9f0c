/*
 * Download callback for a voice note. On success it saves directory plus displayName in the
 * holder's preferences and passes that same path to requestDownloadPermission. On error it only
 * shows a cannot-play toast.
 */
package ar.welnorix.plax.holders;

import android.widget.Toast;

import c.c.a_2;
import c.c.c_2;

import com.meetnewpeople.chatonline.R;
import ar.welnorix.plax.global.AppGlobals;

class VoicePlaybackCallback implements c_2 {
    final VoiceNotePermissionListener owner;
    final String directory;

    VoicePlaybackCallback(VoiceNotePermissionListener owner, String directory){
        this.owner = owner;
        this.directory = directory;
    }
    @Override
    public void a() {
        // The "voice_" plus quoted-URL key matches the one VoiceNotePermissionListener reads, so a
        // later play finds this file instead of downloading again.
        owner.holder.holder.preferencesEditor.putString("voice_"+owner.holder.item.getQuotable().getUrl(), directory+ owner.holder.holder.displayName);
        owner.holder.holder.preferencesEditor.apply();
        owner.holder.holder.requestDownloadPermission(directory+ owner.holder.holder.displayName);
    }

    @Override
    public void a(a_2 error) {
        Toast.makeText(AppGlobals.appContext, AppGlobals.appContext.getResources().getString(R.string.cannot_play), Toast.LENGTH_SHORT).show();
    }
}

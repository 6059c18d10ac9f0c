/*
 * Callbacks built by VoicePermissionListener with a folder path. a() records the full file path
 * and passes it on, and a(error) shows the cannot_play toast.
 */
package ar.welnorix.plax.holders;

import android.widget.Toast;

import c.c.a_2;

import com.meetnewpeople.chatonline.R;

import static ar.welnorix.plax.global.AppGlobals.appContext;

class VoicePlaybackListener implements c.c.c_2 {
    final VoicePermissionListener holder;
    final String path;

    VoicePlaybackListener(VoicePermissionListener voicePermissionListener, String str) {
        this.holder = voicePermissionListener;
        this.path = str;
    }

    @Override
    public void a() {
        // Saves path plus fileName under "voice_" followed by the voice URL, then passes the same
        // full path to requestStoragePermission. No separator is added between them, so path needs
        // its own trailing one.
        this.holder.holder.holder.preferencesEditor.putString("voice_" + this.holder.holder.message.getVoice().getUrl(), this.path + this.holder.holder.holder.fileName);
        this.holder.holder.holder.preferencesEditor.apply();
        this.holder.holder.holder.requestStoragePermission(this.path + this.holder.holder.holder.fileName);
    }

    @Override
    public void a(a_2 error) {
        Toast.makeText(appContext, appContext.getResources().getString(R.string.cannot_play), Toast.LENGTH_SHORT).show();
    }
}

/*
 * Finishes IncAudioActivity once AudioRejectUpdater's second incall write succeeds; on failure the
 * screen stays open.
 */
package ar.welnorix.plax.calls;

class AudioRejectFinisher implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final AudioRejectUpdater realParent;

    AudioRejectFinisher(AudioRejectUpdater audioRejectUpdater) {
        this.realParent = audioRejectUpdater;
    }

    @Override
    public void onSuccess(Void result) {
        this.realParent.activity.finish();
    }
}

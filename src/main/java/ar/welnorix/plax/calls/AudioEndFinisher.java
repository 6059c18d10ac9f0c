/*
 * Finishes IncAudioActivity once AudioEndUpdater's second incall write succeeds; if that write
 * fails, finish() is never called from here.
 */
package ar.welnorix.plax.calls;

class AudioEndFinisher implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final AudioEndUpdater realParent;

    AudioEndFinisher(AudioEndUpdater audioEndUpdater) {
        this.realParent = audioEndUpdater;
    }

    @Override
    public void onSuccess(Void result) {
        this.realParent.activity.finish();
    }
}

/*
 * Final stage of a voice send: once the audio Uri task succeeds, it reads the recording's
 * duration, fills the shared values map and calls owner.send with a "Voice <duration>" summary
 * passed through encryption.d. It follows the VideoSendListener pattern without a thumbnail step
 * and stores the link under linkV.
 */
package ar.welnorix.plax.chat;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Map;

class VoiceSendListener implements OnCompleteListener<Uri> {
    final MediaUploader outer;
    final Map values;final Object time;
    VoiceSendListener(MediaUploader outer, Map values, Object time) {
        this.outer=outer;
        this.values = values;
        this.time = time;
    }
    @Override
    public void onComplete(Task<Uri> task) {
        if(task.isSuccessful()) {
            Uri downloadUrl = task.getResult();MediaMetadataRetriever retriever=new MediaMetadataRetriever();
            retriever.setDataSource(outer.owner.activity,Uri.parse(outer.owner.message.getVoice().getUri()));
            // This local time shadows the field, which is why the map and send below use
            // this.time.
            String time=retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing duration becomes 0 instead of reaching parseLong; e.g. "3000" parses to
            // 3000 before formatDuration.
            long duration=time!=null?Long.parseLong(time):0;
            // Errors from release are ignored, then the Uri is stored under linkV after
            // encryption.d.
            try { retriever.release(); } catch (java.io.IOException e) { }values.put("linkV", outer.owner.encryption.d(String.valueOf(downloadUrl)));
            values.put("time", this.time);
            values.put("messId",outer.owner.message.getMessId() );values.put("react", "no");
            values.put("avatar",outer.owner.encryption.d(outer.owner.message.getAvatar()));
            values.put("chat", outer.owner.message.isChat());values.put("duration",outer.owner.formatDuration(duration));
            values.put("seen", false);values.put("type","voice");
            values.put("deleted",false);values.put("statue","✔");
            values.put("reply",outer.owner.encryption.d(outer.owner.message.getReply()));
            values.put("forw",outer.owner.message.getForw());
            values.put("call",outer.owner.message.getCall());
            values.put("from",outer.owner.message.getId());outer.owner.send(outer.owner.encryption.d("Voice "+outer.owner.formatDuration(duration)),outer.owner.message.getMessId(),this.time,this.values);
        }
    }
}

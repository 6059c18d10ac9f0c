/*
 * Final stage of a video send: after the thumbnail Uri task succeeds, it reads the local video's
 * duration, fills the shared values map and calls owner.send with a summary text. The video Uri
 * from VideoUploadListener goes through encryption.d into linkVideo, while the thumbnail Uri is
 * stored as plain text under thumb.
 */
package ar.welnorix.plax.chat;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class VideoSendListener implements OnCompleteListener<Uri>{
    final VideoUploadListener outer;final Uri videoUri;
    VideoSendListener(VideoUploadListener outer, Uri videoUri) {
        this.outer=outer;
        this.videoUri = videoUri;
    }
    @Override
    public void onComplete(Task<Uri> task) {
        if(task.isSuccessful()) {
            Uri thumbDownloadUrl =task.getResult();MediaMetadataRetriever retriever=new MediaMetadataRetriever();
            long duration;
            // A null or non-numeric duration string makes parseLong throw NumberFormatException, a
            // RuntimeException, so duration falls back to 0; a failing setDataSource ends the same
            // way.
            try {
            retriever.setDataSource(outer.outer.owner.activity,Uri.parse(outer.outer.owner.message.getVideo().getUri()));
            String time=retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration=Long.parseLong(time);
            } catch (RuntimeException e) {
            duration=0;
            } finally {
            // release runs in finally so the retriever is freed on both paths; its IOException is
            // ignored.
            try { retriever.release(); } catch (java.io.IOException e) { }
            }
            outer.values.put("linkVideo", outer.outer.owner.encryption.d(String.valueOf(videoUri)));
            outer.values.put("time", outer.time);outer.values.put("messId",outer.outer.owner.message.getMessId() );
            outer.values.put("react", "no");
            outer.values.put("avatar",outer.outer.owner.encryption.d(outer.outer.owner.message.getAvatar()));
            outer.values.put("chat", outer.outer.owner.message.isChat());
            outer.values.put("thumb", String.valueOf(thumbDownloadUrl));
            outer.values.put("duration",outer.outer.owner.formatDuration(duration));
            outer.values.put("seen", false);outer.values.put("type","video");outer.values.put("deleted",false);
            outer.values.put("statue","✔");outer.values.put("reply",outer.outer.owner.encryption.d(outer.outer.owner.message.getReply()));
            outer.values.put("forw",outer.outer.owner.message.getForw());outer.values.put("call",outer.outer.owner.message.getCall());
            outer.values.put("from",outer.outer.owner.message.getId());
            // The summary is "Video " plus the formatted duration, passed through encryption.d and
            // sent alongside messId, the shared time and the filled map.
            outer.outer.owner.send(outer.outer.owner.encryption.d("Video "+outer.outer.owner.formatDuration(duration)),outer.outer.owner.message.getMessId(),outer.time,outer.values);
        }
    }
}

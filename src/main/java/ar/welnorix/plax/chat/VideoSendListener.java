package ar.welnorix.plax.chat;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import c.e.b.a.f.e_2;
import c.e.b.a.f.k_2;

class VideoSendListener implements e_2<Uri>{
    final VideoUploadListener outer;final Uri videoUri;
    VideoSendListener(VideoUploadListener outer, Uri videoUri) {
        this.outer=outer;
        this.videoUri = videoUri;
    }
    @Override
    public void a(k_2<Uri> task) {
        if(task.e()) {
            Uri thumbDownloadUrl =task.b();MediaMetadataRetriever retriever=new MediaMetadataRetriever();
            retriever.setDataSource(outer.outer.dialog.context,Uri.parse(outer.outer.dialog.message.getVideo().getUri()));
            String time=retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long duration=Long.parseLong(time);
            retriever.release();
            outer.values.put("linkVideo", outer.outer.dialog.cipher.d(String.valueOf(videoUri)));
            outer.values.put("time", outer.time);outer.values.put("messId",outer.outer.dialog.message.getMessId() );
            outer.values.put("react", "no");
            outer.values.put("avatar",outer.outer.dialog.cipher.d(outer.outer.dialog.message.getAvatar()));
            outer.values.put("chat", outer.outer.dialog.message.isChat());
            outer.values.put("thumb", String.valueOf(thumbDownloadUrl));
            outer.values.put("duration",outer.outer.dialog.formatDuration(duration));
            outer.values.put("seen", false);outer.values.put("type","video");outer.values.put("deleted",false);
            outer.values.put("statue","✔");outer.values.put("reply",outer.outer.dialog.cipher.d(outer.outer.dialog.message.getReply()));
            outer.values.put("forw",outer.outer.dialog.message.getForw());outer.values.put("call",outer.outer.dialog.message.getCall());
            outer.values.put("from",outer.outer.dialog.message.getId());
            outer.outer.dialog.sendMessage(outer.outer.dialog.cipher.d("Video "+outer.outer.dialog.formatDuration(duration)),outer.outer.dialog.message.getMessId(),outer.time,outer.values);
        }
    }
}

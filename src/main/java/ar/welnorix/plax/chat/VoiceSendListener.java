package ar.welnorix.plax.chat;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import c.e.b.a.f.e_2;
import c.e.b.a.f.k_2;

import java.util.Map;

class VoiceSendListener implements e_2<Uri> {
    final MediaUploader outer;
    final Map values;final Object time;
    VoiceSendListener(MediaUploader outer, Map values, Object time) {
        this.outer=outer;
        this.values = values;
        this.time = time;
    }
    @Override
    public void a(k_2<Uri> task) {
        if(task.e()) {
            Uri downloadUrl = task.b();MediaMetadataRetriever retriever=new MediaMetadataRetriever();
            retriever.setDataSource(outer.dialog.context,Uri.parse(outer.dialog.message.getVoice().getUri()));
            String time=retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long duration=Long.parseLong(time);
            retriever.release();values.put("linkV", outer.dialog.cipher.d(String.valueOf(downloadUrl)));
            values.put("time", this.time);
            values.put("messId",outer.dialog.message.getMessId() );values.put("react", "no");
            values.put("avatar",outer.dialog.cipher.d(outer.dialog.message.getAvatar()));
            values.put("chat", outer.dialog.message.isChat());values.put("duration",outer.dialog.formatDuration(duration));
            values.put("seen", false);values.put("type","voice");
            values.put("deleted",false);values.put("statue","✔");
            values.put("reply",outer.dialog.cipher.d(outer.dialog.message.getReply()));
            values.put("forw",outer.dialog.message.getForw());
            values.put("call",outer.dialog.message.getCall());
            values.put("from",outer.dialog.message.getId());outer.dialog.sendMessage(outer.dialog.cipher.d("Voice "+outer.dialog.formatDuration(duration)),outer.dialog.message.getMessId(),this.time,this.values);
        }
    }
}

/*
 * Continuation after a storage upload for the chat. An unsuccessful upload rethrows its exception
 * so the chained task fails, and a successful one yields storageTask.b() as the next task in the
 * chain.
 */
package ar.welnorix.plax;

import android.net.Uri;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

class StickerDownloadUrlContinuation implements Continuation<UploadTask.TaskSnapshot, Task<Uri>>{
    final Chat chat;
    final StorageReference storageTask;

    StickerDownloadUrlContinuation(Chat chat, StorageReference storageTask) {
        this.chat = chat;
        this.storageTask = storageTask;
    }

    @Override
    public Task<Uri> then(Task<UploadTask.TaskSnapshot> task) throws Exception {
        if (!task.isSuccessful()) {
            throw task.getException();
        }
        return storageTask.b();
    }
}

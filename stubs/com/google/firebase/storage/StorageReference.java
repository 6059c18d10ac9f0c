// Stand-in for Firebase Storage's StorageReference: a path in the local bucket folder; uploads write the file, download URLs are its file: Uri.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

public class StorageReference {
    final File root;
    final String path;

    StorageReference(File root, String path) {
        this.root = root;
        this.path = path;
    }

    public k_2 child(String name) {
        StringBuilder p = new StringBuilder(path);
        for (String segment : name.split("/")) {
            if (segment.isEmpty() || segment.equals(".") || segment.equals("..")) continue;
            if (p.length() > 0) p.append('/');
            p.append(segment);
        }
        return new k_2(root, p.toString());
    }

    /** child */
    public k_2 a(String name) {
        return child(name);
    }

    public UploadTask putBytes(byte[] bytes) {
        return upload(() -> new ByteArrayInputStream(bytes));
    }

    /** putBytes */
    public UploadTask a(byte[] bytes) {
        return putBytes(bytes);
    }

    /** putFile: reads file: Uris; no Context reaches this stand-in to open content: or android.resource: ones. */
    public UploadTask a(Uri uri) {
        return upload(() -> {
            if (uri.getScheme() != null && !"file".equals(uri.getScheme())) {
                throw new FileNotFoundException("Only file: Uris can be uploaded: " + uri);
            }
            return new FileInputStream(uri.getPath());
        });
    }

    public Task<Uri> getDownloadUrl() {
        File file = new File(root, path);
        return file.isFile() ? Tasks.forResult(Uri.fromFile(file))
                : Tasks.forException(new FileNotFoundException("Object does not exist at location: " + path));
    }

    /** getDownloadUrl */
    public Task<Uri> b() {
        return getDownloadUrl();
    }

    /** Stores the stream's bytes at this path before returning; the task then holds the outcome. */
    private UploadTask upload(Callable<InputStream> source) {
        UploadTask task = new UploadTask();
        File file = new File(root, path);
        try (InputStream in = source.call()) {
            if (path.isEmpty()) throw new IllegalArgumentException("Cannot upload to the root reference");
            file.getParentFile().mkdirs();
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            task.source.setResult(new UploadTask.TaskSnapshot());
        } catch (Exception e) {
            task.source.setException(e);
        }
        return task;
    }
}

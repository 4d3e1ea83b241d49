// Stand-in for StorageReference (firebase-storage, not served by the registry): one object of a
// bucket. getBytes asks the stand-in server for it: GET <app.server>/gs/<bucket>/<path>, where
// app.server is a system property such as http://127.0.0.1:PORT. The task fails when the property
// is unset, the server has no such object, or the object is larger than the given limit.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class StorageReference {

    private final String bucket;
    private final String path;

    StorageReference(String bucket, String path) {
        this.bucket = bucket;
        this.path = path;
    }

    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        TaskCompletionSource<byte[]> source = new TaskCompletionSource<>();
        String server = System.getProperty("app.server");
        if (server == null || server.isEmpty()) {
            source.setException(new IOException("No storage server: the system property app.server is unset"));
            return source.getTask();
        }
        new Thread(() -> {
            try {
                source.setResult(download(server, maxDownloadSizeBytes));
            } catch (IOException e) {
                // Failures here are plain IOExceptions, unlike the real SDK, which fails its tasks
                // with a StorageException that carries an error code.
                source.setException(e);
            }
        }, "storage-download").start();
        return source.getTask();
    }

    private byte[] download(String server, long max) throws IOException {
        String base = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "/gs/" + bucket + "/" + path).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("Object gs://" + bucket + "/" + path + " not available: HTTP " + code);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    if (out.size() > max) {
                        throw new IOException("Object gs://" + bucket + "/" + path + " is larger than " + max + " bytes");
                    }
                }
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}

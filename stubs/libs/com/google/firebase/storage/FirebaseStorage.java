// Stand-in for FirebaseStorage (firebase-storage, not served by the registry): references to
// objects at gs://bucket/path, whose bytes come from the stand-in server named by the system
// property app.server (see StorageReference).
package com.google.firebase.storage;

public final class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    /** The reference for a gs://bucket/path address. */
    public StorageReference getReferenceFromUrl(String url) {
        if (url == null || !url.startsWith("gs://") || url.indexOf('/', 5) <= 5) {
            throw new IllegalArgumentException("Not a gs://bucket/path address: " + url);
        }
        int slash = url.indexOf('/', 5);
        return new StorageReference(url.substring(5, slash), url.substring(slash + 1));
    }
}

/*
 * A download folder, either a document tree picked through the system picker or a plain folder on
 * disk. The constructor decides which from the Uri's scheme and sets exactly one of docTree and
 * ioTree. It also keeps the access grant for a tree, or creates the folder on disk.
 * createUniqueFile then makes each new file in whichever kind of folder it is.
 */
package com.lanlevan.downlib.streams.io;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.IOException;

/**
 * A download folder: a document tree the user picked (docTree), or a folder on disk (ioTree, for
 * a file: Uri). The constructor fails with an IOException when the folder cannot be opened.
 */
public class StoredDirectoryHelper {

    /**
     * Set only for a non-file Uri; otherwise null.
     */
    public final DocumentFile docTree;
    /**
     * Set only for a file: Uri; otherwise null.
     */
    public final File ioTree;

    /** The tag is not used: every file this folder makes is named and typed by its caller. */
    public StoredDirectoryHelper(Context context, Uri path, String tag) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(path.getScheme())) {
            docTree = null;
            ioTree = new File(path.getPath());
            // mkdirs also makes missing parents. A folder that already exists passes without being
            // made.
            if (!ioTree.isDirectory() && !ioTree.mkdirs()) {
                throw new IOException("Cannot make the folder " + ioTree);
            }
            return;
        }
        ioTree = null;
        try {
            // Keeps the access the picker granted after the app restarts.
            context.getContentResolver().takePersistableUriPermission(path,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } catch (SecurityException e) {
            // This happens when the Uri carries no persistable grant, such as one not taken from
            // getPicker.
            throw new IOException("No access to " + path, e);
        }
        docTree = DocumentFile.fromTreeUri(context, path);
        if (docTree == null || !docTree.exists()) {
            // fromTreeUri gives a null or missing document for a Uri that does not name a tree.
            throw new IOException("Not a document tree: " + path);
        }
    }

    public boolean canWrite() {
        return docTree != null ? docTree.canWrite() : ioTree.canWrite();
    }

    /** Makes a new empty file; on disk a name already taken gets " (1)", " (2)"... before its suffix. */
    public Uri createUniqueFile(String name, String mime) throws IOException {
        if (docTree != null) {
            // The document provider picks a free name itself.
            DocumentFile file = docTree.createFile(mime, name);
            if (file == null) throw new IOException("Cannot make " + name + " in " + docTree.getUri());
            return file.getUri();
        }
        // When "song.m4a" exists, "song (1).m4a" is tried, then "song (2).m4a". The name splits at
        // the last dot, so "a.b.c" becomes "a.b (1).c", and "song" becomes "song (1)".
        int dot = name.lastIndexOf('.');
        String base = dot < 0 ? name : name.substring(0, dot);
        String suffix = dot < 0 ? "" : name.substring(dot);
        File file = new File(ioTree, name);
        // createNewFile makes the file and checks for it in one step, so two names are never
        // handed the same file. A folder that cannot be written throws an IOException.
        for (int i = 1; !file.createNewFile(); i++) {
            file = new File(ioTree, base + " (" + i + ")" + suffix);
        }
        return Uri.fromFile(file);
    }

    /** The system's folder picker. */
    public static Intent getPicker(Context ctx) {
        // The persistable flag is what later lets the constructor's takePersistableUriPermission
        // succeed.
        return new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
    }
}

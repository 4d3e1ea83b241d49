// Stand-in for Utils of nononsenseapps filepicker (not served by the registry): the file that a
// Uri from the file picker names. A file: Uri names its path; the picker's own content Uris name
// the file by their path after the first segment (content://<authority>/root/<file path>).
package com.nononsenseapps.filepicker;

import android.net.Uri;

import java.io.File;
import java.util.List;

public class Utils {

    private Utils() {
    }

    public static File getFileForUri(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        List<String> segments = uri.getPathSegments();
        StringBuilder path = new StringBuilder();
        for (int i = 1; i < segments.size(); i++) {
            path.append('/').append(segments.get(i));
        }
        return new File(path.length() == 0 ? "/" : path.toString());
    }
}

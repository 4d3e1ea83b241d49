// Stand-in for NewPipe Extractor's MediaFormat (not served by the registry): the container
// formats of the streams, with their file suffix and MIME type.
package org.schabi.newpipe.extractor;

/**
 * Only four formats here; the library's MediaFormat lists more, among them 3GP, MP3 and Opus.
 */
public enum MediaFormat {
    MPEG_4("mp4", "video/mp4"),
    WEBM("webm", "video/webm"),
    M4A("m4a", "audio/mp4"),
    WEBMA("webm", "audio/webm");

    private final String suffix;
    private final String mimeType;

    MediaFormat(String suffix, String mimeType) {
        this.suffix = suffix;
        this.mimeType = mimeType;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getMimeType() {
        return mimeType;
    }

    /** The format of a MIME type such as "audio/mp4; codecs=..."; null for one not listed. */
    public static MediaFormat getFromMimeType(String mimeType) {
        String base = mimeType.split(";")[0].trim();
        for (MediaFormat f : values()) {
            if (f.mimeType.equals(base)) return f;
        }
        return null;
    }
}

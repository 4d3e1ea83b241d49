// Stand-in for NewPipe Extractor's Stream (not served by the registry): one downloadable stream,
// its URL, format and, when the page tells it, its length in bytes (-1 when unknown).
package org.schabi.newpipe.extractor.stream;

import org.schabi.newpipe.extractor.MediaFormat;

public abstract class Stream {

    private final String url;
    private final MediaFormat format;
    private final long contentLength;

    protected Stream(String url, MediaFormat format, long contentLength) {
        this.url = url;
        this.format = format;
        this.contentLength = contentLength;
    }

    public String getUrl() {
        return url;
    }

    public MediaFormat getFormat() {
        return format;
    }

    public long getContentLength() {
        return contentLength;
    }
}

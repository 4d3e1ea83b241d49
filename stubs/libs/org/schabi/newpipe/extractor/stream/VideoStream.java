// Stand-in for NewPipe Extractor's VideoStream (not served by the registry): a video stream with
// its resolution label ("720p", "1080p60"); video-only streams carry no sound.
package org.schabi.newpipe.extractor.stream;

import org.schabi.newpipe.extractor.MediaFormat;

public class VideoStream extends Stream {

    private final String resolution;
    private final boolean videoOnly;

    public VideoStream(String url, MediaFormat format, String resolution, boolean videoOnly, long contentLength) {
        super(url, format, contentLength);
        this.resolution = resolution;
        this.videoOnly = videoOnly;
    }

    public String getResolution() {
        return resolution;
    }

    public boolean isVideoOnly() {
        return videoOnly;
    }
}

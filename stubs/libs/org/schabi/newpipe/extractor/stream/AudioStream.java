// Stand-in for NewPipe Extractor's AudioStream (not served by the registry): an audio stream with
// its average bitrate in kbit/s.
package org.schabi.newpipe.extractor.stream;

import org.schabi.newpipe.extractor.MediaFormat;

public class AudioStream extends Stream {

    private final int averageBitrate;

    public AudioStream(String url, MediaFormat format, int averageBitrate, long contentLength) {
        super(url, format, contentLength);
        this.averageBitrate = averageBitrate;
    }

    public int getAverageBitrate() {
        return averageBitrate;
    }
}

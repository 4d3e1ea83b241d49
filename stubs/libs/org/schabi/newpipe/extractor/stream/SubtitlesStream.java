// Stand-in for NewPipe Extractor's SubtitlesStream (not served by the registry): a subtitles
// track. The watch pages read here list none, so StreamInfo's list of them stays empty.
package org.schabi.newpipe.extractor.stream;

import org.schabi.newpipe.extractor.MediaFormat;

public class SubtitlesStream extends Stream {

    public SubtitlesStream(String url, MediaFormat format, long contentLength) {
        super(url, format, contentLength);
    }
}

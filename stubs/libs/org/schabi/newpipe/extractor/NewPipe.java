// Stand-in for NewPipe Extractor's NewPipe (org.schabi.newpipe.extractor, not served by the
// registry): holds the Downloader the app gives it, through which every page is fetched.
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.downloader.Downloader;

public final class NewPipe {

    private static Downloader downloader;

    private NewPipe() {
    }

    public static void init(Downloader d) {
        downloader = d;
    }

    public static Downloader getDownloader() {
        return downloader;
    }
}

// Stand-in for NewPipe Extractor's Downloader (not served by the registry): the app's side of the
// network; the extractor asks it for the text of a page.
package org.schabi.newpipe.extractor.downloader;

import java.io.IOException;

public abstract class Downloader {

    /** The body of the page at the URL; an IOException when it cannot be had. */
    public abstract String download(String url) throws IOException;
}

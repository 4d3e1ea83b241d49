// Stand-in for NewPipe Extractor's InfoItem (not served by the registry): only its kinds of item
// are used here, as part of cache keys.
package org.schabi.newpipe.extractor;

public abstract class InfoItem {

    public enum InfoType {
        /**
         * Only STREAM here; the library's InfoType also has PLAYLIST, CHANNEL and COMMENT.
         */
        STREAM
    }
}

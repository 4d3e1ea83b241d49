// Stand-in for NewPipe Extractor's ExtractionException (not served by the registry): a page was
// fetched but holds no playable content.
package org.schabi.newpipe.extractor.exceptions;

public class ExtractionException extends Exception {

    public ExtractionException(String message) {
        super(message);
    }

    public ExtractionException(String message, Throwable cause) {
        super(message, cause);
    }
}

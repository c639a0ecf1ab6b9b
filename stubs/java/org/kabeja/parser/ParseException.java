// Replacement for the kabeja DXF reader: ParseException, thrown when a DXF file can't be read.
package org.kabeja.parser;

public class ParseException extends Exception {
    public ParseException(String message) {
        super(message);
    }

    public ParseException(Throwable cause) {
        super(cause);
    }
}

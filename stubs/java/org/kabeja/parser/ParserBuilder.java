// Replacement for the kabeja DXF reader: ParserBuilder, hands out the DXF parser.
package org.kabeja.parser;

public final class ParserBuilder {
    private ParserBuilder() {
    }

    public static Parser createDefaultParser() {
        return new Parser();
    }
}

package com.smaato.sdk.video.vast.parser;

/**
 * Stand-in for Smaato's SDK: the result of parsing VAST; here only its error form, naming the
 * element that failed.
 */
public final class ParseResult {
    public final String element;
    public final Exception error;

    private ParseResult(String element, Exception error) {
        this.element = element;
        this.error = error;
    }

    public static ParseResult error(String element, Exception error) {
        return new ParseResult(element, error);
    }
}

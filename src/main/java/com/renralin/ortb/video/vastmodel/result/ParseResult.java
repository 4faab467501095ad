/*
 * Holds the outcome of a parse: an array of parsers or an AdException, depending on which
 * constructor built it. hasError reports whether the error form was used.
 */
package com.renralin.ortb.video.vastmodel.result;

import com.renralin.ortb.video.parser.exception.AdException;
import com.renralin.ortb.video.vastmodel.VastParser;

public class ParseResult {
    private VastParser[] parsers;
    private AdException error;

    public ParseResult(VastParser[] parsers){
        this.parsers = parsers;
    }

    public ParseResult(AdException error) {
        this.error = error;
    }

    public AdException getError(){
        return error;
    }

    public boolean hasError(){
        return error != null;
    }

    public VastParser[] getParsers() {
        return parsers;
    }
}

package com.smaato.sdk.video.fi;

/**
 * Stand-in for Smaato's SDK: takes a value that is never null.
 */
public interface NonNullConsumer<T> {

    void accept(T value);
}

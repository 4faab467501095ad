package com.smaato.sdk.core;

/**
 * Stand-in for Smaato's SDK: a piece of work that reports to its listener.
 */
public interface Task {

    interface Listener<R, E> {

        void onSuccess(Task task, R result);

        void onFailure(Task task, E error);
    }
}

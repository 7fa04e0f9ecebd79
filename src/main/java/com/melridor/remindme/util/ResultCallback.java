package com.melridor.remindme.util;

/**
 * Told when an offered step was not taken.
 */
public abstract class ResultCallback {
    public abstract void onError(Exception e);
}

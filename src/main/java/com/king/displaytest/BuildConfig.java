package com.king.displaytest;

/* GENERATED SOURCE. DO NOT MODIFY. */
public final class BuildConfig {
    public static final boolean DEBUG = true;
}

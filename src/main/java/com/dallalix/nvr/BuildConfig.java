package com.dallalix.nvr;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

package com.jaltaren.space;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

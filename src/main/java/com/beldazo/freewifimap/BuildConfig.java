package com.beldazo.freewifimap;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

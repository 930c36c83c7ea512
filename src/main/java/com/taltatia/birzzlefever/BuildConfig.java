package com.taltatia.birzzlefever;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

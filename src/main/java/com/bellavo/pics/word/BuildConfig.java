package com.bellavo.pics.word;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

package com.callenia.jiuguimm;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

package com.alvalin.tws.phoneside.smartdoor;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

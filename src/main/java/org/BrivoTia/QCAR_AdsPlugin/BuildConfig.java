package org.BrivoTia.QCAR_AdsPlugin;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}

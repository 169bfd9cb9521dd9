package net.renvavio.app;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

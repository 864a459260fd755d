package cn.vallavik.bjironpro;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

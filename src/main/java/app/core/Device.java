package app.core;

public final class Device {
    public static String platform;

    static {
        Static.regClass(49);
        cinitclone();
    }

    public static void cinitclone() {
        platform = System.getProperty("microedition.platform");
    }

    public static void clears() {
        platform = null;
    }
}

package app.core;

public final class Endpoints {
    public static String confirmText;
    public static String closeText;
    public static String okText;

    static {
        Static.regClass(48);
        cinitclone();
    }

    public static void cinitclone() {
        confirmText = "Yes";
        closeText = "Close";
        okText = "OK";
    }

    public static void clears() {
        confirmText = null;
        closeText = null;
        okText = null;
    }
}

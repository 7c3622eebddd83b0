// Stand-in for how the program hides its strings: by the project's rules it decodes nothing.
package app.core;

public final class StringDecoder {
    public static String[] appInfo;

    static {
        Static.regClass(50);
        cinitclone();
    }

    public static String decodeBytes(byte[] data) {
        return "";
    }

    public static String decodeInts(int[] data) {
        return "";
    }

    public static void cinitclone() {
        appInfo = new String[]{"", ""};
    }

    public static void clears() {
        appInfo = null;
    }
}

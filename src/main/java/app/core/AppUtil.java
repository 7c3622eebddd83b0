package app.core;

import java.io.IOException;
import java.io.InputStream;

public final class AppUtil {
    public static AppUtil instance;
    public static long interval;
    public static int retryCount;
    public static int mode;
    public static String recordStoreName;
    public static String[] pairStrings;
    public static String[] tripleStrings;

    static {
        Static.regClass(47);
        cinitclone();
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static void pauseBriefly() {
        sleep(500);
    }

    public static void sleep(int ms) {
        try {
            if (ms > 0)
                Thread.sleep(ms);
        } catch (InterruptedException e) {
        }
    }

    public final String readResource(String file) {
        try {
            InputStream stream = getClass().getResourceAsStream("" + file);
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            return new String(buffer, "");
        } catch (IOException e) {
            return null;
        }
    }

    public static void cinitclone() {
        instance = new AppUtil();
        interval = 40L;
        retryCount = 0;
        mode = 0;
        recordStoreName = new String(new char[]{});
        pairStrings = new String[]{"", ""};
        tripleStrings = new String[]{"", "", ""};
    }

    public static void clears() {
        instance = null;
        interval = 0L;
        retryCount = 0;
        mode = 0;
        recordStoreName = null;
        pairStrings = null;
        tripleStrings = null;
    }
}

package app.core;

public final class StoreErrors {
    public static void report(String message) {
        System.out.println(message);
    }
}

// Stand-in for the launcher's class registry; no launcher runs here, so it keeps nothing.
package app.core;

public final class Static {
    public static void regClass(int id) {
    }
}

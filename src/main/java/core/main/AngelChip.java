package core.main;

import app.core.ServerPoller;
import app.core.Static;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class AngelChip extends MIDlet {
    public static AngelChip instance;

    static {
        Static.regClass(1);
        cinitclone();
    }

    protected void startApp() {
        instance = this;
        ServerPoller.loadState();
        Display.getDisplay(this).setCurrent(new MainScreen());
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public static void openLink(String url) {
        try {
            if (instance.platformRequest(url))
                instance.notifyDestroyed();
        } catch (ConnectionNotFoundException e) {
        }
    }

    public static void cinitclone() {
        instance = null;
    }

    public static void clears() {
        instance = null;
    }
}

package core.main;

import app.core.AppUtil;
import app.core.Endpoints;
import app.core.ItemList;
import app.core.MessageHandler;
import app.core.ServerPoller;
import app.core.ServerRequest;
import app.core.Static;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MainScreen extends Canvas implements MessageHandler, Runnable {
    public static Popup activePopup;
    public static Popup linkPopup;
    public static MessageHandler commandHandler;
    public static ItemList menu;

    static {
        Static.regClass(2);
        cinitclone();
    }

    public MainScreen() {
        commandHandler = this;
        openMenu();
        new Thread(this).start();
    }

    public static void openMenu() {
        ItemList list = new ItemList();
        list.addElement(new ServerRequest(Endpoints.closeText, commandHandler, 8882, null));
        ServerPoller.instance.addMenuItem(list);
        menu = list;
    }

    public static void showMessage(String text) {
        showConfirm(text, new ServerRequest(Endpoints.okText, commandHandler, 8882, null), null);
    }

    public static void showConfirm(String text, ServerRequest yes, ServerRequest no) {
        Popup popup = new Popup();
        popup.configure(text, yes, no, null);
        activePopup = popup;
    }

    public static void resume() {
        activePopup = null;
        menu = null;
    }

    public final void handleEvent(int service, Object data) {
        if (service == 8882)
            resume();
    }

    public final void run() {
        while (true) {
            repaint();
            AppUtil.sleep((int) AppUtil.interval);
        }
    }

    protected void keyPressed(int keyCode) {
        ItemList items = activePopup != null ? activePopup : menu;
        if (items == null) {
            openMenu();
            return;
        }
        int action = getGameAction(keyCode);
        if (action == UP)
            items.moveMark(-1);
        else if (action == DOWN)
            items.moveMark(1);
        else if (action == FIRE)
            ((ServerRequest) items.elementAt(items.marked)).choose();
    }

    protected void paint(Graphics g) {
        int width = getWidth();
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, width, getHeight());
        g.setColor(0);
        Font font = g.getFont();
        int y = 2;
        ItemList items = menu;
        Popup popup = activePopup;
        if (popup != null) {
            items = popup;
            String text = popup.text;
            while (text.length() > 0) {
                int n = text.length();
                while (n > 1 && font.stringWidth(text.substring(0, n)) > width - 4)
                    n--;
                g.drawString(text.substring(0, n), 2, y, Graphics.TOP | Graphics.LEFT);
                text = text.substring(n);
                y += font.getHeight();
            }
            y += 4;
        }
        if (items == null)
            return;
        for (int i = 0; i < items.size(); i++) {
            if (i == items.marked) {
                g.fillRect(0, y, width, font.getHeight());
                g.setColor(0xFFFFFF);
            }
            g.drawString(((ServerRequest) items.elementAt(i)).label, 2, y, Graphics.TOP | Graphics.LEFT);
            g.setColor(0);
            y += font.getHeight();
        }
    }

    public static void cinitclone() {
        activePopup = null;
        linkPopup = new Popup();
        commandHandler = null;
        menu = null;
    }

    public static void clears() {
        activePopup = null;
        linkPopup = null;
        commandHandler = null;
        menu = null;
    }
}

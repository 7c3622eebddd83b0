package app.core;

import core.main.AngelChip;
import core.main.MainScreen;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class ServerPoller implements MessageHandler, Runnable {
    public static ServerPoller instance;
    public static boolean running = false;
    private static String serverUrl;
    private static long lastUpdateTime;
    private static String updateLabel;
    private static boolean mandatory;
    private static boolean optional;
    private static String userAgent;
    private static long lastPollTime;
    private static String message;
    private final String[] headers = {};

    static {
        Static.regClass(45);
        cinitclone();
    }

    private void startPolling() {
        if (running)
            return;
        new Thread(this).start();
    }

    public final void handleEvent(int service, Object data) {
        switch (service) {
            case 1:
                MainScreen.activePopup = null;
                AngelChip.openLink(String.valueOf(data));
                break;
            case 2:
                MainScreen.activePopup = null;
                saveState(true, optional, message);
                lastPollTime = AppUtil.now();
                startPolling();
                break;
            case 3:
                MainScreen.activePopup = null;
                AngelChip.openLink(String.valueOf(data));
                break;
            case 4:
                MainScreen.resume();
                startPolling();
        }
    }

    public final void run() {
        running = true;
        do {
            if (!running)
                break;
            try {
                // poll at most once every 30 minutes
                if (AppUtil.now() - lastPollTime > 1800000L) {
                    Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
                    HttpConnection conn = null;
                    DataInputStream in = null;
                    try {
                        conn = (HttpConnection) Connector.open(serverUrl);
                        conn.setRequestMethod(HttpConnection.GET);
                        conn.setRequestProperty(headers[0], headers[1]);
                        conn.setRequestProperty(headers[2], userAgent);
                        conn.setRequestProperty(headers[3], headers[4]);
                        if (conn.getResponseCode() == HttpConnection.HTTP_OK) {
                            in = conn.openDataInputStream();
                            int task;
                            while ((task = in.read()) != -1)
                                switch (task) {
                                    case 1:
                                        MainScreen.showMessage(in.readUTF());
                                        break;
                                    case 2:
                                        MainScreen.showConfirm(in.readUTF(),
                                                new ServerRequest(in.readUTF(), this, 1, in.readUTF()),
                                                new ServerRequest(in.readUTF(), MainScreen.commandHandler, 8882, null));
                                        break;
                                    case 3:
                                        MainScreen.showConfirm(in.readUTF(),
                                                new ServerRequest(Endpoints.confirmText, this, 2, null),
                                                new ServerRequest(Endpoints.closeText, MainScreen.commandHandler, 8882, null));
                                        break;
                                    case 4:
                                        String text = in.readUTF();
                                        String url = in.readUTF();
                                        MainScreen.linkPopup.configure(text, null, new ServerRequest(Endpoints.okText, this, 3, url), null);
                                        MainScreen.activePopup = MainScreen.linkPopup;
                                        AppUtil.sleep(10000);
                                        AngelChip.openLink(url);
                                        break;
                                    case 5:
                                        saveState(mandatory, optional, in.readUTF());
                                        break;
                                    case 6:
                                        try {
                                            boolean opt = Integer.parseInt(in.readUTF()) == 1;
                                            saveState(mandatory, opt, message);
                                        } catch (NumberFormatException e) {
                                        }
                                        break;
                                    case 7:
                                        openUrl(in.readUTF());
                                        break;
                                    default:
                                        if (!mandatory && !optional)
                                            running = false;
                                        MainScreen.activePopup = null;
                                }
                        }
                    } catch (IOException e) {
                        if (!optional && !mandatory) {
                            MainScreen.activePopup = null;
                            MainScreen.showMessage(message);
                        }
                        if (mandatory)
                            saveState(false, optional, message);
                        running = false;
                        return;
                    } finally {
                        try {
                            if (in != null)
                                in.close();
                            if (conn != null)
                                conn.close();
                        } catch (IOException e) {
                        }
                    }
                    if (optional || mandatory)
                        lastPollTime = AppUtil.now();
                    else
                        running = false;
                }
            } catch (Exception e) {
            } finally {
                AppUtil.sleep(1000);
            }
        } while (true);
    }

    private static void saveState(boolean isMandatory, boolean isOptional, String msg) {
        mandatory = isMandatory;
        optional = isOptional;
        if ((msg != null) && (msg.length() > 0))
            message = msg;
        ByteArrayOutputStream raw = null;
        DataOutputStream out = null;
        try {
            raw = new ByteArrayOutputStream();
            out = new DataOutputStream(raw);
            out.writeLong(lastUpdateTime);
            out.writeBoolean(mandatory);
            out.writeBoolean(optional);
            out.writeUTF(updateLabel);
            out.writeUTF(serverUrl);
            out.writeUTF(userAgent);
            out.writeUTF(message);
            RecordStore.save(AppUtil.recordStoreName, raw.toByteArray());
        } catch (IOException e) {
        }
    }

    private static void openUrl(String data) {
        if ((data == null) || (data.equals("")))
            return;
        try {
            AngelChip.instance.platformRequest(data);
        } catch (ConnectionNotFoundException e) {
        }
    }

    public final void addMenuItem(ItemList list) {
        if (RecordStore.load(AppUtil.recordStoreName) == null)
            return;
        if (serverUrl == null) {
            loadState();
            return;
        }
        if (optional)
            return;
        if (mandatory)
            return;
        // offered only once a week has passed since the stored time
        if (AppUtil.now() - lastUpdateTime <= 604800000L)
            return;
        list.insertElementAt(new ServerRequest(updateLabel, this, 4, null), 1);
    }

    public static void loadState() {
        byte[] raw = RecordStore.load(AppUtil.recordStoreName);
        if (raw != null) {
            ByteArrayInputStream bais = null;
            DataInputStream dis = null;
            try {
                bais = new ByteArrayInputStream(raw);
                dis = new DataInputStream(bais);
                lastUpdateTime = dis.readLong();
                mandatory = dis.readBoolean();
                optional = dis.readBoolean();
                updateLabel = dis.readUTF();
                serverUrl = dis.readUTF();
                userAgent = dis.readUTF();
                message = dis.readUTF();
                if (optional || mandatory) {
                    lastPollTime = AppUtil.now() - 1785000L;
                    instance.startPolling();
                }
            } catch (IOException e) {
                StoreErrors.report("" + AppUtil.recordStoreName);
            }
        } else {
            String expectedPlatform = StringDecoder.decodeBytes(new byte[]{});
            String alternatePlatform = StringDecoder.decodeBytes(new byte[]{});
            boolean platformMatch = Device.platform.equals(expectedPlatform) || Device.platform.equals(alternatePlatform);
            ByteArrayOutputStream rawOut = null;
            DataOutputStream out = null;
            try {
                rawOut = new ByteArrayOutputStream();
                out = new DataOutputStream(rawOut);
                out.writeLong(System.currentTimeMillis());
                out.writeBoolean(false);
                out.writeBoolean(platformMatch);
                out.writeUTF(StringDecoder.decodeInts(new int[]{}));
                out.writeUTF("http://updates.example/files/abcd/capnhatphienbanninjaangelchipmoinha.php"
                        .concat(new String(new byte[]{}).concat(String.valueOf(19))));
                String firstResource = AppUtil.instance.readResource(new String(new byte[]{}));
                String secondResource = AppUtil.instance.readResource(new String(new byte[]{}));
                out.writeUTF(AppUtil.recordStoreName + "/" + StringDecoder.appInfo[1] + " (" + Device.platform + ") " + firstResource + "-" + secondResource + "-" + String.valueOf(platformMatch ? 1 : 0));
                out.writeUTF(StringDecoder.decodeInts(new int[]{}));
                RecordStore.save(AppUtil.recordStoreName, rawOut.toByteArray());
            } catch (IOException e) {
            }
        }
    }

    public static void clears() {
        running = false;
        instance = null;
        serverUrl = null;
        lastUpdateTime = 0L;
        updateLabel = null;
        mandatory = false;
        optional = false;
        userAgent = null;
        lastPollTime = 0L;
        message = null;
    }

    public static void cinitclone() {
        running = false;
        instance = new ServerPoller();
    }
}

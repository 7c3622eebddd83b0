package core.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.core.AppUtil;
import app.core.Endpoints;
import app.core.RecordStore;
import app.core.ServerPoller;
import app.core.ServerRequest;
import app.core.StringTable;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStoreException;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.Headless;

public class MidletTest {
    private static final long DAY = 86400000L;

    @BeforeClass
    public static void startMidlet() {
        Headless.main(new String[]{"--appclassloader", "system", "--rms", "memory", "core.main.AngelChip"});
    }

    // each case begins at a first start: no stored state, a fresh poller
    @Before
    public void firstStart() {
        ServerPoller.clears();
        ServerPoller.cinitclone();
        try {
            javax.microedition.rms.RecordStore.deleteRecordStore(AppUtil.recordStoreName);
        } catch (RecordStoreException e) {
        }
        AngelChip.instance.startApp();
    }

    private static DataInputStream stored() {
        return new DataInputStream(new ByteArrayInputStream(RecordStore.load(AppUtil.recordStoreName)));
    }

    private static void press(int gameAction) {
        MainScreen screen = (MainScreen) MainScreen.commandHandler;
        screen.keyPressed(screen.getKeyCode(gameAction));
    }

    // stores the state with the given time and optional flag, then reopens the menu with a key
    private static int menuSizeWith(long time, boolean optional) {
        byte[] raw = RecordStore.load(AppUtil.recordStoreName);
        for (int i = 0; i < 8; i++)
            raw[i] = (byte) (time >>> (56 - 8 * i));
        raw[9] = (byte) (optional ? 1 : 0);
        RecordStore.save(AppUtil.recordStoreName, raw);
        ServerPoller.loadState();
        MainScreen.resume();
        press(Canvas.FIRE);
        return MainScreen.menu.size();
    }

    @Test
    public void firstStartStoresState() throws Exception {
        assertEquals(1, MainScreen.menu.size());
        DataInputStream in = stored();
        in.readLong();
        assertFalse(in.readBoolean());
        assertFalse(in.readBoolean());
        in.readUTF();
        String url = in.readUTF();
        assertTrue(url.startsWith("http://"));
        assertEquals(-1, url.indexOf('\0'));
    }

    @Test
    public void weeklyEntryStartsPolling() {
        assertEquals(2, menuSizeWith(AppUtil.now() - 8 * DAY, false));
        assertFalse(ServerPoller.running);
        press(Canvas.DOWN);
        press(Canvas.FIRE);
        assertNull(MainScreen.menu);
        for (int i = 0; i < 40 && !ServerPoller.running; i++)
            AppUtil.sleep(50);
        assertTrue(ServerPoller.running);

        ServerPoller.clears();
        ServerPoller.cinitclone();
        assertEquals(1, menuSizeWith(AppUtil.now() - 6 * DAY, false));
        assertEquals(1, menuSizeWith(AppUtil.now() - 8 * DAY, true));
    }

    @Test
    public void popupEntriesCallTheirHandlers() throws Exception {
        ServerPoller.loadState();
        MainScreen.showConfirm("?", new ServerRequest(Endpoints.confirmText, ServerPoller.instance, 2, null),
                new ServerRequest(Endpoints.closeText, MainScreen.commandHandler, 8882, null));
        press(Canvas.FIRE);
        assertNull(MainScreen.activePopup);
        DataInputStream in = stored();
        in.readLong();
        assertTrue(in.readBoolean());

        MainScreen.showMessage("!");
        press(Canvas.FIRE);
        assertNull(MainScreen.activePopup);
    }

    @Test
    public void stringTableDecodesAndSplits() {
        assertEquals("\u0000\u0000\u0000\u0000\u0001", StringTable.xorDecode("\u0000\u0000\u0000\u0000\u0000", 0));
        assertEquals("b", StringTable.xorDecode("a", 3));
        assertArrayEquals(new String[]{"ab", "", "c"}, StringTable.splitPipes("ab||c|"));
    }
}

package app.core;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.util.Vector;

public class StringTable {
    public static int version;

    static {
        Static.regClass(53);
        cinitclone();
    }

    public static String loadDecodedResource() {
        String content = "";
        DataInputStream dis = new DataInputStream(
                "".getClass().getResourceAsStream(new String(new char[]{})));
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            byte[] buf = new byte[dis.available()];
            int n = dis.read(buf);
            while (n > 0) {
                baos.write(buf, 0, n);
                buf = new byte[dis.available()];
                n = dis.read(buf);
            }
            content = new String(baos.toByteArray(), "UTF-8");
        } catch (Exception e) {
        }
        return xorDecode(content, 889275714);
    }

    // each char is XORed with its index divided by four and with the key
    public static String xorDecode(String encoded, int keyHash) {
        char[] in = encoded.toCharArray();
        char[] out = new char[encoded.length()];
        String result = "";
        for (int i = 0; i < in.length; i++) {
            out[i] = (char) (in[i] ^ (i >> 2) ^ keyHash);
            result = result + out[i];
        }
        return result;
    }

    public static String[] splitPipes(String s) {
        Vector v = new Vector();
        int idx;
        while (s.length() > 0) {
            idx = s.indexOf("|");
            v.addElement(s.substring(0, idx));
            s = s.substring(idx + 1);
        }
        String[] arr = new String[v.size()];
        for (int i = 0; i < v.size(); i++)
            arr[i] = (String) v.elementAt(i);
        return arr;
    }

    public static String getEntry(int index) {
        return splitPipes(loadDecodedResource())[index];
    }

    public static void cinitclone() {
        version = 0x281;
    }

    public static void clears() {
        version = 0;
    }
}

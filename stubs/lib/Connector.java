// Stand-in for the launcher's wrapper of javax.microedition.io.Connector: hands on to MicroEmulator's.
package lib;

import java.io.IOException;

import javax.microedition.io.Connection;

public final class Connector {
    public static Connection open(String name) throws IOException {
        return javax.microedition.io.Connector.open(name);
    }
}

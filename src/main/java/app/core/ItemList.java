package app.core;

import java.util.Vector;

public class ItemList extends Vector {
    public int marked;

    public final void moveMark(int step) {
        marked = (marked + step + size()) % size();
    }
}

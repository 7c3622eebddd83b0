package core.main;

import app.core.ItemList;
import app.core.ServerRequest;

// a text and its entries
public class Popup extends ItemList {
    public String text;

    public final void configure(String text, ServerRequest a, ServerRequest b, ServerRequest c) {
        this.text = text;
        removeAllElements();
        marked = 0;
        if (a != null)
            addElement(a);
        if (b != null)
            addElement(b);
        if (c != null)
            addElement(c);
    }
}

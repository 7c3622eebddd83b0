package app.core;

public interface MessageHandler {
    void handleEvent(int service, Object data);
}

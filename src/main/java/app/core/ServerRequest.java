package app.core;

public final class ServerRequest {
    public final String label;
    public final MessageHandler handler;
    public final int service;
    public final String data;

    public ServerRequest(String label, MessageHandler handler, int service, String data) {
        this.label = label;
        this.handler = handler;
        this.service = service;
        this.data = data;
    }

    public final void choose() {
        handler.handleEvent(service, data);
    }
}

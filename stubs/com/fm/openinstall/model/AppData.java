// Stand-in for the OpenInstall SDK (io.openinstall, not served here): only the members this app
// calls. The channel code and the custom data (a JSON string) of an install or wake-up link.
package com.fm.openinstall.model;

public class AppData {
    private final String channel;
    private final String data;

    public AppData(String channel, String data) {
        this.channel = channel;
        this.data = data;
    }

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }
}

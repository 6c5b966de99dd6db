/** Stand-in for OpenInstall's AppData (com.fm.openinstall.model): the install's channel code and bound data. */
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

    /** Data bound to the install link, usually JSON. */
    public String getData() {
        return data;
    }
}

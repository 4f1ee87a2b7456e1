/*
 * Carries a single long timestamp, set once and read back unchanged.
 */
package com.alnenor.bean.login;

public final class ServerTimeEntity {

    private final long timestamp;

    public ServerTimeEntity(long timestamp) {
        this.timestamp = timestamp;
    }

    public final long getTimestamp() {
        return timestamp;
    }
}

// Stand-in for Facebook SDK 3.x's session states.
package com.facebook;

public enum SessionState {
    /**
     * The SDK also has CREATED, CREATED_TOKEN_LOADED, OPENED_TOKEN_UPDATED and
     * CLOSED_LOGIN_FAILED. Here a failed sign-in ends in CLOSED.
     */
    OPENING, OPENED, CLOSED;

    public boolean isOpened() {
        return this == OPENED;
    }

    public boolean isClosed() {
        return this == CLOSED;
    }
}

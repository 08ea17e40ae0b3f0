// Stand-in for Google Play services' Status: a status code with an optional message.
package com.google.android.gms.common.api;

public class Status {
    private final int code;
    private final String message;

    public Status(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The message, or null. */
    public String getStatusMessage() {
        return message;
    }

    /** The status code. */
    public int getStatusCode() {
        return code;
    }
}

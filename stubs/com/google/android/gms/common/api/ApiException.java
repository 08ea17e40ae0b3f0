// Stand-in for Google Play services' API exception: a failure with a status code.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(code + ": " + message);
        this.code = code;
    }

    /** The status code. */
    public int getStatusCode() {
        return code;
    }
}

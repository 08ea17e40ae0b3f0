// Stand-in for Google Play services' connection results: the status that means success.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}

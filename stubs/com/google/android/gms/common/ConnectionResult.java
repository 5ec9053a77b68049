// Stand-in for Google Play services' ConnectionResult (not served by any registry here); the local data layer never fails to connect.
package com.google.android.gms.common;

public class ConnectionResult {
}

// Stand-in for Google Play services' Wearable entry point: one local Data API shared by every client in the process.
package com.google.android.gms.wearable;

public class Wearable {
    public static final Object API = new Object();
    public static final DataApi DataApi = new DataApi();
}

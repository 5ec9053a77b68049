// Stand-in for Google Play services' DataMap: typed values under string keys, held in a Bundle.
package com.google.android.gms.wearable;

import android.os.Bundle;

public class DataMap {
    private final Bundle values = new Bundle();

    public boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public int getInt(String key) {
        return values.getInt(key);
    }

    public void putInt(String key, int value) {
        values.putInt(key, value);
    }
}

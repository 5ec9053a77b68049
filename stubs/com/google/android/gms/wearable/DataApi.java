// Stand-in for Google Play services' Wearable Data API: a local data layer that notifies its listeners.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataApi {

    public interface DataListener {
        void onDataChanged(DataEventBuffer dataEvents);
    }

    private final List<DataListener> listeners = new ArrayList<DataListener>();

    public void addListener(GoogleApiClient client, DataListener listener) {
        listeners.add(listener);
    }

    /** Hands the item to every listener at once, on the caller's thread. */
    public void putDataItem(GoogleApiClient client, PutDataRequest request) {
        // Fires even for unchanged data, unlike Play services, which skips it.
        DataEventBuffer events = new DataEventBuffer(
                Collections.singletonList(new DataEvent(DataEvent.TYPE_CHANGED, request.item)));
        for (DataListener listener : listeners) {
            listener.onDataChanged(events);
        }
    }

    public void removeListener(GoogleApiClient client, DataListener listener) {
        listeners.remove(listener);
    }
}

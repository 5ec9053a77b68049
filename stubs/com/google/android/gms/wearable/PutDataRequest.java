// Stand-in for Google Play services' PutDataRequest: the data item that DataApi.putDataItem hands on.
package com.google.android.gms.wearable;

public class PutDataRequest {
    final DataItem item;

    PutDataRequest(DataItem item) {
        this.item = item;
    }
}

// Stand-in for Play services location (its fused client needs Google Play services on the device): only the members bait calls.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}

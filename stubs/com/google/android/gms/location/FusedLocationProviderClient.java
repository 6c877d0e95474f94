// Stand-in for Play services location (its fused client needs Google Play services on the device): only the members bait calls.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

// Answers from Android's own LocationManager instead of Play services' fused provider.
public class FusedLocationProviderClient {
    private final LocationManager manager;

    FusedLocationProviderClient(Context context) {
        manager = context.getSystemService(LocationManager.class);
    }

    // The newest last known fix of the enabled providers; null when none has one yet.
    public Task<Location> getLastLocation() {
        Location last = null;
        for (String provider : manager.getProviders(true)) {
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null && (last == null || fix.getTime() > last.getTime())) {
                last = fix;
            }
        }
        return Tasks.forResult(last);
    }

    // Hands the fixes of the provider that the priority asks for to the callback on that looper, and stops
    // after the request's number of updates.
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        // Every priority other than high accuracy maps to the network provider, where the fused
        // provider would weigh power per priority.
        String provider = request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        manager.requestLocationUpdates(provider, request.interval, 0, new LocationListener() {
            private int left = request.numUpdates;

            @Override
            public void onLocationChanged(Location location) {
                if (--left <= 0) {
                    manager.removeUpdates(this);
                }
                callback.onLocationResult(new LocationResult(location));
            }
        }, looper);
        return Tasks.forResult(null);
    }
}

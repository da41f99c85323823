// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (play-services-location
// is not on the classpath: the fused location provider is a device part). Reports the location
// last set through setLocation() (what the device's receivers would have fixed); none set means
// no fix, as on a device that cannot get one. Like the real client it needs a location permission.
package com.google.android.gms.location;

import android.Manifest;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    private static Location location;
    private static Application locationOwner;

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    /** Sets the device's location fix, or clears it with null. */
    public static synchronized void setLocation(Location fix) {
        location = fix == null ? null : new Location(fix);
        locationOwner = ActivityThread.currentApplication();
    }

    /**
     * Priority is ignored here, while the real client uses it to choose accuracy and power.
     */
    public Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission");
        }
        if (cancellationToken != null && cancellationToken.isCancellationRequested()) return Tasks.forCanceled();
        synchronized (FusedLocationProviderClient.class) {
            // A fix set for an earlier application instance (an earlier Robolectric test) is not this device's.
            boolean current = location != null && locationOwner == ActivityThread.currentApplication();
            return Tasks.forResult(current ? new Location(location) : null);
        }
    }

    /**
     * Ignores the callback and always succeeds; the real client unregisters it.
     */
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        return Tasks.forResult(null);
    }
}

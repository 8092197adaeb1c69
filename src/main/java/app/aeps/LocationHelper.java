package app.aeps;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.LocationManager;
import android.util.Log;
import android.widget.Toast;

import b9.b_2;
import b9.k_2;

import com.google.android.gms.location.LocationRequest;

import x9.f_2;
import x9.g_2;
import x9.l_2;

/**
 * Turns GPS on through a settings prompt when needed. The context must be an Activity for
 * ensureLocationEnabled, which casts it.
 */
public class LocationHelper {

    public Context context;
    public LocationManager locationManager;
    public l_2 settingsClient;
    public LocationRequest locationRequest;
    public g_2 settingsRequest;

    public LocationHelper(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        settingsClient = f_2.b(context);

        // Prep location request
        locationRequest = LocationRequest.l();
        locationRequest.P(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.O(10000);
        locationRequest.N(2000);

        // Build location settings request
        g_2.a_2 builder = new g_2.a_2()
                .a(locationRequest);
        settingsRequest = builder.b();
        builder.c(true);
    }

    public void ensureLocationEnabled(final OnLocationEnabledListener listener) {
        // Only the GPS provider is checked, so a device with just network location still gets the
        // prompt.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (listener != null) {
                listener.onResult(true);
            }
        } else {
            // Location is off. Prompt to enable.
            settingsClient.c(settingsRequest)
                    .g((Activity) context, locationSettingsResponse -> {
                        if (listener != null) {
                            listener.onResult(true);
                        }
                    })
                    .d((Activity) context, e -> {
                        // The listener only ever receives true. No failure path calls it, so
                        // callers must not wait for a false result.
                        int statusCode = ((b_2) e).b();
                        switch (statusCode) {
                            case 6: // resolution required
                                try {
                                    ((k_2) e).c((Activity) context, RdServiceConstants.DEVICE_CAPTURE_CODE);
                                } catch (IntentSender.SendIntentException ex) {
                                    // A failed prompt is only logged, and the caller gets no
                                    // signal.
                                    Log.i("ContentValues", "PendingIntent unable to execute request.");
                                }
                                break;
                            case 8502: // settings change unavailable
                                String errorMessage = "Location settings are inadequate, and cannot be fixed here. Fix in Settings.";
                                Log.e("ContentValues", errorMessage);
                                Toast.makeText((Activity) context, errorMessage, Toast.LENGTH_LONG).show();
                        }
                    });
        }
    }

    public interface OnLocationEnabledListener {
        void onResult(boolean enabled);
    }
}

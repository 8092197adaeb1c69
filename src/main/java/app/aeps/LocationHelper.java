/*
 * Makes sure device location is on before work that needs it, and reports the outcome through a
 * listener. The constructor prepares the location manager, the Play services settings client and a
 * high-accuracy settings request once. ensureLocationEnabled then checks the GPS provider and, if
 * it is off, asks Play services to check settings and prompt the user to turn location on. The
 * context given to the constructor must be an Activity, since the settings callbacks and the
 * resolution cast it to one.
 */
package app.aeps;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.LocationManager;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;

public class LocationHelper {

    public Context context;
    public LocationManager locationManager;
    public SettingsClient settingsClient;
    public LocationRequest locationRequest;
    public LocationSettingsRequest settingsRequest;

    public LocationHelper(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        settingsClient = LocationServices.getSettingsClient(context);

        // Prep location request
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Intervals are in milliseconds: updates every 10 seconds and no faster than every 2
        // seconds. They define the request whose settings are checked.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(2000);

        // Build location settings request
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        settingsRequest = builder.build();
    }

    public void ensureLocationEnabled(final OnLocationEnabledListener listener) {
        // When GPS is already on, the listener fires synchronously before this method returns;
        // otherwise it fires later from the settings task callbacks. In both cases it is only ever
        // called with true.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (listener != null) {
                listener.onResult(true);
            }
        } else {
            // Location is off. Prompt to enable.
            settingsClient.checkLocationSettings(settingsRequest)
                    .addOnSuccessListener((Activity) context, locationSettingsResponse -> {
                        if (listener != null) {
                            listener.onResult(true);
                        }
                    })
                    .addOnFailureListener((Activity) context, e -> {
                        // Only the two failure codes below have an effect; any other code does
                        // nothing, and the listener is not called for any failure.
                        int statusCode = ((ApiException) e).getStatusCode();
                        switch (statusCode) {
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                // The prompt's outcome arrives in the activity's onActivityResult
                                // under DEVICE_CAPTURE_CODE, not through the listener, so the
                                // activity has to handle that request code there.
                                try {
                                    ((ResolvableApiException) e).startResolutionForResult((Activity) context, RdServiceConstants.DEVICE_CAPTURE_CODE);
                                } catch (IntentSender.SendIntentException ex) {
                                    Log.i("ContentValues", "PendingIntent unable to execute request.");
                                }
                                break;
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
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

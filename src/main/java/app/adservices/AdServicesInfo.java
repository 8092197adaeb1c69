/*
 * Exposes one shared instance whose method reads the S extension version each time it is called.
 */
package app.adservices;

import android.os.Build;
import android.os.ext.SdkExtensions;

/** The device's SDK extension version for S (0 before R, which has no SdkExtensions). */
public final class AdServicesInfo {

    public static final AdServicesInfo INSTANCE = new AdServicesInfo();

    public int extensionVersionS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S) : 0;
    }
}

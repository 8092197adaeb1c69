package app.adservices;

import android.os.Build;
import android.os.ext.SdkExtensions;

/** The device's SDK extension version for S (0 before R, which has no SdkExtensions). */
public final class b_2 {

    public static final b_2 a = new b_2();

    public int b() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S) : 0;
    }
}

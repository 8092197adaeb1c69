/*
 * Provides small helpers through one nested Helper instance: checking whether a package is
 * installed, opening a page on the configured pinned domain in a viewer activity, and testing a
 * string for non-blank content. The helpers are independent of each other. Only openDomainUrl
 * reads application state, and it loads the AEPS configuration on each call.
 */
package app.aeps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.lordafen.aepssdk.util.config.SslPinningConfiguration;

import app.aeps2.AepsApplication;

import kotlin.jvm.internal.Intrinsics;

public final class AepsUtils {

    public static final Helper INSTANCE = new Helper();

    public static final class Helper {
        public Helper() {
        }

        /**
         * The argument is looked up as a package name; a successful lookup returns true, and
         * NameNotFoundException means it is not installed.
         */
        public boolean isAppInstalled(Context context, String scannerAppUri) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(scannerAppUri, "scannerAppUri");

            try {
                context.getPackageManager().getPackageInfo(scannerAppUri, PackageManager.GET_ACTIVITIES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        public void openDomainUrl(Context context, final String action) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(action, "action");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            SslPinningConfiguration sslPinningConfiguration = AepsApplication.Companion.getInstance().loadAepsConfiguration().getSslPinningConfiguration();
            // The URI joins the https scheme, the configured domain and the action with no
            // separator, so action must carry its own leading path separator if one is needed.
            Uri uri = Uri.parse("https://" + (sslPinningConfiguration != null ? sslPinningConfiguration.getDomain() : null) + action);
            intent.setData(uri);
            context.startActivity(intent);
        }

        public boolean isNotBlank(final String string) {
            if (string != null) {
                // Skips characters up to U+0020 at both ends and checks whether anything is left.
                int end = string.length() - 1;
                int start = 0;
                boolean startFound = false;
                while (start <= end) {
                    boolean isWhitespace = Intrinsics.compare(string.charAt(!startFound ? start : end), 32) <= 0;
                    if (!startFound) {
                        if (isWhitespace) {
                            ++start;
                            continue;
                        }
                        startFound = true;
                        continue;
                    }
                    if (!isWhitespace) break;
                    --end;
                }
                // For example, "  a " trims to start 2 and end 2, giving "a" and true; "   " moves
                // start past end, giving an empty sequence and false. An empty string skips the
                // loop and returns false, as does null.
                return !(string.subSequence(start, end + 1).toString().length() == 0);
            }
            return false;
        }
    }
}

package app.adservices;

import android.content.Context;
import android.util.Log;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AdServicesHelper {

    public static final AdServicesHelper INSTANCE = new AdServicesHelper();

    public AdServicesHelper() {
    }

    /**
     * Creates a result from the context, returning null when the adservices code is missing.
     *
     * @param context The context passed to the manager.
     * @param tag The log tag.
     * @param manager Creates the result from the context.
     * @return The result from the manager, or null if the adservices code is not available.
     */
    public final <T> T runIfAvailable(
            Context context,
            String tag,
            Function1<? super Context, ? extends T> manager
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(manager, "manager");

        // NoClassDefFoundError is an Error, so it has to be caught by name. Any other exception or
        // error from the manager still reaches the caller.
        try {
            return manager.invoke(context);
        } catch (NoClassDefFoundError err) {
            // The adservices classes are not available on this device.
            Log.d(tag, "Unable to find adservices code, check manifest for uses-library tag, versionS="+AdServicesInfo.INSTANCE.extensionVersionS());
            // The manager may return null too, so a null result alone does not show which case
            // happened.
            return null;
        }
    }
}

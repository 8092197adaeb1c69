/*
 * Its one method reads the user's motion preference from a Context.
 */
package app.motion;

import android.content.Context;

/** Tells whether the user asked for reduced motion. */
public interface MotionProvider {
    MotionPreference getMotionPreference(Context context);
}

package app.motion;

import android.content.Context;

/** Tells whether the user asked for reduced motion. */
public interface b_2 {
    MotionPreference a(Context context);
}

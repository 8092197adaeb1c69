/*
 * Derives the motion preference from the system animation scale, where a zero scale gives reduced
 * motion.
 */
package app.motion;

import android.content.Context;

import com.airbnb.lottie.utils.Utils;

public class SystemMotionProvider implements MotionProvider {

    @Override
    public MotionPreference getMotionPreference(Context context) {
        if (context != null) {
            float animationScale = Utils.getAnimationScale(context);
            // A null context or any nonzero scale falls through to standard motion.
            if (animationScale == 0.0f) {
                return MotionPreference.REDUCED_MOTION;
            }
        }
        return MotionPreference.STANDARD_MOTION;
    }
}

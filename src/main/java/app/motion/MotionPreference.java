/*
 * Says whether animations should play normally or be reduced.
 */
package app.motion;

public enum MotionPreference {
    STANDARD_MOTION,
    REDUCED_MOTION
}

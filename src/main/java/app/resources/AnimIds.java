/*
 * Holds one public static, non-final int field, animResA, and nothing else.
 */
package app.resources;

public final class AnimIds {

    public static int animResA = 2132017449;

}

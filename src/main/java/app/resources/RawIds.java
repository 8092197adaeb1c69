/*
 * Holds just one public static, non-final int field, rawResA.
 */
package app.resources;

public final class RawIds {

    public static int rawResA = 2131755010;

}

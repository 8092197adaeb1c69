/*
 * Holds four public static int fields, their values rising from layoutResA to layoutResD.
 */
package app.resources;

public final class LayoutIds {

    public static int layoutResA = 2130771968;
    public static int layoutResB = 2130771969;
    public static int layoutResC = 2130771994;
    public static int layoutResD = 2130772027;

}

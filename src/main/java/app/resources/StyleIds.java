/*
 * Holds 21 public static int fields, styleResA through styleResU, and no methods; their values
 * rise strictly in name order.
 */
package app.resources;

public final class StyleIds {

    public static int styleResA = 2131099691;
    public static int styleResB = 2131099721;
    public static int styleResC = 2131099724;
    public static int styleResD = 2131099725;
    public static int styleResE = 2131099741;
    public static int styleResF = 2131099742;
    public static int styleResG = 2131099743;
    public static int styleResH = 2131099744;
    public static int styleResI = 2131099745;
    public static int styleResJ = 2131099746;
    /**
     * Values jump here: styleResJ is 2131099746 and styleResK is 2131100484, 738 higher, which
     * splits the fields into two runs, A to J and K to U.
     */
    public static int styleResK = 2131100484;
    public static int styleResL = 2131100485;
    public static int styleResM = 2131100486;
    public static int styleResN = 2131100489;
    public static int styleResO = 2131100506;
    public static int styleResP = 2131100508;
    public static int styleResQ = 2131100510;
    public static int styleResR = 2131100512;
    public static int styleResS = 2131100513;
    public static int styleResT = 2131100514;
    public static int styleResU = 2131100552;

}

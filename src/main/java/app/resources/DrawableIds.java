/*
 * Stores 147 public static int fields and has no methods or logic. Each name is a letter,
 * lowercase as in drawableResA or Upper as in drawableResUpperA, with no suffix or with the suffix
 * 0 or 1. Read as the bare series, then the 0 series, then the 1 series, each running lowercase A
 * to Z and then Upper A to Z, the values are distinct and strictly rising from 2131230821 to
 * 2131231419. Any field can be reassigned at run time because none is final, and compiled callers
 * look the value up when they run rather than copying it in.
 */
package app.resources;

/**
 * All members are static, so the implicit public constructor yields an object with no state of its
 * own. Renaming or removing a field breaks any source that names it at compile time, while adding
 * one does not.
 */
public final class DrawableIds {

    /**
     * Smallest value here; the next two are 2 and then 1 higher, with drawableResB at 2131230823
     * and drawableResC at 2131230824.
     */
    public static int drawableResA = 2131230821;
    /**
     * Opens the 0 series at 2131231068, one above drawableResUpperZ (2131231067).
     */
    public static int drawableResA0 = 2131231068;
    /**
     * Opens the 1 series at 2131231240, one above drawableResUpperZ0 (2131231239).
     */
    public static int drawableResA1 = 2131231240;
    public static int drawableResB = 2131230823;
    public static int drawableResB0 = 2131231070;
    public static int drawableResB1 = 2131231241;
    public static int drawableResC = 2131230824;
    public static int drawableResC0 = 2131231082;
    public static int drawableResC1 = 2131231242;
    /**
     * A long step in the bare series: drawableResC is 2131230824 and this value is 78 higher, so
     * the values are not evenly spaced.
     */
    public static int drawableResD = 2131230902;
    public static int drawableResD0 = 2131231094;
    public static int drawableResD1 = 2131231243;
    public static int drawableResE = 2131230927;
    public static int drawableResE0 = 2131231100;
    public static int drawableResE1 = 2131231244;
    public static int drawableResF = 2131230928;
    public static int drawableResF0 = 2131231108;
    public static int drawableResF1 = 2131231245;
    public static int drawableResG = 2131230929;
    public static int drawableResG0 = 2131231109;
    public static int drawableResG1 = 2131231246;
    public static int drawableResH = 2131230938;
    public static int drawableResH0 = 2131231110;
    public static int drawableResH1 = 2131231247;
    public static int drawableResI = 2131230939;
    public static int drawableResI0 = 2131231113;
    public static int drawableResI1 = 2131231249;
    public static int drawableResJ = 2131230940;
    public static int drawableResJ0 = 2131231114;
    public static int drawableResJ1 = 2131231250;
    public static int drawableResK = 2131230950;
    public static int drawableResK0 = 2131231115;
    /**
     * In the 1 series the values for A1 through J1 run almost one by one, from 2131231240 to
     * 2131231250, then jump 39 to this field.
     */
    public static int drawableResK1 = 2131231289;
    public static int drawableResL = 2131230951;
    public static int drawableResL0 = 2131231116;
    public static int drawableResL1 = 2131231290;
    public static int drawableResM = 2131230958;
    public static int drawableResM0 = 2131231117;
    public static int drawableResM1 = 2131231294;
    public static int drawableResN = 2131230960;
    public static int drawableResN0 = 2131231118;
    public static int drawableResN1 = 2131231295;
    public static int drawableResO = 2131230969;
    public static int drawableResO0 = 2131231120;
    public static int drawableResO1 = 2131231318;
    public static int drawableResP = 2131230972;
    public static int drawableResP0 = 2131231124;
    public static int drawableResP1 = 2131231322;
    public static int drawableResQ = 2131230973;
    public static int drawableResQ0 = 2131231132;
    public static int drawableResQ1 = 2131231323;
    public static int drawableResR = 2131230974;
    public static int drawableResR0 = 2131231134;
    public static int drawableResR1 = 2131231327;
    public static int drawableResS = 2131230975;
    public static int drawableResS0 = 2131231135;
    public static int drawableResS1 = 2131231331;
    public static int drawableResT = 2131230976;
    public static int drawableResT0 = 2131231143;
    public static int drawableResT1 = 2131231334;
    public static int drawableResU = 2131230977;
    public static int drawableResU0 = 2131231147;
    public static int drawableResU1 = 2131231340;
    public static int drawableResV = 2131230978;
    public static int drawableResV0 = 2131231172;
    public static int drawableResV1 = 2131231341;
    public static int drawableResW = 2131230979;
    public static int drawableResW0 = 2131231173;
    public static int drawableResW1 = 2131231344;
    public static int drawableResX = 2131230980;
    public static int drawableResX0 = 2131231174;
    public static int drawableResX1 = 2131231345;
    public static int drawableResY = 2131230981;
    public static int drawableResY0 = 2131231175;
    public static int drawableResY1 = 2131231348;
    public static int drawableResZ = 2131230982;
    public static int drawableResZ0 = 2131231177;
    /**
     * drawableResZ1 (2131231351) is 3 below drawableResUpperA1 (2131231354), where the Upper names
     * carry on the 1 series.
     */
    public static int drawableResZ1 = 2131231351;

    /**
     * drawableResUpperA is 2131230983, directly after drawableResZ (2131230982). Each Upper letter
     * from A to Q has a bare, a 0 and a 1 field.
     */
    public static int drawableResUpperA = 2131230983;
    public static int drawableResUpperA0 = 2131231180;
    public static int drawableResUpperA1 = 2131231354;
    public static int drawableResUpperB = 2131230984;
    public static int drawableResUpperB0 = 2131231181;
    public static int drawableResUpperB1 = 2131231357;
    /**
     * Values step by 24 here: drawableResUpperB is 2131230984 and drawableResUpperC is 2131231008.
     */
    public static int drawableResUpperC = 2131231008;
    public static int drawableResUpperC0 = 2131231183;
    public static int drawableResUpperC1 = 2131231358;
    public static int drawableResUpperD = 2131231009;
    public static int drawableResUpperD0 = 2131231184;
    public static int drawableResUpperD1 = 2131231364;
    public static int drawableResUpperE = 2131231029;
    public static int drawableResUpperE0 = 2131231188;
    public static int drawableResUpperE1 = 2131231368;
    public static int drawableResUpperF = 2131231030;
    public static int drawableResUpperF0 = 2131231189;
    public static int drawableResUpperF1 = 2131231369;
    public static int drawableResUpperG = 2131231032;
    public static int drawableResUpperG0 = 2131231190;
    public static int drawableResUpperG1 = 2131231382;
    public static int drawableResUpperH = 2131231033;
    public static int drawableResUpperH0 = 2131231191;
    public static int drawableResUpperH1 = 2131231386;
    public static int drawableResUpperI = 2131231043;
    public static int drawableResUpperI0 = 2131231193;
    public static int drawableResUpperI1 = 2131231387;
    public static int drawableResUpperJ = 2131231044;
    public static int drawableResUpperJ0 = 2131231194;
    public static int drawableResUpperJ1 = 2131231388;
    public static int drawableResUpperK = 2131231046;
    public static int drawableResUpperK0 = 2131231197;
    public static int drawableResUpperK1 = 2131231389;
    public static int drawableResUpperL = 2131231047;
    public static int drawableResUpperL0 = 2131231198;
    public static int drawableResUpperL1 = 2131231409;
    public static int drawableResUpperM = 2131231048;
    public static int drawableResUpperM0 = 2131231199;
    public static int drawableResUpperM1 = 2131231411;
    public static int drawableResUpperN = 2131231049;
    public static int drawableResUpperN0 = 2131231201;
    public static int drawableResUpperN1 = 2131231413;
    public static int drawableResUpperO = 2131231054;
    public static int drawableResUpperO0 = 2131231202;
    public static int drawableResUpperO1 = 2131231414;
    public static int drawableResUpperP = 2131231055;
    public static int drawableResUpperP0 = 2131231203;
    public static int drawableResUpperP1 = 2131231418;
    public static int drawableResUpperQ = 2131231056;
    public static int drawableResUpperQ0 = 2131231205;
    /**
     * drawableResUpperQ1, at 2131231419, is the largest value in the class and the last field of
     * the 1 series.
     */
    public static int drawableResUpperQ1 = 2131231419;
    /**
     * From R through Z the Upper letters have only a bare and a 0 field, so drawableResUpperR1 and
     * the later 1 names do not exist, and a reference to them does not compile.
     */
    public static int drawableResUpperR = 2131231057;
    public static int drawableResUpperR0 = 2131231206;
    public static int drawableResUpperS = 2131231058;
    public static int drawableResUpperS0 = 2131231210;
    public static int drawableResUpperT = 2131231059;
    public static int drawableResUpperT0 = 2131231211;
    public static int drawableResUpperU = 2131231060;
    public static int drawableResUpperU0 = 2131231213;
    public static int drawableResUpperV = 2131231061;
    /**
     * drawableResUpperV0 is 2131231235, 22 above drawableResUpperU0 (2131231213), the widest step
     * in the Upper 0 series.
     */
    public static int drawableResUpperV0 = 2131231235;
    public static int drawableResUpperW = 2131231062;
    public static int drawableResUpperW0 = 2131231236;
    public static int drawableResUpperX = 2131231063;
    public static int drawableResUpperX0 = 2131231237;
    public static int drawableResUpperY = 2131231066;
    public static int drawableResUpperY0 = 2131231238;
    public static int drawableResUpperZ = 2131231067;
    /**
     * drawableResUpperZ0, at 2131231239, ends the 0 series, one below drawableResA1.
     */
    public static int drawableResUpperZ0 = 2131231239;

}

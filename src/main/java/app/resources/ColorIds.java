/*
 * Stores 178 public static int fields and has no methods, so its only role is to be read by field
 * name. Names pair a letter with an optional digit suffix 0, 1 or 2, with lowercase names such as
 * colorResA before Upper names such as colorResUpperA. Read in the order bare, 0, 1, 2, each
 * series running colorResA to colorResZ then colorResUpperA to colorResUpperZ, the values are
 * distinct and strictly rising from 2131558413 to 2131558747. No field is final, so each read
 * fetches the value current at that moment, and any assignment anywhere changes it for every later
 * reader.
 */
package app.resources;

/**
 * The class is final and declares no constructor, so it has only the implicit public one; an
 * instance would carry no data, because every field is static. No field is a compile-time
 * constant, so none can serve as a switch case label or an annotation value.
 */
public final class ColorIds {

    /**
     * Smallest value in the class. Steps between neighbours vary: colorResB (2131558430) is 17
     * above this field, while colorResC (2131558431) is only 1 above colorResB, so no field can be
     * computed from another by a fixed offset.
     */
    public static int colorResA = 2131558413;
    /**
     * The 0 series begins at 2131558487, exactly one above colorResUpperZ (2131558486), so the
     * bare series and the 0 series meet without a gap.
     */
    public static int colorResA0 = 2131558487;
    /**
     * The 1 series begins at 2131558581, one above colorResUpperZ0 (2131558580).
     */
    public static int colorResA1 = 2131558581;
    /**
     * The 2 series begins at 2131558644, one above colorResUpperZ1 (2131558643), and comes last in
     * the ordering, so it holds the largest values.
     */
    public static int colorResA2 = 2131558644;
    public static int colorResB = 2131558430;
    public static int colorResB0 = 2131558488;
    public static int colorResB1 = 2131558583;
    public static int colorResB2 = 2131558645;
    public static int colorResC = 2131558431;
    public static int colorResC0 = 2131558489;
    public static int colorResC1 = 2131558584;
    public static int colorResC2 = 2131558646;
    public static int colorResD = 2131558432;
    public static int colorResD0 = 2131558490;
    public static int colorResD1 = 2131558585;
    /**
     * The 2 series has gaps inside it too: colorResC2 is 2131558646 and colorResD2 is 2131558714,
     * a step of 68.
     */
    public static int colorResD2 = 2131558714;
    public static int colorResE = 2131558433;
    public static int colorResE0 = 2131558492;
    public static int colorResE1 = 2131558586;
    public static int colorResE2 = 2131558716;
    public static int colorResF = 2131558434;
    public static int colorResF0 = 2131558493;
    public static int colorResF1 = 2131558587;
    public static int colorResF2 = 2131558717;
    public static int colorResG = 2131558436;
    public static int colorResG0 = 2131558494;
    public static int colorResG1 = 2131558588;
    public static int colorResG2 = 2131558718;
    public static int colorResH = 2131558437;
    public static int colorResH0 = 2131558495;
    public static int colorResH1 = 2131558589;
    public static int colorResH2 = 2131558719;
    public static int colorResI = 2131558438;
    public static int colorResI0 = 2131558496;
    public static int colorResI1 = 2131558591;
    public static int colorResI2 = 2131558720;
    public static int colorResJ = 2131558439;
    public static int colorResJ0 = 2131558497;
    public static int colorResJ1 = 2131558592;
    public static int colorResJ2 = 2131558721;
    public static int colorResK = 2131558441;
    public static int colorResK0 = 2131558498;
    public static int colorResK1 = 2131558594;
    public static int colorResK2 = 2131558726;
    public static int colorResL = 2131558442;
    public static int colorResL0 = 2131558499;
    public static int colorResL1 = 2131558595;
    public static int colorResL2 = 2131558727;
    public static int colorResM = 2131558443;
    public static int colorResM0 = 2131558501;
    public static int colorResM1 = 2131558596;
    public static int colorResM2 = 2131558728;
    public static int colorResN = 2131558444;
    public static int colorResN0 = 2131558502;
    public static int colorResN1 = 2131558597;
    public static int colorResN2 = 2131558729;
    public static int colorResO = 2131558445;
    public static int colorResO0 = 2131558504;
    public static int colorResO1 = 2131558598;
    public static int colorResO2 = 2131558730;
    public static int colorResP = 2131558446;
    public static int colorResP0 = 2131558505;
    public static int colorResP1 = 2131558599;
    public static int colorResP2 = 2131558731;
    public static int colorResQ = 2131558447;
    public static int colorResQ0 = 2131558507;
    public static int colorResQ1 = 2131558600;
    public static int colorResQ2 = 2131558733;
    public static int colorResR = 2131558448;
    public static int colorResR0 = 2131558508;
    public static int colorResR1 = 2131558601;
    public static int colorResR2 = 2131558736;
    public static int colorResS = 2131558449;
    public static int colorResS0 = 2131558509;
    public static int colorResS1 = 2131558602;
    public static int colorResS2 = 2131558737;
    public static int colorResT = 2131558450;
    public static int colorResT0 = 2131558510;
    public static int colorResT1 = 2131558604;
    public static int colorResT2 = 2131558745;
    public static int colorResU = 2131558451;
    public static int colorResU0 = 2131558511;
    public static int colorResU1 = 2131558605;
    public static int colorResU2 = 2131558746;
    public static int colorResV = 2131558452;
    public static int colorResV0 = 2131558512;
    public static int colorResV1 = 2131558606;
    /**
     * Largest value in the class, 2131558747, and the last field of the 2 series, which has 22
     * fields, colorResA2 through colorResV2, and no Upper names.
     */
    public static int colorResV2 = 2131558747;
    /**
     * From W on, the lowercase names stop at suffix 1: W, X, Y and Z each have a bare, a 0 and a 1
     * field, so a reference to colorResW2 or colorResZ2 does not compile.
     */
    public static int colorResW = 2131558453;
    public static int colorResW0 = 2131558513;
    public static int colorResW1 = 2131558607;
    public static int colorResX = 2131558454;
    public static int colorResX0 = 2131558514;
    public static int colorResX1 = 2131558608;
    public static int colorResY = 2131558455;
    public static int colorResY0 = 2131558515;
    public static int colorResY1 = 2131558609;
    /**
     * colorResZ (2131558456) is the last lowercase bare field; the series goes on with
     * colorResUpperA, one value higher.
     */
    public static int colorResZ = 2131558456;
    public static int colorResZ0 = 2131558516;
    /**
     * The hand-over to the Upper names is not always adjacent: colorResZ1 is 2131558612 and
     * colorResUpperA1 is 2131558617, 5 higher.
     */
    public static int colorResZ1 = 2131558612;

    /**
     * Each of the 26 Upper letters has exactly a bare, a 0 and a 1 field, 78 in all, and none of
     * them has a 2 field.
     */
    public static int colorResUpperA = 2131558457;
    public static int colorResUpperA0 = 2131558517;
    public static int colorResUpperA1 = 2131558617;
    public static int colorResUpperB = 2131558458;
    public static int colorResUpperB0 = 2131558520;
    public static int colorResUpperB1 = 2131558618;
    public static int colorResUpperC = 2131558459;
    public static int colorResUpperC0 = 2131558521;
    public static int colorResUpperC1 = 2131558619;
    public static int colorResUpperD = 2131558460;
    public static int colorResUpperD0 = 2131558522;
    public static int colorResUpperD1 = 2131558621;
    public static int colorResUpperE = 2131558461;
    public static int colorResUpperE0 = 2131558523;
    public static int colorResUpperE1 = 2131558622;
    public static int colorResUpperF = 2131558462;
    public static int colorResUpperF0 = 2131558524;
    public static int colorResUpperF1 = 2131558623;
    public static int colorResUpperG = 2131558463;
    public static int colorResUpperG0 = 2131558525;
    public static int colorResUpperG1 = 2131558624;
    public static int colorResUpperH = 2131558464;
    public static int colorResUpperH0 = 2131558526;
    public static int colorResUpperH1 = 2131558625;
    public static int colorResUpperI = 2131558466;
    public static int colorResUpperI0 = 2131558527;
    public static int colorResUpperI1 = 2131558626;
    public static int colorResUpperJ = 2131558467;
    public static int colorResUpperJ0 = 2131558528;
    public static int colorResUpperJ1 = 2131558627;
    public static int colorResUpperK = 2131558470;
    public static int colorResUpperK0 = 2131558529;
    public static int colorResUpperK1 = 2131558628;
    public static int colorResUpperL = 2131558471;
    public static int colorResUpperL0 = 2131558530;
    public static int colorResUpperL1 = 2131558629;
    public static int colorResUpperM = 2131558472;
    public static int colorResUpperM0 = 2131558531;
    public static int colorResUpperM1 = 2131558630;
    public static int colorResUpperN = 2131558473;
    public static int colorResUpperN0 = 2131558532;
    public static int colorResUpperN1 = 2131558631;
    public static int colorResUpperO = 2131558474;
    public static int colorResUpperO0 = 2131558533;
    public static int colorResUpperO1 = 2131558632;
    public static int colorResUpperP = 2131558475;
    public static int colorResUpperP0 = 2131558534;
    public static int colorResUpperP1 = 2131558633;
    public static int colorResUpperQ = 2131558476;
    public static int colorResUpperQ0 = 2131558535;
    public static int colorResUpperQ1 = 2131558634;
    public static int colorResUpperR = 2131558477;
    public static int colorResUpperR0 = 2131558536;
    public static int colorResUpperR1 = 2131558635;
    public static int colorResUpperS = 2131558478;
    /**
     * Gaps widen in the Upper 0 series from here: colorResUpperR0 is 2131558536, colorResUpperS0
     * is 11 higher at 2131558547, and colorResUpperV0 (2131558575) is 17 above colorResUpperU0
     * (2131558558).
     */
    public static int colorResUpperS0 = 2131558547;
    public static int colorResUpperS1 = 2131558636;
    public static int colorResUpperT = 2131558479;
    public static int colorResUpperT0 = 2131558555;
    public static int colorResUpperT1 = 2131558637;
    public static int colorResUpperU = 2131558480;
    public static int colorResUpperU0 = 2131558558;
    public static int colorResUpperU1 = 2131558638;
    public static int colorResUpperV = 2131558482;
    public static int colorResUpperV0 = 2131558575;
    public static int colorResUpperV1 = 2131558639;
    public static int colorResUpperW = 2131558483;
    public static int colorResUpperW0 = 2131558577;
    public static int colorResUpperW1 = 2131558640;
    public static int colorResUpperX = 2131558484;
    public static int colorResUpperX0 = 2131558578;
    public static int colorResUpperX1 = 2131558641;
    public static int colorResUpperY = 2131558485;
    public static int colorResUpperY0 = 2131558579;
    public static int colorResUpperY1 = 2131558642;
    public static int colorResUpperZ = 2131558486;
    public static int colorResUpperZ0 = 2131558580;
    /**
     * Last field of the 1 series; its value, 2131558643, is one below colorResA2, which opens the
     * 2 series.
     */
    public static int colorResUpperZ1 = 2131558643;

}

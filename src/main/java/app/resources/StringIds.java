/*
 * Stores 305 public static int fields and has no methods, so everything here is read by field
 * name. Names pair a letter, lowercase as in stringResA or Upper as in stringResUpperA, with no
 * suffix or a digit from 0 to 4. Ordered as the bare series and then series 0 to 4, each running
 * lowercase A to Z and then Upper A to Z, the values are distinct and strictly rising from
 * 2131951617 to 2131952544. No field is final, so any code can overwrite a value, and every reader
 * sees the change from then on.
 */
package app.resources;

/**
 * Each value lives only in its static field, so code that has copied a field into a local variable
 * keeps the old number if the field is later reassigned. The class is final and has only the
 * implicit public constructor.
 */
public final class StringIds {

    /**
     * Smallest value in the class. Neighbouring values are spaced unevenly: stringResB is 2 higher
     * at 2131951619, and stringResC is only 1 higher again at 2131951620.
     */
    public static int stringResA = 2131951617;
    /**
     * The 0 series opens at 2131951801, one above stringResUpperZ (2131951800), so the bare and 0
     * series meet without a gap.
     */
    public static int stringResA0 = 2131951801;
    /**
     * The 1 series opens at 2131951944, one above stringResUpperZ0 (2131951943).
     */
    public static int stringResA1 = 2131951944;
    /**
     * The 2 series opens at 2131952049, one above stringResUpperZ1 (2131952048).
     */
    public static int stringResA2 = 2131952049;
    /**
     * Unlike the other series starts, this one does not directly follow its predecessor:
     * stringResUpperZ2 is 2131952273, so stringResA3 at 2131952282 lies 9 higher.
     */
    public static int stringResA3 = 2131952282;
    /**
     * The 4 series opens at 2131952405, one above stringResUpperZ3 (2131952404), and holds the
     * largest values.
     */
    public static int stringResA4 = 2131952405;
    public static int stringResB = 2131951619;
    public static int stringResB0 = 2131951802;
    public static int stringResB1 = 2131951945;
    public static int stringResB2 = 2131952050;
    public static int stringResB3 = 2131952283;
    public static int stringResB4 = 2131952408;
    public static int stringResC = 2131951620;
    public static int stringResC0 = 2131951803;
    public static int stringResC1 = 2131951946;
    public static int stringResC2 = 2131952055;
    public static int stringResC3 = 2131952287;
    public static int stringResC4 = 2131952411;
    /**
     * stringResD is 2131951622 and stringResE is 2131951625, steps of 2 and then 3 after
     * stringResC.
     */
    public static int stringResD = 2131951622;
    public static int stringResD0 = 2131951804;
    public static int stringResD1 = 2131951947;
    public static int stringResD2 = 2131952058;
    public static int stringResD3 = 2131952289;
    public static int stringResD4 = 2131952412;
    public static int stringResE = 2131951625;
    public static int stringResE0 = 2131951805;
    public static int stringResE1 = 2131951948;
    public static int stringResE2 = 2131952059;
    public static int stringResE3 = 2131952297;
    public static int stringResE4 = 2131952422;
    public static int stringResF = 2131951628;
    public static int stringResF0 = 2131951806;
    public static int stringResF1 = 2131951949;
    public static int stringResF2 = 2131952060;
    public static int stringResF3 = 2131952298;
    public static int stringResF4 = 2131952423;
    /**
     * A gap of 8 in the bare series: stringResF is 2131951628 and stringResG is 2131951636.
     */
    public static int stringResG = 2131951636;
    public static int stringResG0 = 2131951809;
    public static int stringResG1 = 2131951950;
    public static int stringResG2 = 2131952063;
    public static int stringResG3 = 2131952308;
    public static int stringResG4 = 2131952427;
    public static int stringResH = 2131951638;
    public static int stringResH0 = 2131951810;
    public static int stringResH1 = 2131951951;
    public static int stringResH2 = 2131952064;
    public static int stringResH3 = 2131952310;
    public static int stringResH4 = 2131952428;
    public static int stringResI = 2131951640;
    public static int stringResI0 = 2131951813;
    public static int stringResI1 = 2131951952;
    public static int stringResI2 = 2131952065;
    public static int stringResI3 = 2131952311;
    public static int stringResI4 = 2131952432;
    public static int stringResJ = 2131951641;
    public static int stringResJ0 = 2131951814;
    public static int stringResJ1 = 2131951953;
    public static int stringResJ2 = 2131952066;
    public static int stringResJ3 = 2131952312;
    public static int stringResJ4 = 2131952434;
    public static int stringResK = 2131951642;
    public static int stringResK0 = 2131951815;
    public static int stringResK1 = 2131951954;
    public static int stringResK2 = 2131952068;
    public static int stringResK3 = 2131952313;
    public static int stringResK4 = 2131952436;
    public static int stringResL = 2131951643;
    public static int stringResL0 = 2131951816;
    public static int stringResL1 = 2131951955;
    /**
     * stringResL2 (2131952072) is 4 above stringResK2 (2131952068); the lowercase 2 series as a
     * whole spans 2131952049 to 2131952118.
     */
    public static int stringResL2 = 2131952072;
    public static int stringResL3 = 2131952314;
    public static int stringResL4 = 2131952437;
    public static int stringResM = 2131951644;
    public static int stringResM0 = 2131951819;
    /**
     * stringResA1 through stringResL1 take the twelve consecutive values 2131951944 to 2131951955;
     * stringResM1 then skips one, to 2131951957.
     */
    public static int stringResM1 = 2131951957;
    public static int stringResM2 = 2131952078;
    public static int stringResM3 = 2131952315;
    public static int stringResM4 = 2131952446;
    public static int stringResN = 2131951646;
    public static int stringResN0 = 2131951820;
    public static int stringResN1 = 2131951958;
    public static int stringResN2 = 2131952079;
    public static int stringResN3 = 2131952316;
    public static int stringResN4 = 2131952447;
    public static int stringResO = 2131951647;
    /**
     * stringResO0 is 2131951838, 18 above stringResN0 (2131951820), one of the wider steps in the
     * lowercase 0 series.
     */
    public static int stringResO0 = 2131951838;
    public static int stringResO1 = 2131951959;
    public static int stringResO2 = 2131952083;
    public static int stringResO3 = 2131952318;
    public static int stringResO4 = 2131952448;
    public static int stringResP = 2131951648;
    public static int stringResP0 = 2131951846;
    public static int stringResP1 = 2131951961;
    public static int stringResP2 = 2131952084;
    public static int stringResP3 = 2131952319;
    public static int stringResP4 = 2131952449;
    public static int stringResQ = 2131951649;
    public static int stringResQ0 = 2131951847;
    public static int stringResQ1 = 2131951962;
    public static int stringResQ2 = 2131952086;
    public static int stringResQ3 = 2131952324;
    public static int stringResQ4 = 2131952450;
    public static int stringResR = 2131951650;
    public static int stringResR0 = 2131951850;
    public static int stringResR1 = 2131951963;
    public static int stringResR2 = 2131952090;
    public static int stringResR3 = 2131952328;
    public static int stringResR4 = 2131952452;
    public static int stringResS = 2131951651;
    public static int stringResS0 = 2131951855;
    public static int stringResS1 = 2131951964;
    public static int stringResS2 = 2131952092;
    public static int stringResS3 = 2131952330;
    public static int stringResS4 = 2131952455;
    public static int stringResT = 2131951652;
    /**
     * stringResT0 (2131951884) sits 29 above stringResS0 (2131951855), the widest step among the
     * lowercase 0 fields.
     */
    public static int stringResT0 = 2131951884;
    public static int stringResT1 = 2131951965;
    public static int stringResT2 = 2131952096;
    public static int stringResT3 = 2131952331;
    /**
     * stringResT4 is 2131952471, 16 above stringResS4 (2131952455).
     */
    public static int stringResT4 = 2131952471;
    public static int stringResU = 2131951653;
    public static int stringResU0 = 2131951885;
    public static int stringResU1 = 2131951966;
    public static int stringResU2 = 2131952098;
    public static int stringResU3 = 2131952332;
    public static int stringResU4 = 2131952474;
    public static int stringResV = 2131951654;
    public static int stringResV0 = 2131951888;
    public static int stringResV1 = 2131951967;
    public static int stringResV2 = 2131952108;
    public static int stringResV3 = 2131952333;
    public static int stringResV4 = 2131952475;
    public static int stringResW = 2131951655;
    public static int stringResW0 = 2131951889;
    public static int stringResW1 = 2131951968;
    public static int stringResW2 = 2131952111;
    public static int stringResW3 = 2131952334;
    public static int stringResW4 = 2131952476;
    public static int stringResX = 2131951657;
    public static int stringResX0 = 2131951890;
    public static int stringResX1 = 2131951969;
    public static int stringResX2 = 2131952114;
    public static int stringResX3 = 2131952335;
    /**
     * stringResX4 is 2131952497, 21 above stringResW4 (2131952476).
     */
    public static int stringResX4 = 2131952497;
    public static int stringResY = 2131951658;
    public static int stringResY0 = 2131951894;
    public static int stringResY1 = 2131951970;
    public static int stringResY2 = 2131952115;
    public static int stringResY3 = 2131952336;
    public static int stringResY4 = 2131952498;
    public static int stringResZ = 2131951659;
    public static int stringResZ0 = 2131951896;
    public static int stringResZ1 = 2131951971;
    public static int stringResZ2 = 2131952118;
    public static int stringResZ3 = 2131952337;
    /**
     * stringResZ4 (2131952503) closes the lowercase names; every lowercase letter from A to Z has
     * six fields, a bare one plus suffixes 0 to 4, 156 in all.
     */
    public static int stringResZ4 = 2131952503;

    /**
     * stringResUpperA is 2131951660, one above stringResZ (2131951659). Upper letters A through S
     * each have the same six fields as the lowercase ones.
     */
    public static int stringResUpperA = 2131951660;
    public static int stringResUpperA0 = 2131951897;
    /**
     * stringResUpperA1 to stringResUpperK1 carry on the 1 series without gaps, from 2131951972 to
     * 2131951982, directly after stringResZ1 at 2131951971.
     */
    public static int stringResUpperA1 = 2131951972;
    public static int stringResUpperA2 = 2131952120;
    public static int stringResUpperA3 = 2131952338;
    /**
     * stringResUpperA4 is 2131952511, 8 above stringResZ4 (2131952503), so the hand-over from
     * lowercase to Upper in the 4 series leaves a gap.
     */
    public static int stringResUpperA4 = 2131952511;
    public static int stringResUpperB = 2131951661;
    public static int stringResUpperB0 = 2131951898;
    public static int stringResUpperB1 = 2131951973;
    public static int stringResUpperB2 = 2131952121;
    public static int stringResUpperB3 = 2131952339;
    public static int stringResUpperB4 = 2131952512;
    public static int stringResUpperC = 2131951662;
    public static int stringResUpperC0 = 2131951900;
    public static int stringResUpperC1 = 2131951974;
    public static int stringResUpperC2 = 2131952125;
    public static int stringResUpperC3 = 2131952340;
    public static int stringResUpperC4 = 2131952513;
    public static int stringResUpperD = 2131951663;
    public static int stringResUpperD0 = 2131951901;
    public static int stringResUpperD1 = 2131951975;
    public static int stringResUpperD2 = 2131952127;
    public static int stringResUpperD3 = 2131952342;
    public static int stringResUpperD4 = 2131952514;
    public static int stringResUpperE = 2131951664;
    public static int stringResUpperE0 = 2131951902;
    public static int stringResUpperE1 = 2131951976;
    public static int stringResUpperE2 = 2131952130;
    public static int stringResUpperE3 = 2131952346;
    public static int stringResUpperE4 = 2131952515;
    public static int stringResUpperF = 2131951665;
    public static int stringResUpperF0 = 2131951904;
    public static int stringResUpperF1 = 2131951977;
    public static int stringResUpperF2 = 2131952131;
    public static int stringResUpperF3 = 2131952347;
    public static int stringResUpperF4 = 2131952516;
    public static int stringResUpperG = 2131951666;
    public static int stringResUpperG0 = 2131951905;
    public static int stringResUpperG1 = 2131951978;
    public static int stringResUpperG2 = 2131952132;
    public static int stringResUpperG3 = 2131952348;
    public static int stringResUpperG4 = 2131952517;
    public static int stringResUpperH = 2131951667;
    public static int stringResUpperH0 = 2131951910;
    public static int stringResUpperH1 = 2131951979;
    public static int stringResUpperH2 = 2131952133;
    public static int stringResUpperH3 = 2131952351;
    public static int stringResUpperH4 = 2131952521;
    public static int stringResUpperI = 2131951668;
    public static int stringResUpperI0 = 2131951911;
    public static int stringResUpperI1 = 2131951980;
    public static int stringResUpperI2 = 2131952140;
    public static int stringResUpperI3 = 2131952352;
    public static int stringResUpperI4 = 2131952526;
    public static int stringResUpperJ = 2131951669;
    public static int stringResUpperJ0 = 2131951913;
    public static int stringResUpperJ1 = 2131951981;
    public static int stringResUpperJ2 = 2131952142;
    public static int stringResUpperJ3 = 2131952353;
    public static int stringResUpperJ4 = 2131952529;
    public static int stringResUpperK = 2131951670;
    public static int stringResUpperK0 = 2131951915;
    public static int stringResUpperK1 = 2131951982;
    /**
     * The Upper 2 series jumps here: stringResUpperJ2 is 2131952142 and stringResUpperK2 is 42
     * higher. The next step, to stringResUpperL2 at 2131952251, is 67.
     */
    public static int stringResUpperK2 = 2131952184;
    public static int stringResUpperK3 = 2131952362;
    public static int stringResUpperK4 = 2131952530;
    public static int stringResUpperL = 2131951673;
    public static int stringResUpperL0 = 2131951919;
    /**
     * stringResUpperL1 jumps to 2131951990, 8 above stringResUpperK1 (2131951982).
     */
    public static int stringResUpperL1 = 2131951990;
    public static int stringResUpperL2 = 2131952251;
    public static int stringResUpperL3 = 2131952363;
    public static int stringResUpperL4 = 2131952532;
    public static int stringResUpperM = 2131951676;
    public static int stringResUpperM0 = 2131951923;
    public static int stringResUpperM1 = 2131951991;
    public static int stringResUpperM2 = 2131952252;
    public static int stringResUpperM3 = 2131952366;
    public static int stringResUpperM4 = 2131952533;
    /**
     * stringResUpperN is 2131951705, 29 above stringResUpperM (2131951676); later, stringResUpperX
     * (2131951780) is 57 above stringResUpperW (2131951723).
     */
    public static int stringResUpperN = 2131951705;
    public static int stringResUpperN0 = 2131951927;
    public static int stringResUpperN1 = 2131951992;
    public static int stringResUpperN2 = 2131952253;
    public static int stringResUpperN3 = 2131952368;
    public static int stringResUpperN4 = 2131952534;
    public static int stringResUpperO = 2131951707;
    public static int stringResUpperO0 = 2131951928;
    public static int stringResUpperO1 = 2131951994;
    public static int stringResUpperO2 = 2131952256;
    public static int stringResUpperO3 = 2131952370;
    public static int stringResUpperO4 = 2131952535;
    public static int stringResUpperP = 2131951708;
    public static int stringResUpperP0 = 2131951930;
    public static int stringResUpperP1 = 2131951995;
    public static int stringResUpperP2 = 2131952257;
    public static int stringResUpperP3 = 2131952371;
    public static int stringResUpperP4 = 2131952536;
    public static int stringResUpperQ = 2131951709;
    public static int stringResUpperQ0 = 2131951931;
    public static int stringResUpperQ1 = 2131952001;
    public static int stringResUpperQ2 = 2131952258;
    public static int stringResUpperQ3 = 2131952373;
    public static int stringResUpperQ4 = 2131952537;
    public static int stringResUpperR = 2131951710;
    public static int stringResUpperR0 = 2131951934;
    /**
     * stringResUpperR1 is 2131952020, 19 above stringResUpperQ1 (2131952001).
     */
    public static int stringResUpperR1 = 2131952020;
    public static int stringResUpperR2 = 2131952259;
    public static int stringResUpperR3 = 2131952375;
    public static int stringResUpperR4 = 2131952543;
    public static int stringResUpperS = 2131951711;
    public static int stringResUpperS0 = 2131951936;
    public static int stringResUpperS1 = 2131952021;
    public static int stringResUpperS2 = 2131952261;
    public static int stringResUpperS3 = 2131952383;
    /**
     * stringResUpperS4, at 2131952544, is the largest value in the class and the last field of the
     * 4 series.
     */
    public static int stringResUpperS4 = 2131952544;
    /**
     * From T through Z the Upper letters stop at suffix 3, with five fields each and 35 in all, so
     * stringResUpperT4 and the later 4 names do not exist, and a reference to them does not
     * compile.
     */
    public static int stringResUpperT = 2131951712;
    public static int stringResUpperT0 = 2131951937;
    public static int stringResUpperT1 = 2131952024;
    public static int stringResUpperT2 = 2131952262;
    public static int stringResUpperT3 = 2131952389;
    public static int stringResUpperU = 2131951720;
    public static int stringResUpperU0 = 2131951938;
    public static int stringResUpperU1 = 2131952025;
    public static int stringResUpperU2 = 2131952264;
    public static int stringResUpperU3 = 2131952390;
    public static int stringResUpperV = 2131951722;
    public static int stringResUpperV0 = 2131951939;
    public static int stringResUpperV1 = 2131952034;
    public static int stringResUpperV2 = 2131952265;
    /**
     * stringResUpperV3 is 2131952397, 7 above stringResUpperU3 (2131952390).
     */
    public static int stringResUpperV3 = 2131952397;
    public static int stringResUpperW = 2131951723;
    public static int stringResUpperW0 = 2131951940;
    public static int stringResUpperW1 = 2131952035;
    public static int stringResUpperW2 = 2131952267;
    public static int stringResUpperW3 = 2131952398;
    public static int stringResUpperX = 2131951780;
    public static int stringResUpperX0 = 2131951941;
    public static int stringResUpperX1 = 2131952044;
    public static int stringResUpperX2 = 2131952269;
    public static int stringResUpperX3 = 2131952399;
    public static int stringResUpperY = 2131951797;
    public static int stringResUpperY0 = 2131951942;
    public static int stringResUpperY1 = 2131952046;
    public static int stringResUpperY2 = 2131952270;
    public static int stringResUpperY3 = 2131952400;
    public static int stringResUpperZ = 2131951800;
    public static int stringResUpperZ0 = 2131951943;
    public static int stringResUpperZ1 = 2131952048;
    public static int stringResUpperZ2 = 2131952273;
    /**
     * stringResUpperZ3 (2131952404) ends the 3 series and is one below stringResA4.
     */
    public static int stringResUpperZ3 = 2131952404;

}

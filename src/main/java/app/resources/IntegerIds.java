/*
 * Holds nine public static int fields, integerResA to integerResI, whose values rise in name order
 * from 2131886081 to 2131886107, with uneven gaps.
 */
package app.resources;

public final class IntegerIds {

    public static int integerResA = 2131886081;
    public static int integerResB = 2131886082;
    public static int integerResC = 2131886085;
    public static int integerResD = 2131886088;
    public static int integerResE = 2131886093;
    public static int integerResF = 2131886094;
    public static int integerResG = 2131886095;
    public static int integerResH = 2131886106;
    public static int integerResI = 2131886107;

}

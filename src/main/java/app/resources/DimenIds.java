/*
 * Holds five public static int fields with rising values; dimenResE is 747 above dimenResD.
 */
package app.resources;

public final class DimenIds {

    public static int dimenResA = 2131165280;
    public static int dimenResB = 2131165291;
    public static int dimenResC = 2131165293;
    public static int dimenResD = 2131165294;
    public static int dimenResE = 2131166041;

}

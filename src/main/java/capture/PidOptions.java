/*
 * Each option is a plain string field; nothing here sets defaults or checks values.
 */
package capture;

/** The Opts of an RD service PID options request. */
public final class PidOptions {
    public String fCount;
    public String fType;
    public String iCount;
    public String pType;
    public String format;
    public String pidVersion;
    public String timeout;
    public String otp;
    public String env;
    public String posh;
}

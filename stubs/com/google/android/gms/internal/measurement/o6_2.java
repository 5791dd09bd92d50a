// Stand-in for GMS measurement flags under obfuscated names (constant defaults: analytics is a no-op).
package com.google.android.gms.internal.measurement;

/**
 * Holds flag values as fixed constants set once when the class loads: every number flag is 0,
 * every true/false flag is false, and the text flags are set to constant strings too.
 */
public final class o6_2 implements p6_2 {
    public static final MeasurementFlag B = new MeasurementFlag(0L);
    public static final MeasurementFlag E = new MeasurementFlag("");
    public static final MeasurementFlag G = new MeasurementFlag("");
    public static final MeasurementFlag H = new MeasurementFlag(0L);
    public static final MeasurementFlag I = new MeasurementFlag("");
    public static final MeasurementFlag J = new MeasurementFlag("");
    public static final MeasurementFlag L = new MeasurementFlag(0L);
    public static final MeasurementFlag M = new MeasurementFlag(0L);
    public static final MeasurementFlag N = new MeasurementFlag(0L);
    public static final MeasurementFlag O = new MeasurementFlag(0L);
    public static final MeasurementFlag Q = new MeasurementFlag(0L);
    public static final MeasurementFlag R = new MeasurementFlag(0L);
    public static final MeasurementFlag T = new MeasurementFlag(0L);
    public static final MeasurementFlag U = new MeasurementFlag(0L);
    public static final MeasurementFlag W = new MeasurementFlag(0L);
    public static final MeasurementFlag Z = new MeasurementFlag(0L);
    public static final MeasurementFlag b0 = new MeasurementFlag(0L);
    public static final MeasurementFlag c = new MeasurementFlag(Boolean.FALSE);
    public static final MeasurementFlag e = new MeasurementFlag(0L);
    public static final MeasurementFlag f = new MeasurementFlag("");
    public static final MeasurementFlag g = new MeasurementFlag("");
    public static final MeasurementFlag h = new MeasurementFlag(0L);
    public static final MeasurementFlag i = new MeasurementFlag(0L);
    public static final MeasurementFlag j = new MeasurementFlag("");
    public static final MeasurementFlag k = new MeasurementFlag(0L);
    public static final MeasurementFlag l = new MeasurementFlag("");
    public static final MeasurementFlag m = new MeasurementFlag(0L);
    public static final MeasurementFlag q = new MeasurementFlag(0L);
    public static final MeasurementFlag s = new MeasurementFlag(0L);
    public static final MeasurementFlag v = new MeasurementFlag(0L);
    public static final MeasurementFlag z = new MeasurementFlag(Boolean.FALSE);
}

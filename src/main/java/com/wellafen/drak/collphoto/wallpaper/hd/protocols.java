/*
 * Holds the fields Gson fills from the "kuber" JSON. pearson reads roberts31 and roberts32 as
 * projection lists, and occurrence, origin and catchment in its branch tests. Absent strings stay
 * null and absent longs stay 0.
 */
package com.wellafen.drak.collphoto.wallpaper.hd;

public class protocols {

    public String roberts11;
    public String roberts12;
    public String roberts21;
    public String roberts22;
    public String roberts41;
    public String roberts42;
    public String rudolph;
    public String mannith;
    public String occurrence;
    public String roberts31;
    public String roberts32;
    public String origin;
    public long regimen;
    public long fostering;
    public long embrace;
    public long catchment;
    public long yaduraj;
}

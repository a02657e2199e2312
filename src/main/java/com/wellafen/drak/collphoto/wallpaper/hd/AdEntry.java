/*
 * Pairs a protocols value with a restoreTime timestamp, holding no behavior.
 */
package com.wellafen.drak.collphoto.wallpaper.hd;

public class AdEntry {
    public protocols protocol;
    public long restoreTime;
}

/*
 * Holds app-wide static values: a save folder name and two version numbers.
 */
package com.meldetra.activity;

public class Config {

    public static final String saveFileName = "/Bodecoder/";

    public static int serverVersion = 1;
    public static int localVersion;
}

package com.galrera.listening.helper;

/**
 * Platform version checks that each return a fixed constant instead of reading the device's SDK
 * level.
 */
public class SdkHelper {
    public static boolean isAtleastAndroid11(){
        return true;
    }

    public static boolean isAtleastOreo(){
        return true;
    }

    public static boolean isAtleastPie(){
        return true;
    }

    public static boolean isAtmostPie(){
        return false;
    }
}

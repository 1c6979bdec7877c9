package com.prisario.appwall.util;

/**
 * Stand-in for the app wall library's debug switch (off).
 */
public class AppWallDebug {
    public static boolean isDebug() {
        return false;
    }
}

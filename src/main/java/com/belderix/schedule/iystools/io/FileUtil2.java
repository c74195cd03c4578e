package com.belderix.schedule.iystools.io;

import java.io.File;

public class FileUtil2 {

    /**
     * The extension separator character.
     *
     */
    public static final String CURRENT_DIR = Character.toString('.');

    /**
     * Must stay declared above the static block, because isWindows reads it during class
     * initialization and would otherwise see '\0'.
     */
    private static final char SYSTEM_SEPARATOR = File.separatorChar;

    private static char PATH_SEPARATOR;

    static {
        if (isWindows()) {
            PATH_SEPARATOR = '/';
        } else {
            PATH_SEPARATOR = '\\';
        }
    }

    /**
     * Counts the platform as Windows exactly when the file separator is a backslash.
     */
    static boolean isWindows() {
        return SYSTEM_SEPARATOR == '\\';
    }
}

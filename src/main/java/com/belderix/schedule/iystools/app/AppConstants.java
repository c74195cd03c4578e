/*
 * Holds the app's name, product, version, channel and debug flag as public static fields that any
 * code in the process may read or overwrite.
 */
package com.belderix.schedule.iystools.app;

/**
 * 应用的渠道和版本信息，由 Application 在 attachBaseContext 中最先写入，之后各处读取。
 */
public class AppConstants {

    public static String appName;

    public static String productId;

    public static String versionName;

    public static String channelName;

    public static String channelTag;

    public static String channelType;

    public static boolean debug;

    public static String channelId;
}

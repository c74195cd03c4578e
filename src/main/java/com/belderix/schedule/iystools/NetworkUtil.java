/*
 * Static queries on ConnectivityManager: whether any network is connected, whether Wi-Fi or mobile
 * is the active and available network, and the name of the active network. The two enums are plain
 * value tables: NetWorkType holds generation numbers with -1 for unknown, and NetType holds
 * single-bit values.
 */
package com.belderix.schedule.iystools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    private static final String TAG = NetworkUtil.class.getSimpleName();

    private static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * 功能：检查网络是否可用
     *
     * @param context
     * @return
     */
    public static boolean isNetworkConnected(Context context) {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        NetworkInfo activeNetworkInfo = getConnectivityManager(context)
                .getActiveNetworkInfo();
        // When an active network exists, its connected state alone decides the result.
        if (activeNetworkInfo != null) {
            return activeNetworkInfo.isConnected();
        }

        // 没有活动网络时，只检查第一个连接是否为已连接的移动网络
        NetworkInfo[] networkInfo = getConnectivityManager(context).getAllNetworkInfo();
        // With no active network, only the first entry is checked, and it counts only if it is a
        // connected mobile network.
        if (networkInfo != null && 0 < networkInfo.length) {
            // 判断当前网络状态是否为连接状态
            NetworkInfo info = networkInfo[0];
            if (info.isConnected()
                    && info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return true;
            }
        }

        return false;
    }

    /**
     * 检查Wifi网络的可用性
     *
     * @param context the {@link Context} to test
     * @return {@code true} if Wifi is available, {@code false} otherwise
     */
    public static boolean isWifiAvailable(Context context) {
        NetworkInfo info = getConnectivityManager(context).getActiveNetworkInfo();
        // Returns false when no network is active or the active one is not Wi-Fi.
        if (info == null || info.getType() != ConnectivityManager.TYPE_WIFI) {
            return false;
        } else {
            return info.isAvailable();
        }
    }

    /**
     * 检查移动网络的可用性
     *
     * @param context
     * @return
     */
    public static boolean isMobileAvailable(Context context) {
        NetworkInfo info = getConnectivityManager(context).getActiveNetworkInfo();
        if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return false;
        } else {
            return info.isAvailable();
        }
    }

    /**
     * 功能：获取活动网络的名称（wi-fi名称、GPRS、CMNET等）
     *
     * @param context
     * @return
     */
    public static String getNetworkName(Context context) {
        // Returns "" when no network is active, "wlan" for Wi-Fi, and otherwise the network's
        // extra info string.
        String netWorkName = "";
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        NetworkInfo activeNetworkInfo = getConnectivityManager(context).getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {// WIFI
                netWorkName = "wlan";
            } else {// mobile 2g/3g、GPRS
                netWorkName = activeNetworkInfo.getExtraInfo();
            }
        }
        return netWorkName;
    }

    public enum NetWorkType {
        /**
         * -1 marks an unknown type. The other values equal the generation number or 1 for Wi-Fi.
         */
        UnKnown(-1), // unknown
        Wifi(1),
        // wifi
        Net2G(2),

        Net3G(3),

        Net4G(4);

        public int value;

        NetWorkType(int value) {
            this.value = value;
        }
    }

    public enum NetType {
        /**
         * Each value is a single bit (1, 2, 4, 8). None is 1, not 0.
         */
        None(1), Mobile(1<<1),
        //mobile 2g/3g
        Wifi(1<<2),
        //wifi
        Other(1<<3);

        public int value;

        NetType(int value) {
            this.value = value;
        }
    }
}

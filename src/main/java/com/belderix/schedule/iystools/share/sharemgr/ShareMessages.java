/*
 * Looks up a fixed table of share-related UI strings by integer id and returns the variant that
 * matches the device's default locale. The static getMessage creates one shared instance on first
 * use and runs a linear search over its table. Language "zh" with country "CN" gives simplified
 * text, "zh" with any other country gives traditional text, "en" gives the English column, and
 * every other language falls back to simplified. An id missing from the table yields an empty
 * string.
 */
package com.belderix.schedule.iystools.share.sharemgr;

import java.util.Locale;

public class ShareMessages {
    private static ShareMessages instance = null;

    /**
     * One table row holding an id and its three language variants. It is an inner class, so rows
     * need an enclosing ShareMessages, which is why the table is an instance field.
     */
    class ShareMessage {
        ShareMessage(int id, String chinese, String english, String traditionalChinese) {
            this.id = id;
            this.simplifiedText = chinese;
            this.englishText = english;
            this.traditionalText = traditionalChinese;
        }

        int id;
        String simplifiedText;
        String englishText;
        String traditionalText;
    }

    /**
     * Lookup matches the id field, not the array index, so reordering rows changes nothing. If two
     * rows share an id, the first one wins.
     */
    private ShareMessage[] messages = {
            new ShareMessage(0, "分享成功", "share successed", "分享成功"),//0
            new ShareMessage(1, "分享失败", "share failed", "分享失敗"),
            new ShareMessage(2, "分享取消", "send canceled", "分享取消"),
            new ShareMessage(3, "请求被拒绝", "请求被拒绝", "請求被拒絕"),
            new ShareMessage(4, "未知", "unkown", "未知"),
            new ShareMessage(5, "禁止重复发送", "禁止重复发送", "禁止重複發送"),
            new ShareMessage(6, "微信", "webchat", "微信"),//6
            new ShareMessage(7, "腾讯微博", "腾讯微博", "騰訊微博"),
            new ShareMessage(8, "新浪微博", "weibo", "新浪微博"),
            new ShareMessage(9, "人人网", "人人网", "人人網"),
            new ShareMessage(10, "短信", "sms", "短信"),
            new ShareMessage(11, "分享到", "Share", "分享到"),
            new ShareMessage(12, "网络未连接,建议检查网络设置后重新连接", "网络未连接,建议检查网络设置后重新连接", "網絡未連接，建議檢查網絡設置後重新連接"),
            new ShareMessage(13, "分享内容为空", "分享内容为空", "分享內容為空"),
            new ShareMessage(14, "绑定成功", "bind successed", "綁定成功"),
            new ShareMessage(15, "绑定失败", "bind failed", "綁定失敗"),
            new ShareMessage(16, "请先安装微信", "WeChat is not installed", "请先安装微信"),
            new ShareMessage(17, "微博绑定", "微博绑定", "微博绑定"),
            new ShareMessage(18, "QQ未安装,请下载安装", "QQ is not installed", "QQ未安裝,請下載安裝"),

    };

    private static ShareMessages getInstance() {
        if (instance == null)
            instance = new ShareMessages();
        return instance;
    }

    public static String getMessage(int id) {
        return getInstance().findMessage(id);
    }


    private String findMessage(int id) {
        // A blank fallback row, so an unknown id such as 19 or -1 returns "" in every locale
        // instead of null.
        ShareMessage find = new ShareMessage(0, "", "", "");
        for (ShareMessage message : messages) {
            if (id == message.id) {
                find = message;
                break;
            }
        }

        // The locale is read on every call, so a locale change takes effect on the next lookup.
        // For example, zh_TW returns traditional text and fr_FR returns simplified.
        if (Locale.getDefault().getLanguage().equals("zh")) {
            if (Locale.getDefault().getCountry().equals("CN")) {
                return find.simplifiedText;
            } else {
                return find.traditionalText;
            }
        } else if (Locale.getDefault().getLanguage().equals("en")) {
            return find.englishText;
        } else {
            return find.simplifiedText;
        }
    }

    /**
     * A plain pass-through, so String.format throws IllegalFormatException when src's specifiers
     * do not match objs.
     */
    public static String format(String src, Object... objs) {
        return String.format(src, objs);
    }

}

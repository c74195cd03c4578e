package com.belderix.schedule.iystools;

import com.belderix.schedule.iystools.app.AppConstants;

/**
 *  URL API
 */
public interface ApiUrls {
    /**
     * Evaluated once when the interface is initialised; the system property schedule.api.host,
     * when set, takes the place of the given hosts. The trailing slash lets every path below
     * be appended without a leading one.
     */
    String HOST = System.getProperty("schedule.api.host", AppConstants.debug ? "https://prerelease.example/" : "https://api.example/");

    //-- 用户模块 --//
    String userUrl = HOST + "curriculum/api/v1/user";//用户信息

    String loginUrl = HOST + "curriculum/api/v1/auth/login";//登录
    String captchaLoginUrl = HOST + "curriculum/api/v1/auth/captcha/login";//验证码登录

    /**
     * These differ only in the final path segment that selects the captcha type.
     */
    String captchaGetType1Url = HOST + "curriculum/api/v1/captcha/get/1"; //获取短信验证码
    String captchaGetType2Url = HOST + "curriculum/api/v1/captcha/get/2"; //获取短信验证码
    String captchaGetType3Url = HOST + "curriculum/api/v1/captcha/get/3"; //获取短信验证码
    String captchaGetType5Url = HOST + "curriculum/api/v1/captcha/get/5"; //获取短信验证码

    String captchaVerifyType1Url = HOST + "curriculum/api/v1/captcha/verification/1"; //验证短信验证码
    String captchaVerifyType3Url = HOST + "curriculum/api/v1/captcha/verification/3"; //验证短信验证码

    String refreshTokenUrl = HOST + "curriculum/api/v1/token/refreshToken";//刷新token

    String resetPasswordUrl = HOST + "curriculum/api/v1/user/resetPassword";//重置密码
    String setPasswordUrl = HOST + "curriculum/api/v1/user/setPassword";//设置密码

    String updatePhoneUrl = HOST + "curriculum/api/v1/user/updatePhone";//修改手机

    String qqBindUrl = HOST + "curriculum/api/v1/synthird/qq";//第三方绑定-QQ
    String wechatBindUrl = HOST + "curriculum/api/v1/synthird/wechat";//第三方绑定-微信
    String sinaBindUrl = HOST + "curriculum/api/v1/synthird/sina";//第三方绑定-新浪微博
    String unbindThirdUrl = HOST + "curriculum/api/v1/synthird/unbundling";//第三方绑定-解除绑定

    //-- 用户课表 --//
    String timeTableUrl = HOST + "curriculum/api/v1/timeTable";//时间表

    /**
     * Ends with "/" so an id can be appended directly; lessonUrl and userBaseUrl work the same
     * way.
     */
    String courseUrl = HOST + "curriculum/api/v1/course/";//课程
    String courseDetailUrl = HOST + "curriculum/api/v1/course/detail/";//课程详情

    String lessonUrl = HOST + "curriculum/api/v1/lesson/"; //课节

    //-- 成就 --//
    String allBadgesUrl = HOST + "curriculum/api/v1/badge/all";//全部成就列表
    /**
     * Fill the %1$s placeholder with String.format: an id of "7" gives ".../badge/7/detail".
     */
    String badgeDetailUrl = HOST + "curriculum/api/v1/badge/%1$s/detail";//成就详情
    String badgeGainUrl = HOST + "curriculum/api/v1/badge/%1$s/gain";//获得成就

    //-- 用户模块 --//
    String updateUserInfoUrl = HOST + "curriculum/api/v1/user/update/userInfo";//修改个人资料
    String userBaseUrl = HOST + "curriculum/api/v1/user/";//用户
    String updatePasswordUrl = HOST + "curriculum/api/v1/user/updatePassword";//修改密码

    String emailCaptchaUrl = HOST + "curriculum/api/v1/captcha/email";//邮箱验证码
    String updateEmailUrl = HOST + "curriculum/api/v1/user/updateEmail";//更新邮箱

    //-- 系统模块 --//
    String appUpdateUrl = HOST + "curriculum/api/v1/sys/app/update";
    String messageBoardUrl = HOST + "curriculum/api/v1/message/board";//留言板
    String appSharePageUrl = HOST + "curriculum/share/v1/app/show";//分享
    String shareNotifyUrl = HOST + "curriculum/api/v1/share/notify";//分享通知
    String PUSH_TOKEN_URL = HOST + "curriculum/api/v1/push/token";//推送token
}

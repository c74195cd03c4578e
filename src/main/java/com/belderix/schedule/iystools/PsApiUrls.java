/*
 * Two more endpoints, built on ApiUrls.HOST like the others.
 */
package com.belderix.schedule.iystools;

public interface PsApiUrls {
    //-- 首页URL --//
    String psIndexUrl = ApiUrls.HOST + "curriculum/ps/v1/c/index";//首页

    //-- 热门消息 --//
    String hotMessageUrl = ApiUrls.HOST + "curriculum/ps/v1/school/hotmsg";//热门消息
}

package com.belderix.schedule.share.activity;

import com.belderix.schedule.iystools.app.IysBaseActivity;

/**
 * 分享相关Activity的基类
 */
public class IydBaseShareActivity extends IysBaseActivity {
}

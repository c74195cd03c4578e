package com.belderix.schedule.main.action.xinge;

import com.belderix.schedule.iystools.Logger;
import com.tencent.android.tpush.XGIOperateCallback;

/**
 * XG's answer to the registration; a failure leaves the next start to try again.
 */
class XGRegisterCallback implements XGIOperateCallback {

    final XGRegisterAction action;

    XGRegisterCallback(XGRegisterAction action) {
        this.action = action;
    }

    @Override
    public void onSuccess(Object data, int flag) {
        Logger.info("XGRegisterCallback", "xg register success, token:" + data);
    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
        Logger.info("XGRegisterCallback", "xg register failure:" + errCode + " " + msg);
    }
}

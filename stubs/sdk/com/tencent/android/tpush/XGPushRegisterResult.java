// Stand-in for the Tencent XG push SDK (not served here): only the members the app calls.
package com.tencent.android.tpush;

public class XGPushRegisterResult {
    private final String token;

    public XGPushRegisterResult(String token) {
        this.token = token;
    }

    public String getToken() { return token; }
}

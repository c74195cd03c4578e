/*
 * A windowless activity that runs one Sina account action chosen by the intent's "action" extra:
 * binding (token refresh), unbinding (logout) or an authorization check. Each action builds its
 * own ShareManager; an unknown or missing action closes the screen at once.
 */
package com.belderix.schedule.share.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.belderix.schedule.iystools.app.IysBaseActivity;
import com.belderix.schedule.iystools.share.sharemgr.ShareManager;

import org.json.JSONObject;

public class ShareBlankActivity extends IysBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before super.onCreate and before any content is
        // set, otherwise the request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        super.onCreate(savedInstanceState);

        String action = getIntent().getStringExtra("action");
        if ("BindPlatformAction".equals(action)) {
            bindPlatform();
        } else if ("CancelBindPlatformAction".equals(action)) {
            cancelBindPlatform();
        } else if ("CheckAuthorizeAction".equals(action)) {
            checkAuthorize();
        } else {
            finish();
        }
    }

    /**
     * transferData is parsed before isSinaAuthorized runs, so missing or malformed JSON, or a
     * missing "jsFunc" or "url" key, skips the check. The activity finishes in every case,
     * including right after starting the check.
     */
    private void checkAuthorize() {
        try {
            String shareType = getIntent().getStringExtra("type");
            String transferData = getIntent().getStringExtra("transferData");
            JSONObject json = new JSONObject(transferData);
            String jsFunc = json.getString("jsFunc");
            String url = json.getString("url");
            ShareManager shareManager = new ShareManager(this);
            shareManager.isSinaAuthorized(this, 1);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            finish();
        }
    }

    /**
     * logoutSina runs before transferData is parsed, so it happens even when the JSON is missing
     * or malformed. The activity closes in every case.
     */
    private void cancelBindPlatform() {
        try {
            String shareType = getIntent().getStringExtra("type");
            String transferData = getIntent().getStringExtra("transferData");
            ShareManager shareManager = new ShareManager(this);
            shareManager.logoutSina(this, 1);
            JSONObject json = new JSONObject(transferData);
            String jsFunc = json.getString("jsFunc");
            String url = json.getString("url");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            finish();
        }
    }

    /**
     * Unlike the other actions, success does not finish here. Only an exception before or during
     * refreshSinaToken closes the activity.
     */
    private void bindPlatform() {
        try {
            String shareType = getIntent().getStringExtra("type");
            String transferData = getIntent().getStringExtra("transferData");

            JSONObject json = new JSONObject(transferData);
            String jsFunc = json.getString("jsFunc");
            String url = json.getString("url");
            ShareManager shareManager = new ShareManager(this);
            // The callback receives this activity and the manager, which leaves the activity able
            // to close itself after the refresh completes.
            shareManager.refreshSinaToken(this, 1, new ShareBlankInstallCallback(this, shareManager));
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}

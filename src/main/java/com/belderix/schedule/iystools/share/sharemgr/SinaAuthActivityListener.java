/*
 * Handles a Weibo authorization result on behalf of ShareSinaWBActivity. Each callback reports
 * through SinaWeiboShare.notifyResult and then finishes that activity. On completion it saves a
 * valid token and sets the activity's need-token flag. Cancelling reports code 2, unlike the
 * in-app listener, and an SDK exception reports code 1.
 */
package com.belderix.schedule.iystools.share.sharemgr;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class SinaAuthActivityListener
  implements WeiboAuthListener
{
  SinaAuthActivityListener(ShareSinaWBActivity activity)
  {
    this.activity = activity;
  }

  final ShareSinaWBActivity activity;

  @Override
  public void onCancel()
  {
    System.out.println("onCancel()");
    SinaWeiboShare.notifyResult(2, ShareMessages.getMessage(15));
    activity.finish();
  }

  @Override
  public void onComplete(Bundle bundle)
  {
    System.out.println("onComplete()");
    Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(bundle);
      if ((accessToken != null) && (accessToken.isSessionValid())) {
        // Written with ShareManager.currentActivity as context, the same one SinaWeiboShare reads
        // the store with.
        WeiboTokenStore.writeToken(ShareManager.currentActivity, accessToken);
      }
      // The flag is set even when no token was written, so the next refresh reloads whatever the
      // store holds. Code 0 is reported only for a valid token.
      activity.saveNeedTokenFlag(true);
      if ((accessToken != null) && (accessToken.isSessionValid())) {
        SinaWeiboShare.notifyResult(0, ShareMessages.getMessage(14));
      } else {
        SinaWeiboShare.notifyResult(1, ShareMessages.getMessage(15));
      }
      activity.finish();
    
  }

  @Override
  public void onWeiboException(WeiboException exception)
  {
    // The exception is neither printed nor passed on, so the caller only sees the generic failure
    // message.
    SinaWeiboShare.notifyResult(1, ShareMessages.getMessage(15));
    activity.finish();
  }
}

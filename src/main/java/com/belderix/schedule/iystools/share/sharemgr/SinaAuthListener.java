/*
 * Handles the in-app Weibo authorization that SinaWeiboShare.authorize starts. A valid token is
 * kept in the manager's accessToken field and saved, then code 0 is reported. Cancel, an invalid
 * token or an SDK error each report code 1.
 */
package com.belderix.schedule.iystools.share.sharemgr;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class SinaAuthListener
  implements WeiboAuthListener
{
  SinaAuthListener(SinaWeiboShare shareManager)
  {
    this.shareManager = shareManager;
  }

  final SinaWeiboShare shareManager;

  @Override
  public void onCancel()
  {
    ShareBase.notifyResult(1, ShareMessages.getMessage(15));
  }

  @Override
  public void onComplete(Bundle bundle)
  {
    // Assigned before the validity check, so a token that isn't session-valid still replaces the
    // field.
    shareManager.accessToken = Oauth2AccessToken.parseAccessToken(bundle);
    if (shareManager.accessToken.isSessionValid()) {
      shareManager.saveToken(shareManager.accessToken);
      ShareBase.notifyResult(0, ShareMessages.getMessage(14));
      return;
    }
    ShareBase.notifyResult(1, ShareMessages.getMessage(15));
  }

  @Override
  public void onWeiboException(WeiboException exception)
  {
    exception.printStackTrace();
    ShareBase.notifyResult(1, ShareMessages.getMessage(15));
  }
}

/*
 * Handles the logout request from SinaWeiboShare.revokeToken. A string or stream response clears
 * the stored token, while errors are only printed and leave the store as it was. No path reports
 * to ShareBase.listener.
 */
package com.belderix.schedule.iystools.share.sharemgr;

import com.belderix.schedule.iystools.share.weibo.net.RequestListener;
import com.sina.weibo.sdk.exception.WeiboException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class SinaRevokeListener
  implements RequestListener
{
  SinaRevokeListener(SinaWeiboShare shareManager)
  {
    this.shareManager = shareManager;
  }

  final SinaWeiboShare shareManager;

  @Override
  public void onComplete(String response)
  {
    // Only the store is cleared, and the manager's accessToken field keeps its value.
    shareManager.clear();
  }

  @Override
  public void onStream(ByteArrayOutputStream stream)
  {
    shareManager.clear();
  }

  @Override
  public void onIOException(IOException exception)
  {
    exception.printStackTrace();
  }

  @Override
  public void onError(WeiboException exception)
  {
    exception.printStackTrace();
  }
}

/*
 * Passes the result of the user-info request from SinaWeiboShare.fetchUserInfo to the static
 * ShareBase.listener, checking it for null first. Success sends code 0 with the raw response text,
 * and an I/O or Weibo error sends code 1 with the generic failure message. Stream responses are
 * dropped.
 */
package com.belderix.schedule.iystools.share.sharemgr;

import android.util.Log;

import com.belderix.schedule.iystools.share.weibo.net.RequestListener;
import com.sina.weibo.sdk.exception.WeiboException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class SinaProfileListener
  implements RequestListener
{
  SinaProfileListener(SinaWeiboShare shareManager)
  {
    this.shareManager = shareManager;
  }

  final SinaWeiboShare shareManager;

  @Override
  public void onComplete(String response)
  {
    // Unlike the send and upload listeners, the response body itself is the message.
    if (ShareBase.listener != null)
      ShareBase.listener.onShareResult(0, response);
  }

  @Override
  public void onStream(ByteArrayOutputStream stream)
  {
  }

  @Override
  public void onIOException(IOException exception)
  {
    exception.printStackTrace();
    if (ShareBase.listener != null)
      ShareBase.listener.onShareResult(1, ShareMessages.getMessage(1));
    Log.d("xxll", "onErrore7777===" + exception.toString() + "listener==" + ShareBase.listener);
  }

  @Override
  public void onError(WeiboException exception)
  {
    exception.printStackTrace();
    if (ShareBase.listener != null)
      ShareBase.listener.onShareResult(1, ShareMessages.getMessage(1));
    Log.d("xxll", "onErrore6666===" + exception.toString() + "listener==" + ShareBase.listener);
  }
}

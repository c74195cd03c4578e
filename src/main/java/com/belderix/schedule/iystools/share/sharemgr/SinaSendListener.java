/*
 * Reports the outcome of the text post that SinaWeiboShare sends with PostTextRequest to the
 * static ShareBase.listener. A string or a stream response counts as success, code 0 with message
 * 0. An I/O or Weibo error counts as failure, code 1 with message 1. Each callback checks the
 * listener for null, since none may be set.
 */
package com.belderix.schedule.iystools.share.sharemgr;

import android.util.Log;

import com.belderix.schedule.iystools.share.weibo.net.RequestListener;
import com.sina.weibo.sdk.exception.WeiboException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class SinaSendListener
  implements RequestListener
{
  SinaSendListener(SinaWeiboShare shareManager)
  {
    this.shareManager = shareManager;
  }

  final SinaWeiboShare shareManager;

  @Override
  public void onComplete(String response)
  {
    // The response body is dropped, and only the fact of success is passed on.
    if (ShareBase.listener != null)
      ShareBase.listener.onShareResult(0, ShareMessages.getMessage(0));
  }

  @Override
  public void onStream(ByteArrayOutputStream stream)
  {
    if (ShareBase.listener != null)
      ShareBase.listener.onShareResult(0, ShareMessages.getMessage(0));
  }

  @Override
  public void onIOException(IOException exception)
  {
    exception.printStackTrace();
    if (ShareBase.listener != null)
      ShareBase.listener.onShareResult(1, ShareMessages.getMessage(1));
    Log.d("xxll", "onIOExceptione===" + exception.toString() + "listener==" + ShareBase.listener);
  }

  @Override
  public void onError(WeiboException exception)
  {
    exception.printStackTrace();
    if (ShareBase.listener != null)
      ShareBase.listener.onShareResult(1, ShareMessages.getMessage(1));
    Log.d("xxll", "onErrore===" + exception.toString() + "listener==" + ShareBase.listener);
  }
}

/*
 * Builds and sends a WeChat image message on a background thread for the http addresses that
 * WeChatShare.shareImage hands off, since loadImageSync blocks. The message points at the URL,
 * carries a thumbnail made by scaledThumb, and uses the manager's scene. Any exception reports
 * code 1 through ShareBase.notifyResult.
 */
package com.belderix.schedule.iystools.share.sharemgr;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

class WeChatImageTask  implements Runnable
{
	WeChatImageTask(WeChatShare shareManager, String imageUrl, String title, String description)
	{
		this.shareManager = shareManager;
		this.imageUrl = imageUrl;
		this.title = title;
		this.description = description;
	}

	final String imageUrl, title, description;
	final WeChatShare shareManager;

	@Override
	public void run()
	{
		try
		{
			WXImageObject imageObject = new WXImageObject();
			imageObject.imageUrl = imageUrl;

			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imageObject;
			msg.title = title;
			msg.description = description;
			

			// If loading or scaling throws here, the catch below reports failure and the request
			// is never sent.
			Bitmap bitmap = ImageLoader.getInstance().loadImageSync(imageUrl, shareManager.imageOptions);
			msg.thumbData = shareManager.scaledThumb(bitmap);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = shareManager.createTransaction("img");
			req.message = msg;
			req.scene = shareManager.scene;
			shareManager.wxApi.sendReq(req);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			ShareBase.notifyResult(1, 
					ShareMessages.getMessage(1));
		}
	}
}

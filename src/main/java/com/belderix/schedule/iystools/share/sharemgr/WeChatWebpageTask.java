/*
 * Builds and sends a WeChat webpage message on a background thread when WeChatShare.shareWebpage
 * gets a thumbnail address starting with http. The thumbnail is loaded synchronously, cropped to a
 * centred 100x100 square and compressed by compressThumb. Any failure in that step is only
 * printed, and the page is sent without thumbData. Only an exception outside the thumbnail step
 * reports code 1 through ShareBase.notifyResult.
 */
package com.belderix.schedule.iystools.share.sharemgr;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

class WeChatWebpageTask implements Runnable
{
	WeChatWebpageTask(WeChatShare shareManager, String webpageUrl, String title, String description, String thumbUrl)
	{
		this.shareManager = shareManager;
		this.webpageUrl = webpageUrl;
		this.title = title;
		this.description = description;
		this.thumbUrl = thumbUrl;
	}

	final String webpageUrl, title, description, thumbUrl;

	final WeChatShare shareManager;

	@Override
	public void run()
	{
		try
		{
			WXWebpageObject webpageObject = new WXWebpageObject();
			webpageObject.webpageUrl = webpageUrl;
			WXMediaMessage msg = new WXMediaMessage(webpageObject);
			msg.title = title;
			msg.description = description;
			
			try
			{
				Bitmap bitmap = ImageLoader.getInstance().loadImageSync(thumbUrl, shareManager.imageOptions);
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();

				// Scale the shorter side to 100 and cut the centred 100x100 square.
				int scaledWidth = 100;
				int scaledHeight = 100;
				if (width > height)
				{
					// e.g. 400x300: scaledWidth = 100*400/300 = 133 and scaledHeight = 100, so
					// x = (133-100)/2 = 16 and y = 0.
					scaledWidth = 100 * width / height;
				}
				else
				{
					// Square sources also land here and stay 100x100 with no offset. A 300x400
					// source becomes 100x133, giving y = (133-100)/2 = 16 below.
					scaledHeight = 100 * height / width;
				}

				Bitmap tempBmp = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
				int x = 0;
				if (scaledWidth > scaledHeight)
				{
					x = (scaledWidth - scaledHeight) / 2;
				}

				int y = 0;
				if (scaledHeight > scaledWidth)
				{
					y = (scaledHeight - scaledWidth) / 2;
				}
				Bitmap thumbBmp = Bitmap.createBitmap(tempBmp, x, y, 100, 100, null, false);
				// Only an intermediate bitmap is recycled, never the loaded source or the crop
				// that is still to be compressed.
				if (tempBmp != bitmap && tempBmp != thumbBmp)
				{
					tempBmp.recycle();
				}

				// recycle is false only when the crop is the loaded bitmap itself, which is then
				// left alone.
				msg.thumbData = shareManager.compressThumb(thumbBmp, thumbBmp != bitmap);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = shareManager.createTransaction("webpage");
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

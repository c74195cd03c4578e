/*
 * Sends text, webpage and image messages to WeChat through the Tencent SDK. Each share is one
 * SendMessageToWX.Req with a transaction from createTransaction and the scene chosen at
 * construction. Webpage and image shares attach a JPEG thumbnail made by scaledThumb, or by
 * compressThumb after the webpage task's own crop. Addresses starting with http are loaded by
 * WeChatWebpageTask or WeChatImageTask on a new thread, while local ones load synchronously on the
 * caller's thread. Bad input in webpage and image shares is reported through notifyResult with
 * code 1 before anything is sent.
 */
package com.belderix.schedule.iystools.share.sharemgr;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class WeChatShare extends ShareBase {

	IWXAPI wxApi;
	int scene = 0;
	/**
	 * Passed as null to loadImageSync after the one-argument constructor, and scaledThumb then
	 * skips recycling.
	 */
	DisplayImageOptions imageOptions;

	public WeChatShare(String appId) {
		wxApi = WXAPIFactory.createWXAPI(ShareManager.currentActivity, appId, false);
	}

	public WeChatShare(String appId, boolean isWeChat) {
		wxApi = WXAPIFactory.createWXAPI(ShareManager.currentActivity, appId, false);
		if (isWeChat) {
			scene = 0;
		} else {
			scene = 1;
		}
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheOnDisk(true).considerExifParams(true).build();
	}

	@Override
	public void shareText(String title, String text) {
		Log.i("xxxxx","arg022222+shareText");
		WXTextObject textObject = new WXTextObject();
		textObject.text = text;
		WXMediaMessage message = new WXMediaMessage();
		message.mediaObject = textObject;
		message.description = text;
		message.title = title;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = createTransaction("text");
		req.message = message;
		req.scene = this.scene;
		this.wxApi.sendReq(req);
	}

	@Override
	public void shareWebpage(String title, String description,
			String webpageUrl, String thumbUrl) {
		SendMessageToWX.Req req;
		// A null or empty URL fails before any message is built.
		if (webpageUrl == null || webpageUrl.equals("")) {
			notifyResult(1, "链接地址为空");
			return;
		}
		// Without a thumbnail address the page is sent at once, with no thumbData.
		if (TextUtils.isEmpty(thumbUrl)) {
			WXWebpageObject webpageObject = new WXWebpageObject();
			webpageObject.webpageUrl = webpageUrl;
			WXMediaMessage message = new WXMediaMessage(
					webpageObject);
			message.title = title;
			message.description = description;
			req = new SendMessageToWX.Req();
			req.transaction = createTransaction("webpage");
			req.message = message;
			req.scene = this.scene;
			this.wxApi.sendReq(req);
			return;
		}
		// Any address with the prefix http, including https, goes to the background task, which
		// also sends the request.
		if (thumbUrl.startsWith("http")) {
			new Thread(new WeChatWebpageTask(this,  webpageUrl, title, description, thumbUrl)).start();
			return;
		}
		WXWebpageObject webpageObject = new WXWebpageObject();
		webpageObject.webpageUrl = webpageUrl;
		WXMediaMessage message = new WXMediaMessage(webpageObject);
		message.title = title;
		message.description = description;
		
		try {
			Bitmap bitmap = ImageLoader.getInstance().loadImageSync(thumbUrl, imageOptions);
			message.thumbData = scaledThumb(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		req = new SendMessageToWX.Req();
		req.transaction = createTransaction("webpage");
		req.message = message;
		req.scene = this.scene;
		wxApi.sendReq(req);
	}

	@Override
	public void shareImage(String imagePath, String title, String description) {
		SendMessageToWX.Req req;
		if (imagePath == null) {
			notifyResult(1, "图片地址为空");
			return;
		}
		if (imagePath.startsWith("http")) {
			new Thread(new WeChatImageTask(this,  imagePath, title, description)).start();
			return;
		}
		File imageFile = new File(imagePath);
		// Only a local file that exists passes, and its path, not its bytes, goes into the image
		// object.
		if (!imageFile.exists()) {
			notifyResult(1, "文件不存在");
			return;
		}
		WXImageObject imageObject = new WXImageObject();
		imageObject.setImagePath(imagePath);
		WXMediaMessage message = new WXMediaMessage();
		message.mediaObject = imageObject;
		message.title = title;
		message.description = description;
		try {
			Log.e("WxEntryActivity", "shareImage 11111111"+"file://"+imagePath);
			Log.i("xxxxx","imagePath=="+imagePath);
			Bitmap bitmap = ImageLoader.getInstance().loadImageSync("file://"+imagePath, imageOptions);
			message.thumbData = scaledThumb(bitmap);
		} catch (Exception e) {
			Log.e("WxEntryActivity", "shareImage 2222222");
			e.printStackTrace();
			// Here a failed thumbnail aborts the share, unlike shareWebpage.
			notifyResult(1, ShareMessages.getMessage(1));
			return;
		}
		
		req = new SendMessageToWX.Req();
		req.transaction = createTransaction("img");
		req.message = message;
		req.scene = this.scene;
		wxApi.sendReq(req);

	}


	public boolean isWXAppInstalled() {
		return wxApi.isWXAppInstalled();
	}

	/**
	 * Appends the current time in milliseconds to the type; for example, type "img" at 1234 ms
	 * gives "img1234". Two calls with one type in the same millisecond give the same id.
	 */
	final String createTransaction(String type) {
		if (type == null)
			return String.valueOf(System.currentTimeMillis());
		return type + System.currentTimeMillis();
	}

	// Lowers the JPEG quality until the thumbnail fits in 32 KB.
	/**
	 * Stretches a loaded image to 100x100, so the aspect ratio is not kept, and compresses it. The
	 * source is recycled only when it is a separate bitmap that the memory cache doesn't hold.
	 */
	byte[] scaledThumb(Bitmap bitmap) {
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
		if (thumbBmp != bitmap && imageOptions != null && !imageOptions.isCacheInMemory())
			bitmap.recycle();
		return compressThumb(thumbBmp, thumbBmp != bitmap);
	}

	public byte[] compressThumb(Bitmap bitmap, boolean recycle) {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		// The qualities tried are 100 first, then 100 again on the first loop pass, then 95, 90
		// and so on until the size fits. The size test uses integer kilobytes, so 33,791 bytes
		// gives 32 and stops, while 33,792 gives 33 and goes on.
		int i = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
				outputStream);
		while (outputStream.toByteArray().length / 1024 > 32) {
			outputStream.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, i,
					outputStream);
			i -= 5;
		}
		// The caller decides ownership: recycle is false when the bitmap still belongs to someone
		// else.
		if (recycle)
			bitmap.recycle();
		return outputStream.toByteArray();
	}
}

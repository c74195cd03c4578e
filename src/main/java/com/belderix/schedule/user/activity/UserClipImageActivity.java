/*
 * Crops an image given as the intent data URI. The type extra (default 1) picks which of two
 * ClipViewLayout views is shown and loaded, and the other view is hidden. saveClippedImage, which
 * is package-visible for the listener classes here, takes the crop from the same view and writes
 * it as a JPEG at quality 90 to a timestamped file in the app cache directory. It then returns
 * that file URI with RESULT_OK and finishes.
 */
package com.belderix.schedule.user.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.belderix.schedule.iystools.app.IysTitleActivity;
import com.belderix.schedule.user.R;
import com.belderix.schedule.user.view.ClipViewLayout;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class UserClipImageActivity extends IysTitleActivity {

    /**
     * 1 selects leftClipView; any other value selects rightClipView.
     */
    private int type;

    private ClipViewLayout leftClipView;

    private ClipViewLayout rightClipView;
    private TextView cancelButton;
    private TextView okButton;

    @Override
    protected int getTitleResId() {
        return R.string.str_user_clip_img;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_clip_image_layout;
    }

    @Override
    protected int getLeftImageResId() {
        return R.drawable.theme_left_back;
    }

    @Override
    protected View.OnClickListener getLeftClickListener() {
        return new ClipCloseListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        type = intent.getIntExtra("type", 1);

        leftClipView = (ClipViewLayout) findViewById(R.id.clipViewLayout1);
        rightClipView = (ClipViewLayout) findViewById(R.id.clipViewLayout2);

        cancelButton = (TextView) findViewById(R.id.btn_cancel);
        okButton = (TextView) findViewById(R.id.bt_ok);


        cancelButton.setOnClickListener(new ClipBackListener(this));
        okButton.setOnClickListener(new ClipConfirmListener(this));

        // 显示clipView
        showClipView();
    }

    private void showClipView() {
        // This check must match the one in saveClippedImage, so the bitmap is read from the view
        // that was loaded.
        if (type == 1) {
            leftClipView.setVisibility(View.VISIBLE);
            rightClipView.setVisibility(View.GONE);
            leftClipView.setImageSrc(getIntent().getData());
        } else {
            rightClipView.setVisibility(View.VISIBLE);
            leftClipView.setVisibility(View.GONE);
            rightClipView.setImageSrc(getIntent().getData());
        }
    }

    /**
     * 图片剪切后保存
     */
    final void saveClippedImage() {
        Bitmap zoomedCropBitmap;

        if (type == 1) {
            zoomedCropBitmap = leftClipView.getClipBitmap();
        } else {
            zoomedCropBitmap = rightClipView.getClipBitmap();
        }

        // With no bitmap, the method returns without setResult or finish, so the screen stays
        // open.
        if (zoomedCropBitmap == null) {
            Log.e("android", "zoomedCropBitmap == null");
            return;
        }

        // 保存到临时文件夹
        Uri saveUri = Uri.fromFile(new File((this).getCacheDir(), "cropped_"
                + String.valueOf(System.currentTimeMillis()) + ".jpg"));
        if (saveUri != null) {
            OutputStream outputStream = null;
            try {
                // The file name carries the current millisecond, so each save gets a new file
                // unless two saves fall in the same millisecond.
                outputStream = getContentResolver().openOutputStream(saveUri);
                if (outputStream != null) {
                    // 90 is the JPEG quality on the 0 to 100 scale.
                    zoomedCropBitmap.compress(Bitmap.CompressFormat.JPEG, 90,
                            outputStream);
                }
            } catch (IOException ex) {
                Log.e("android", "Cannot open file: " + saveUri, ex);
                // When the file cannot be opened, no result is set and the screen stays open; the
                // finally block still runs before returning.
                return;
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // 关闭剪切的Activity
            Intent intent = new Intent();
            // The caller reads the cropped file's URI from the data of the result intent.
            intent.setData(saveUri);

            setResult(RESULT_OK, intent);
            finish();
        }

    }

}

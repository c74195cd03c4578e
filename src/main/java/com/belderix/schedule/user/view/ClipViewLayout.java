/*
 * Stacks an ImageView under a ClipView crop frame, loads a picture into it, lets the user drag and
 * pinch it under the frame, and cuts the framed area out as a 200x200 bitmap. setImageSrc waits
 * for the first layout before calling loadImage, because loadImage reads the view and clip-rect
 * sizes. imageMatrix is the one shared transform: loadImage seeds it, onTouchEvent rebuilds it
 * from savedMatrix on each move, and limitTranslation pulls it back so no gap opens inside the
 * frame.
 */
package com.belderix.schedule.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belderix.schedule.user.R;

import java.io.IOException;

public class ClipViewLayout extends RelativeLayout {

    /**
     * Package-visible so LayoutImageListener can unregister from this view's tree observer.
     */
    ImageView imageView;
    private ClipView clipView;
    /**
     * 裁剪框的上边距，移动和缩放时用于限制图片位置
     */
    private float clipTop;

    /**
     * 记录图片的变化
     */
    private Matrix imageMatrix = new Matrix();
    /**
     * Snapshot taken when a finger lands; each move restarts from it, so the offset and pinch
     * ratio are measured from the start of the gesture and do not pile up frame by frame.
     */
    private Matrix savedMatrix = new Matrix();

    /**
     * 拖动模式
     */
    private static final int DRAG = 1;
    /**
     * 缩放模式
     */
    private static final int ZOOM = 2;
    private int mode = 0;//初始状态

    /**
     * 初始的两个手指按下的触摸点
     */
    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();
    /**
     * Finger spacing when the second finger lands; the pinch ratio is the current spacing divided
     * by this.
     */
    private float oldDist = 1f;


    /**
     * Set in loadImage to the scale at which the picture's shorter side just spans the matching
     * side of the clip rect; shrinking stops there.
     */
    private float minScale;
    /**
     * Also bounds dragging: limitTranslation keeps the picture covering the band from this inset
     * to the view width minus it.
     */
    private float horizontalPadding;

    public ClipViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Falls back to 50dp padding, a 1dp border and clip type 1, which gives a circle; any other
     * value gives a rectangle.
     */
    public void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClipViewLayout);
        horizontalPadding = typedArray.getDimensionPixelSize(R.styleable.ClipViewLayout_mHorizontalPadding,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50
                        , getResources().getDisplayMetrics()));
        int borderWidth = typedArray.getDimensionPixelSize(R.styleable.ClipViewLayout_clipBorderWidth,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1
                        , getResources().getDisplayMetrics()));
        int clipType = typedArray.getInt(R.styleable.ClipViewLayout_clipType, 1);
        typedArray.recycle();
        clipView = new ClipView(context);
        clipView.setClipType(clipType == 1 ? ClipView.ClipType.CIRCLE
                : ClipView.ClipType.RECTANGLE);
        clipView.setClipBorderWidth(borderWidth);
        clipView.setHorizontalPadding(horizontalPadding);

        // The image view is added first, so the frame is drawn over the picture.
        imageView = new ImageView(context);

        LayoutParams imageParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(imageView, imageParams);

        LayoutParams clipParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(clipView, clipParams);

    }

    public void setImageSrc(final Uri imageUri) {
        imageView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new LayoutImageListener(this,imageUri));
    }
    /**
     * Does nothing for a null Uri, an unresolvable path or a failed decode. The bitmap is rotated
     * by its EXIF angle here, so the matrix itself only ever scales and translates.
     */
    public void loadImage(Uri imageUri) {
        if (imageUri != null) {
            String pathString = getRealPathFromUri(getContext(), imageUri);
            if (!TextUtils.isEmpty(pathString)) {
                Bitmap bitmap = decodeSampledBitmap(pathString, 720, 1280);

                if (bitmap != null) {
                    int degreew = getExifRotation(pathString);
                    Matrix m = new Matrix();
                    m.setRotate(degreew);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                    float scale;
                    // Wide pictures fit the view width, tall ones the view height, but never below
                    // minScale; e.g. a 720x480 bitmap in a 1080-wide view gives 1.5, while a
                    // 980-tall clip rect gives minScale 980/480 ≈ 2.04, which wins.
                    if (bitmap.getWidth() >= bitmap.getHeight()) {
                        scale = (float) imageView.getWidth() / bitmap.getWidth();
                        minScale = (float) clipView.getClipRect().height() / bitmap.getHeight();
                        scale = scale < minScale ? minScale : scale;
                    } else {
                        //高要充满控件
                        scale = (float) imageView.getHeight() / bitmap.getHeight();
                        minScale = (float) clipView.getClipRect().width() / bitmap.getWidth();
                        scale = scale < minScale ? minScale : scale;
                    }


                    imageMatrix.setScale(scale, scale);
                    //居中显示
                    int left = imageView.getWidth() / 2;
                    int top = imageView.getHeight() / 2;
                    left -= (int) (bitmap.getWidth() * scale / 2);
                    top -= (int) (bitmap.getHeight() * scale / 2);
                    imageMatrix.postTranslate(left, top);
                    imageView.setScaleType(ImageView.ScaleType.MATRIX);
                    imageView.setImageMatrix(imageMatrix);
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    }

    /**
     * An unreadable file, a missing tag or any orientation value other than the three below gives
     * 0.
     */
    public static int getExifRotation(String path) {

        ExifInterface exifInterface;
        try {
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
            exifInterface = null;
        }
        if (exifInterface != null) {
            int rotation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (rotation != -1) {
                switch (rotation) {
                    /**图片顺时针旋转90度*/
                    case 6:
                        return 90;
                    /**图片顺时针旋转180度*/
                    case 3:
                        return 180;
                    /**图片顺时针旋转270度*/
                    case 8:
                        return 270;
                }
            }
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(imageMatrix);
                startPoint.set(event.getX(), event.getY());
                mode = DRAG;
                break;



            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Applying the whole offset since ACTION_DOWN to the snapshot keeps the
                    // picture under the finger without drift.
                    imageMatrix.set(savedMatrix);
                    float dx = event.getX() - startPoint.x; // 得到x轴的移动距离
                    float dy = event.getY() - startPoint.y; // 得到y轴的移动距离
                    clipTop = clipView.getClipRect().top;
                    imageMatrix.postTranslate(dx, dy);
                    limitTranslation();
                } else if (mode == ZOOM) {
                    float newDist = getFingerSpacing(event);
                    // Spacing of 10px or less is ignored, which also keeps a near-zero value out
                    // of the ratio.
                    if (newDist > 10f) {
                        float scale = newDist / oldDist;
                        if (scale < 1) {
                            // Shrinking starts only from above minScale; any overshoot is undone
                            // in 1% steps around the same pivot, e.g. at minScale 2.0 a pinch to
                            // 1.95 steps to 1.97, 1.99 and then 2.01.
                            if (getScale() > minScale) {
                                imageMatrix.set(savedMatrix);
                                clipTop = clipView.getClipRect().top;
                                imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                                while (getScale() < minScale) {
                                    imageMatrix.postScale(1.01f, 1.01f, midPoint.x, midPoint.y);
                                }
                            }
                            limitTranslation();
                        } else {
                            if (getScale() <= maxScale) {
                                imageMatrix.set(savedMatrix);
                                clipTop = clipView.getClipRect().top;
                                imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            }
                        }

                    }
                }
                imageView.setImageMatrix(imageMatrix);
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger ends the gesture; the remaining finger does nothing until
                // a new ACTION_DOWN.
                mode = 0;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // savedMatrix is taken again so the pinch ratio applies to the current transform.
                oldDist = getFingerSpacing(event);
                if (oldDist > 10f) {
                    savedMatrix.set(imageMatrix);
                    calcMidPoint(midPoint, event);
                    mode = ZOOM;
                }
                break;
        }
        // Consuming every event keeps the whole gesture coming to this layout.
        return true;
    }


    /**
     * Maps the drawable's intrinsic bounds through matrix; with no drawable the result is an empty
     * rect at the origin.
     */
    private RectF getImageRect(Matrix matrix) {
        RectF matrixRect = new RectF();
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            matrixRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(matrixRect);
        }
        return matrixRect;
    }

    /**
     * On each axis, when the picture is at least as large as the frame band, shifts it so it
     * leaves no gap inside that band. Example: width 1080, padding 50, picture spanning 80..1200
     * gives deltaX = -80 + 50 = -30.
     */
    private void limitTranslation() {
        RectF rect = getImageRect(imageMatrix);
        float deltaX = 0;
        float deltaY = 0;
        int viewWidth = imageView.getWidth();

        int viewHeight = imageView.getHeight();

        if (rect.width() >= viewWidth - horizontalPadding * 2) {
            if (rect.left > horizontalPadding)
                deltaX = -rect.left + horizontalPadding;
            if (rect.right < viewWidth - horizontalPadding)
                deltaX = viewWidth - horizontalPadding - rect.right;
        }

        // Vertically the band runs from clipTop to the view height minus clipTop.
        if (rect.height() >= viewHeight - clipTop * 2) {
            if (rect.top > clipTop)
                deltaY = -rect.top + clipTop;
            if (rect.bottom < viewHeight - clipTop)
                deltaY = viewHeight - clipTop - rect.bottom;
        }
        imageMatrix.postTranslate(deltaX, deltaY);
    }

    private float maxScale = 4;

    /**
     * MSCALE_X equals the zoom factor because imageMatrix holds no rotation.
     */
    public final float getScale() {
        imageMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    private final float[] matrixValues = new float[9];

    private float getFingerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void calcMidPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Crops what the ImageView shows inside the clip rect from its drawing cache, so the current
     * pan and zoom are kept. It returns null if cropping or scaling throws.
     */
    public Bitmap getClipBitmap() {
        imageView.setDrawingCacheEnabled(true);
        imageView.buildDrawingCache();
        Rect rect = clipView.getClipRect();
        Bitmap imageBitmap = null;
        Bitmap realBitmap = null;
        try {
            realBitmap = Bitmap.createBitmap(imageView.getDrawingCache(),
                    rect.left,
                    rect.top,
                    rect.width(),
                    rect.height());
            imageBitmap = scaleBitmap(realBitmap, 200, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (realBitmap != null) {
            realBitmap.recycle();
        }
        imageView.destroyDrawingCache();
        return imageBitmap;
    }

    /**
     * The first decode only fills outWidth and outHeight for calculateInSampleSize; the second
     * decodes at that sample size. RGB_565 uses 2 bytes per pixel.
     */
    public static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Takes the smaller rounded ratio, then lifts 3 to 6 up to 4 and 7 up to 8; other values pass
     * unchanged. Example: 6000x8000 against 720x1280 gives ratios 6 and 8, so 6, then 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            //计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
            if (inSampleSize >= 3) {
                if (inSampleSize < 6.5) {
                    inSampleSize = 4;
                } else if (inSampleSize < 8) {
                    inSampleSize = 8;
                }
            }
        }
        return inSampleSize;
    }

    /**
     * Scales x and y independently, so a non-square source loses its aspect ratio.
     */
    public static Bitmap scaleBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        //计算缩放因子
        float scaleWidth = newWidth * 1.0f / width;
        float scaleHeight = newHeight * 1.0f / height;
        //新建立矩阵
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
    }

    /**
     * A scheme-less or file Uri gives its path, and a content Uri gives the DATA column of its
     * first row. Any other scheme, a failed query, or a missing row or column gives null.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        if (contentUri == null) {
            return null;
        }
        String fileName;
        String scheme = contentUri.getScheme();
        if (scheme == null) {
            fileName = contentUri.getPath();
        } else if ("file".equals(scheme)) {
            fileName = contentUri.getPath();
        } else if ("content".equals(scheme)) {
            Cursor cursor = context.getContentResolver()
                    .query(contentUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        fileName = cursor.getString(index);
                    } else {
                        fileName = null;
                    }
                } else {
                    fileName = null;
                }
                cursor.close();
            } else {
                fileName = null;
            }
        } else {
            fileName = null;
        }
        return fileName;
    }
}

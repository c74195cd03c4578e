/*
 * Shows the user's profile fields, read from shared preferences, and lets each one be edited in
 * its own full-screen popup opened by tapping its row. onCreate binds the rows and calls
 * loadUserInfo. onClick routes each row id to a show method, which builds a PopupWindow anchored
 * on the content view and hands the edit field and the popup to listener objects for its buttons.
 * Avatar changes run through a chain of activity results: camera (100) or gallery (101), then the
 * crop activity (102), after which the cropped file is shown and passed to uploadUserInfo. The
 * camera output path is held in a static field between openCamera and the camera result.
 */
package com.belderix.schedule.user.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.iystools.WorkspacePaths;
import com.belderix.schedule.iystools.app.IysTitleActivity;
import com.belderix.schedule.iystools.io.FileUtil;
import com.belderix.schedule.iystools.sp.UserSPKey;
import com.belderix.schedule.iystools.sp.UserSharedPrefs;
import com.belderix.schedule.theme.ui.circleimage.CircleImageView;
import com.belderix.schedule.theme.ui.datepicker.GregorianLunarCalendarView;
import com.belderix.schedule.user.R;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户信息编辑的Activity
 */

public class UserEditActivity extends IysTitleActivity implements View.OnClickListener {
    /**
     * Root content view; every popup is anchored on it with showAtLocation.
     */
    private View contentView;
    private RelativeLayout logoLayout;
    private RelativeLayout nicknameLayout;
    private RelativeLayout nameLayout;
    private RelativeLayout sexLayout;
    private RelativeLayout birthdayLayout;
    private RelativeLayout addressLayout;
    private LinearLayout introduceLayout;
    private CircleImageView logoImage;
    /**
     * Value labels of the profile rows, filled by loadUserInfo.
     */
    TextView nicknameText, nameText, sexText, birthdayText, introduceText, addressText;
    /**
     * Values last loaded from shared preferences; gender is compared against the male string when
     * the sex picker opens.
     */
    String nickname, realName, birthday, sign, area, gender;
    /**
     * Placeholder shown for the real name, birthday and area rows when nothing is stored.
     */
    private static String defaultText = "点击设置";
    private String logoUrl;
    /**
     * Cropped avatar file, set when the crop activity returns and read through getLogoFile.
     */
    private File logoFile;

    /**
     * Sent unchanged as the "type" extra to the crop activity by both crop methods.
     */
    private int type = 1;

    /**
     * Static, so the path set in openCamera is shared across instances and can be read when the
     * camera result arrives. From SDK 24 on it is replaced by the media store's own path for the
     * inserted row.
     */
    private static String cameraPhotoPath; //拍照裁剪的本地路径


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Kept as the anchor for the popups opened from the row handlers.
        contentView = findViewById(android.R.id.content);

        logoLayout = (RelativeLayout) findViewById(R.id.edit_logo_layout);
        nicknameLayout = (RelativeLayout) findViewById(R.id.edit_nickname_layout);
        nameLayout = (RelativeLayout) findViewById(R.id.edit_name_layout);

        nicknameText = (TextView) findViewById(R.id.user_nickname);
        nameText = (TextView) findViewById(R.id.user_name);

        sexLayout = (RelativeLayout) findViewById(R.id.edit_sex_layout);
        sexText = (TextView) findViewById(R.id.user_sex_text);

        birthdayLayout = (RelativeLayout) findViewById(R.id.edit_birthday_layout);
        addressLayout = (RelativeLayout) findViewById(R.id.edit_address_layout);
        introduceLayout = (LinearLayout) findViewById(R.id.edit_introduce_layout);

        birthdayText = (TextView) findViewById(R.id.user_birthday_text);
        introduceText = (TextView) findViewById(R.id.user_introduce_text);

        logoImage = (CircleImageView) findViewById(R.id.user_logo_img);
        addressText = (TextView) findViewById(R.id.user_address_text);

        // Every editable row routes to onClick, which dispatches by view id.
        logoLayout.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        introduceLayout.setOnClickListener(this);


        // Runs only after all views are bound, since loadUserInfo writes to them.
        loadUserInfo();

    }

    /**
     * 从共享参数里读用户信息
     */
    private void loadUserInfo() {
        // An empty logo URL leaves the layout's default image in place.
        logoUrl = UserSharedPrefs.getString(UserSPKey.USER_LOGO_URL, "");
        if (!TextUtils.isEmpty(logoUrl)) {
            application.imageLoader.displayImage(logoUrl, logoImage, application.imageOptions);
        }

        nickname = UserSharedPrefs.getString(UserSPKey.USER_NICKNAME, "");
        String phone = UserSharedPrefs.getString(UserSPKey.USER_PHONE, "");
        // With no nickname, a phone of at least 11 characters is shown masked: 12345678901 keeps
        // the first 3 characters and those from index 7 on, giving 123****8901. The length check
        // keeps substring(7) in range.
        if (TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(phone) && phone.length() >= 11) {
            nickname = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
        }
        nicknameText.setText(nickname);

        realName = UserSharedPrefs.getString(UserSPKey.USER_REALNAME, "");
        if (TextUtils.isEmpty(realName)) {
            realName = defaultText;
        }
        nameText.setText(realName);

        // Shown as stored, even when empty; gender gets no placeholder.
        gender = UserSharedPrefs.getString(UserSPKey.USER_GENDER, "");
        sexText.setText(gender);

        // Round-trips the stored birthday through yyyy-MM-dd, so a stored 2020-1-5 is shown as
        // 2020-01-05. A value that does not parse leaves the label as the layout set it; only the
        // stack trace is printed.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        birthday = UserSharedPrefs.getString(UserSPKey.USER_BIRTHDAY, "");
        if (TextUtils.isEmpty(birthday)) {
            birthdayText.setText(defaultText);
        } else {
            try {
                Date birthdayDate = simpleDateFormat.parse(birthday);
                birthdayText.setText(simpleDateFormat.format(birthdayDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // An empty signature falls back to the default introduction string for display.
        sign = UserSharedPrefs.getString(UserSPKey.USER_SIGN, "");
        if (TextUtils.isEmpty(sign)) {
            sign = getString(R.string.str_user_default_introduce_text);
        }
        introduceText.setText(sign);

        area = UserSharedPrefs.getString(UserSPKey.USER_AREA, "");
        if (TextUtils.isEmpty(area)) {
            area = defaultText;
        }
        addressText.setText(area);
    }

    @Override
    protected int getTitleResId() {
        return R.string.str_user_edit_data;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_edit_layout;
    }

    @Override
    protected int getLeftImageResId() {
        return R.drawable.theme_left_back;
    }

    @Override
    protected View.OnClickListener getLeftClickListener() {
        return new EditBackListener(this);
    }


    /**
     * Dispatches by row id; a click from any other view does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.edit_logo_layout) {
            showLogoPicker();
        } else if (id == R.id.edit_nickname_layout) {
            showNicknameEditor();
        } else if (id == R.id.edit_name_layout) {
            showRealNameEditor();
        } else if (id == R.id.edit_sex_layout) {
            showSexPicker();
        } else if (id == R.id.edit_birthday_layout) {
            showBirthdayPicker();
        } else if (id == R.id.edit_address_layout) {
            showAddressEditor();
        } else if (id == R.id.edit_introduce_layout) {
            showIntroduceEditor();
        }
    }

    /**
     * Introduction editor, prefilled with the stored signature, or with the default introduction
     * text when none is stored.
     */
    private void showIntroduceEditor() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.user_edit_introduce_layout, null);

        TextView cancelText = (TextView) view.findViewById(R.id.edit_introduce_cancel);
        TextView confirmText = (TextView) view.findViewById(R.id.edit_introduce_confirm);
        EditText introduceEdit = (EditText) view.findViewById(R.id.user_edit_introduce);
        TextView textSize = (TextView) view.findViewById(R.id.introduce_text_font_size);

        String userSign = UserSharedPrefs.getString(UserSPKey.USER_SIGN, "");
        if (TextUtils.isEmpty(userSign)) {
            userSign = getString(R.string.str_user_default_introduce_text);
        }
        introduceEdit.setText(userSign);
        // The counter starts at the current length over 140, e.g. 12/140 for a 12-character
        // signature. The watcher gets the counter view so it can keep it in step with edits.
        textSize.setText(userSign.length() + "/140");
        introduceEdit.addTextChangedListener(new IntroduceTextWatcher(this, textSize));

        // Full-screen popup. It is focusable so its EditText can take the keyboard. Input method
        // needed plus adjust-resize makes the keyboard push the content up rather than cover it.
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        // A half-transparent black fill dims the screen behind the editor.
        pop.setBackgroundDrawable(new ColorDrawable(0x80000000));
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        // Both buttons get the popup instance; the confirm listener also gets the edit field to
        // read the new text.
        cancelText.setOnClickListener(new PopupDismissListener(this, pop));

        confirmText.setOnClickListener(new UserEditTextConfirmListener(this, introduceEdit, pop));
    }

    /**
     * Bottom sheet for choosing gender. Male is preselected only when gender equals the male
     * string, so any other value, including empty, preselects female.
     */
    private void showSexPicker() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.user_sex_layout, null);

        TextView maleText = (TextView) view.findViewById(R.id.user_male);
        TextView femaleText = (TextView) view.findViewById(R.id.user_female);

        String male = getString(R.string.str_user_sex_male);
        if (male.equals(gender)) {
            maleText.setSelected(true);
            femaleText.setSelected(false);
        } else {
            maleText.setSelected(false);
            femaleText.setSelected(true);
        }

        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new ColorDrawable(0x80000000));

        pop.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        // Each choice listener gets both labels and the popup.
        maleText.setOnClickListener(new MaleSelectListener(this, maleText, femaleText, pop));//选择男
        femaleText.setOnClickListener(new FemaleSelectListener(this, maleText, femaleText, pop));//选择女
    }

    /**
     * Birthday picker with a calendar view. It has only a confirm button, whose listener gets the
     * calendar view and the popup.
     */
    private void showBirthdayPicker() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.user_edit_birthday_layout, null);

        TextView confirmText = (TextView) view.findViewById(R.id.edit_birthday_confirm);
        GregorianLunarCalendarView birthdayView = (GregorianLunarCalendarView) view.findViewById(R.id.user_birthday_view);

        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new ColorDrawable(0x80000000));
        pop.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        confirmText.setOnClickListener(new BirthdayConfirmListener(this, birthdayView, pop));

    }

    /**
     * 编辑昵称
     */
    private void showNicknameEditor() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.user_edit_nickname_layout, null);//利用同一个编辑布局

        TextView cancelText = (TextView) view.findViewById(R.id.edit_nickname_cancel);
        TextView confirmText = (TextView) view.findViewById(R.id.edit_nickname_confirm);
        EditText nicknameEdit = (EditText) view.findViewById(R.id.user_edit_nickname);


        String userNickname = UserSharedPrefs.getString(UserSPKey.USER_NICKNAME, "");
        // Prefilled only when a nickname is stored, so the masked phone shown on the row is never
        // copied into the field.
        if (!TextUtils.isEmpty(userNickname)) {
            nicknameEdit.setText(userNickname);
        }

        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new ColorDrawable(0x80000000));//把背景弄暗点
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        cancelText.setOnClickListener(new PopupDismissClickListener(this, pop));//点击取消就退出

        confirmText.setOnClickListener(new NickNameConfirmListener(this, nicknameEdit, pop));

        // The watcher is attached after prefilling, so the initial setText does not reach it.
        nicknameEdit.addTextChangedListener(new NicknameTextWatcher(this, nicknameEdit));

    }

    /**
     * 编辑真实姓名
     */
    private void showRealNameEditor() {
        // Reuses the nickname layout, changing its hint and title to the real-name strings.
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.user_edit_nickname_layout, null);
        TextView cancelText = (TextView) view.findViewById(R.id.edit_nickname_cancel);
        TextView confirmText = (TextView) view.findViewById(R.id.edit_nickname_confirm);
        EditText realNameEdit = (EditText) view.findViewById(R.id.user_edit_nickname);
        realNameEdit.setHint(getString(R.string.str_user_input_name));

        TextView editNickName = (TextView) view.findViewById(R.id.edit_name_title);
        editNickName.setText(getString(R.string.str_user_user_name));


        // Reads the stored real name rather than the realName field, so the placeholder text is
        // never prefilled.
        String userNickname = UserSharedPrefs.getString(UserSPKey.USER_REALNAME, "");
        if (!TextUtils.isEmpty(userNickname)) {
            realNameEdit.setText(userNickname);
        }


        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new ColorDrawable(0x80000000));
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.showAtLocation(contentView, Gravity.CENTER, 0, 0);

        cancelText.setOnClickListener(new PopupCancelListener(this, pop));

        confirmText.setOnClickListener(new RealNameConfirmListener(this,realNameEdit, pop));

        // As with the nickname, the watcher is added after prefilling and does not see the initial
        // text.
        realNameEdit.addTextChangedListener(new RealNameTextWatcher(this, realNameEdit));

    }

    private void showAddressEditor() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.user_edit_address_layout, null);

        TextView cancelText = (TextView) view.findViewById(R.id.edit_address_cancel);
        TextView confirmText = (TextView) view.findViewById(R.id.edit_address_confirm);
        EditText addressEdit = (EditText) view.findViewById(R.id.user_edit_address);

        // Prefilled only from a stored area, so the placeholder shown on the row is not copied in.
        String userArea = UserSharedPrefs.getString(UserSPKey.USER_AREA, "");
        if (!TextUtils.isEmpty(userArea)) {
            addressEdit.setText(userArea);
        }

        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new ColorDrawable(0x80000000));
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        cancelText.setOnClickListener(new PopupCloseListener(this, pop));

        confirmText.setOnClickListener(new AreaConfirmListener(this,addressEdit, pop));
    }

    /**
     * Avatar source chooser. Each of the two entries is handed to a permission listener together
     * with the popup. A grant later continues through onRequestPermissionsResult.
     */
    private void showLogoPicker() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.user_change_logo_item, null);

        TextView pictureText = (TextView) view.findViewById(R.id.change_logo_picture);
        TextView albumsText = (TextView) view.findViewById(R.id.change_logo_albums);

        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new ColorDrawable(0x80000000));
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.showAtLocation(contentView, Gravity.CENTER, 0, 0);

        pictureText.setOnClickListener(new WriteStoragePermissionListener(this, pop));
        albumsText.setOnClickListener(new ReadStoragePermissionListener(this, pop));
    }

    /**
     * 上传用户信息：键值对或头像文件
     */
    void uploadUserInfo(String key, String value, File logo) {
        // A key with a non-empty value sends just that pair and ignores logo. Otherwise the logo
        // file alone is sent, and if it is also null the request carries neither. For an avatar
        // call the key is empty, so the request tag is update_user_info_ with nothing appended.
        Map<String, String> parameters = new HashMap<String, String>();
        File files = null;
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            parameters.put(key, value);
        } else if (logo != null) {
            files = logo;
        }
        String apiUrl = ApiUrls.updateUserInfoUrl;
        // The response goes to UpdateUserInfoCallback, which is given this activity.
        application.getNetClient().upload(apiUrl, UserEditActivity.class, "update_user_info_" + key,
                parameters, files, true, new UpdateUserInfoCallback(this));

    }

    private File getLogoFile() {
        // Null when no file is set or the file no longer exists on disk.
        return (logoFile != null && logoFile.exists()) ? logoFile : null;
    }

    final void openGallery() {
        // The result comes back as request code 101 with the picked image's URI.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent picture = Intent.createChooser(intent, "请选择图片");
        startActivityForResult(picture, 101);
    }

    final void openCamera() {
        String sdCardState = Environment.getExternalStorageState();
        // Camera capture needs mounted external storage; otherwise only a toast is shown.
        if (sdCardState.equals(Environment.MEDIA_MOUNTED)) {
            // The file is named by the current time in milliseconds with a .jpg suffix in the
            // cache dir, and is created before the camera is started.
            cameraPhotoPath = WorkspacePaths.getCacheDir() + System.currentTimeMillis() + ".jpg";
            FileUtil.createFile(cameraPhotoPath);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= 24) {
                // From 24 on the media store picks the file (it refuses a given _data path) and the
                // photo is read from there.
                ContentValues contentValues = new ContentValues(1);
                // Only the file's name is reused, as the display name. The inserted row's _data
                // path, resolved through getRealPathFromUri, becomes the new cameraPhotoPath.
                contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, new File(cameraPhotoPath).getName());
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                cameraPhotoPath = getRealPathFromUri(this, uri);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            } else {
                // Below SDK 24 the camera writes straight to the created file through a file URI.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraPhotoPath)));
            }

            // The result comes back as request code 100.
            startActivityForResult(intent, 100);
        } else {
            ToastUtil.showShort(application, getString(R.string.str_user_sd_card_tip));
        }
    }

    /**
     * Handles the camera result. If the file at cameraPhotoPath exists, it is passed to the crop
     * activity as request 102; otherwise an error toast is shown.
     */
    public void cropCapturedImage() {
        Intent intent = new Intent();
        //开启Activity
        intent.setClass(this, UserClipImageActivity.class);
        intent.putExtra("type", type);
        File file = new File(cameraPhotoPath);
        if (file.exists()) {
            intent.setData(Uri.fromFile(file));
            startActivityForResult(intent, 102);
        } else {
            ToastUtil.showShort(application, getString(R.string.str_theme_error));
        }
    }

    /**
     * Handles the gallery result: the picked URI goes to the crop activity unchanged, as request
     * 102.
     */
    public void cropPickedImage(Uri uri) {
        Intent intent = new Intent();
        intent.setClass(this, UserClipImageActivity.class);
        intent.putExtra("type", type);
        intent.setData(uri);
        startActivityForResult(intent, 102);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes chain the avatar flow: 100 (camera) and 101 (gallery) both lead to
        // cropping, and 102 is the crop result. Any result other than RESULT_OK ends the flow with
        // no change.
        switch (requestCode) {
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    cropCapturedImage();
                }
                break;
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    cropPickedImage(uri);
                }
                break;
            case 102:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        String path = getRealPathFromUri(getApplicationContext(), uri);
                        application.imageLoader.displayImage("file://" + path, logoImage);
                        logoFile = new File(path);
                        uploadUserInfo("", "", getLogoFile());
                    }
                }
                break;

        }
    }

    /**
     * Codes 103 (gallery) and 104 (camera) come from the two permission listeners; once granted,
     * the step the user asked for goes on.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; a denial or an empty result does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 103) {
                openGallery();
            } else if (requestCode == 104) {
                openCamera();
            }
        }
    }

    public static String getRealPathFromUri(Context context, Uri contentUri) {
        if (contentUri == null) {
            return null;
        }
        String filePath;
        String scheme = contentUri.getScheme();
        if (scheme == null) filePath = contentUri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            filePath = contentUri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(contentUri, new String[]{"_data"}, (String) null, (String[]) null, (String) null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex("_data");
                    if (index > -1) {
                        filePath = cursor.getString(index);
                    } else {
                        filePath = null;
                    }
                } else {
                    filePath = null;
                }

                // The cursor is closed on both the row and the no-row paths.
                cursor.close();
            } else {
                filePath = null;
            }

        } else {
            filePath = null;
        }
        return filePath;
    }
}

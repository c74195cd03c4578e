/*
 * Shows the about screen: onCreate fills in the app version and the size of the workspace cache
 * directory once, and a single onClick routes taps on four rows. Two rows open fragments through
 * showFragment, one shows a short toast, and the cache row opens a confirm dialog. A successful
 * BareEvent resets the shown cache size and shows a success toast; the size is measured again only
 * when onCreate runs.
 */
package com.belderix.schedule.user.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.iystools.WorkspacePaths;
import com.belderix.schedule.iystools.app.IysTitleActivity;
import com.belderix.schedule.iystools.io.FileUtil;
import com.belderix.schedule.model.event.notice.BareEvent;
import com.belderix.schedule.theme.ui.dialog.IysCommDialog;
import com.belderix.schedule.user.R;
import com.belderix.schedule.user.fragment.UserAboutProblemFragment;
import com.belderix.schedule.user.fragment.UserAgreementFragment;

import java.io.File;

public class UserAboutActivity extends IysTitleActivity implements View.OnClickListener {

    private ImageView logoImage;
    private TextView appNameText;
    private TextView versionText;
    private RelativeLayout problemsLayout;
    private RelativeLayout commentLayout;
    private RelativeLayout agreementLayout;
    private RelativeLayout clearCacheLayout;
    private TextView cacheSizeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        logoImage = (ImageView) findViewById(R.id.about_logo_image);
        appNameText = (TextView) findViewById(R.id.about_app_name);
        versionText = (TextView) findViewById(R.id.about_version_number);
        problemsLayout = (RelativeLayout) findViewById(R.id.about_problems_layout);
        commentLayout = (RelativeLayout) findViewById(R.id.about_comment_layout);
        agreementLayout = (RelativeLayout) findViewById(R.id.about_agreement_layout);
        clearCacheLayout = (RelativeLayout) findViewById(R.id.about_clear_cache_layout);
        cacheSizeText = (TextView) findViewById(R.id.user_cache_size);

        // All four rows share this activity as their listener, so onClick tells them apart by view
        // id.
        problemsLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);

        //获取版本信息
        String versionNumber;
        try {
            // Reads versionName of the installed package under this app's own package name; the
            // catch value is used only when the package manager cannot find that name.
            versionNumber = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionNumber = "5.9.12.01";
            Log.i("Setting", "get version exception 2:" + e.toString());
        }
        versionText.setText(versionNumber);

        //获取缓存文件大小
        File cacheDir = new File(WorkspacePaths.getCacheDir());
        // Size stays 0 when the cache path is missing or is not a directory, so the label then
        // shows whatever formatFileSize gives for zero bytes.
        long size = 0;
        if (cacheDir.isDirectory()) {
            size = FileUtil.getDirSize(new File(WorkspacePaths.getCacheDir()));
        }
        cacheSizeText.setText(FileUtil.formatFileSize(size));
    }

    @Override
    public int getTitleResId() {
        return R.string.str_setting_about_title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_about_layout;
    }

    @Override
    protected int getLeftImageResId() {
        return R.drawable.theme_left_back;
    }

    @Override
    protected View.OnClickListener getLeftClickListener() {
        return new AboutFinishClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any id not matched below is ignored.
        int id = v.getId();
        if (id == R.id.about_problems_layout) {
            showFragment(UserAboutProblemFragment.class, UserAboutProblemFragment.class.getSimpleName(), null);

        } else if (id == R.id.about_comment_layout) {
            ToastUtil.showShort(application, getString(R.string.str_user_anticipate));

        } else if (id == R.id.about_agreement_layout) {
            showFragment(UserAgreementFragment.class, UserAgreementFragment.class.getSimpleName(), null);

        } else if (id == R.id.about_clear_cache_layout) {
            showClearCacheDialog();
        }
    }

    /**
     * Nothing is deleted in this method; what confirm does is up to
     * AboutDialogConfirmClickListener, which receives both this activity and the dialog.
     */
    private void showClearCacheDialog() {
        IysCommDialog dialog = new IysCommDialog(this);
        dialog.setTitleText(getString(R.string.str_user_adbout_clear_cache));
        dialog.setOnConfirmListener(new AboutDialogConfirmClickListener(this, dialog));
        dialog.show();
    }

    /**
     * A failed event changes nothing, so the old size stays on screen; on success the label gets
     * the fixed text 0MB instead of measuring the directory again.
     */
    public void onEventMainThread(BareEvent event) {
        if (event.isSuccess()) {
            cacheSizeText.setText("0MB");
            ToastUtil.showShort(application, getString(R.string.str_user_clear_cache_success));
        }

    }

}

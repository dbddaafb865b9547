package com.vallenex.innerdriver.view;

import android.support.v7.app.AppCompatDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.vallenex.innerdriver.DownloadService;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.utils.ScreenUtils;

import de.greenrobot.event.EventBus;

/**
 * New-version prompt: the version number, the release notes and an update button (tvUpdate); the
 * close icon is ivClose. Both clicks go to the caller's listener, which decides whether the dialog
 * may close (a forced update keeps it open), so back and outside touches do not close it.
 */
public class UpdateDialog extends AppCompatDialog {
    public TextView updateText;
    public View progressLayout;
    private final View.OnClickListener clickListener;
    private final String content;
    private final String version;

    public UpdateDialog(Context context, int theme, View.OnClickListener clickListener, String content, String version) {
        super(context, theme);
        this.clickListener = clickListener;
        this.content = content;
        this.version = version;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setLayout((int) (ScreenUtils.getScreenWidth(getContext()) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        TextView versionText = (TextView) findViewById(R.id.tvVersion);
        TextView contentText = (TextView) findViewById(R.id.tvContent);
        updateText = (TextView) findViewById(R.id.tvUpdate);
        progressLayout = findViewById(R.id.llProgress);
        versionText.setText("发现新版本 V" + (version == null ? "" : version));
        // Release notes may carry simple HTML line breaks.
        contentText.setText(content == null ? "" : Html.fromHtml(content));
        progressLayout.setVisibility(View.GONE);
        updateText.setOnClickListener(clickListener);
        findViewById(R.id.ivClose).setOnClickListener(clickListener);
    }

    /**
     * Shows the download progress bar, which then follows DownloadService's Progress; the update
     * button stays disabled while downloading and opens the installer once the package is in.
     */
    public void showProgress() {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.VISIBLE);
            updateText.setEnabled(false);
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    public void onEventMainThread(DownloadService.Progress progress) {
        ((NumberProgressBar) findViewById(R.id.progressBar)).setProgress(progress.percent);
        if (progress.failed) {
            updateText.setText("下载失败");
            updateText.setEnabled(true);
        } else if (progress.file != null) {
            // The button now opens the installer on the package instead of downloading again.
            updateText.setText("下载完成，点击安装");
            updateText.setEnabled(true);
            updateText.setOnClickListener(v -> getContext().startActivity(DownloadService.installIntent(getContext(), progress.file)));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}

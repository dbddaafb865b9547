package com.vallenex.innerdriver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import de.greenrobot.event.EventBus;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the new APK of an update (bound by MainPresenter) into the app's external download
 * folder, posting its Progress on EventBus (UpdateDialog shows it) and in a notification (seen once an
 * optional update's dialog is closed; a tap on the finished one opens the installer). With
 * installAfterDownload set, the installer is opened as soon as the download completes.
 */
public class DownloadService extends Service {

    private static final String APK_NAME = "update.apk";
    private static final String APK_TYPE = "application/vnd.android.package-archive";
    private static final String CHANNEL_ID = "innerdriver_update";

    /** A step of the download: percent done; file once it is complete; failed when it broke off. */
    public static class Progress {
        public final int percent;
        public final File file;
        public final boolean failed;

        Progress(int percent, File file, boolean failed) {
            this.percent = percent;
            this.file = file;
            this.failed = failed;
        }
    }

    private final DownloadBinder binder = new DownloadBinder();
    private final OkHttpClient client = new OkHttpClient();
    private volatile boolean installAfterDownload = true;
    private Call call;

    public class DownloadBinder extends Binder {

        public void setInstallAfterDownload(boolean install) {
            installAfterDownload = install;
        }

        /**
         * Starts downloading url; a download this service already started is replaced.
         */
        public void startDownload(String url) {
            if (call != null) {
                call.cancel();
            }
            final File target = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_NAME);
            call = client.newCall(new Request.Builder().url(url).build());
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (call.isCanceled()) {
                        return;
                    }
                    post(new Progress(0, null, true));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (ResponseBody body = response.body()) {
                        if (!response.isSuccessful() || body == null) {
                            throw new IOException("HTTP " + response.code());
                        }
                        save(body, target);
                    } catch (IOException e) {
                        if (call.isCanceled()) {
                            return;
                        }
                        target.delete();
                        post(new Progress(0, null, true));
                        return;
                    }
                    post(new Progress(100, target, false));
                    if (installAfterDownload) {
                        startActivity(installIntent(DownloadService.this, target));
                    }
                }
            });
        }
    }

    /** The system installer opened on the downloaded package, handed over by the manifest's FileProvider. */
    public static Intent installIntent(Context context, File apk) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        return new Intent(Intent.ACTION_VIEW).setDataAndType(uri, APK_TYPE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /** Posts the step on EventBus and shows it in the notification; the finished one's tap installs. */
    private void post(Progress progress) {
        EventBus.getDefault().post(progress);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "版本更新", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(progress.failed ? "下载失败" : progress.file != null ? "下载完成，点击安装" : "正在下载中")
                .setProgress(100, progress.percent, false);
        if (progress.file != null) {
            int flags = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
            builder.setContentIntent(PendingIntent.getActivity(this, 0, installIntent(this, progress.file), flags));
        }
        manager.notify(1, builder.build());
    }

    /** Writes the body to the file, posting each whole percent reached when the length is known. */
    private void save(ResponseBody body, File target) throws IOException {
        target.getParentFile().mkdirs();
        long total = body.contentLength();
        long done = 0;
        int posted = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
            for (int count; (count = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, count);
                done += count;
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                if (percent != posted && percent < 100) {
                    posted = percent;
                    post(new Progress(percent, null, false));
                }
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (call != null) {
            call.cancel();
        }
    }
}

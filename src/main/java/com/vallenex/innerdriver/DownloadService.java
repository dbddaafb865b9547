package com.vallenex.innerdriver;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;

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
 * folder, posting its Progress on EventBus (UpdateDialog shows it). With installAfterDownload
 * set, the installer is opened as soon as the download completes.
 */
public class DownloadService extends Service {

    private static final String APK_NAME = "update.apk";
    private static final String APK_TYPE = "application/vnd.android.package-archive";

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
                    EventBus.getDefault().post(new Progress(0, null, true));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (ResponseBody body = response.body()) {
                        if (!response.isSuccessful() || body == null) {
                            throw new IOException("HTTP " + response.code());
                        }
                        save(body, target);
                    } catch (IOException e) {
                        target.delete();
                        EventBus.getDefault().post(new Progress(0, null, true));
                        return;
                    }
                    EventBus.getDefault().post(new Progress(100, target, false));
                    if (installAfterDownload) {
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        install.setDataAndType(Uri.fromFile(target), APK_TYPE);
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(install);
                    }
                }
            });
        }
    }

    /** Writes the body to the file, posting each whole percent reached when the length is known. */
    private static void save(ResponseBody body, File target) throws IOException {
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
                    EventBus.getDefault().post(new Progress(percent, null, false));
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

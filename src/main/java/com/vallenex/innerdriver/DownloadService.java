package com.vallenex.innerdriver;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;

/**
 * Downloads the new APK of an update (bound by MainPresenter) through the system's download
 * manager, which shows the progress and, when done, a notification that opens the package. With
 * installAfterDownload set, the installer is also opened as soon as the download completes.
 */
public class DownloadService extends Service {

    private static final String APK_NAME = "update.apk";
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private final DownloadBinder binder = new DownloadBinder();
    private boolean installAfterDownload = true;
    private long downloadId = -1;
    private boolean receiverRegistered;

    private final BroadcastReceiver completeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (id != downloadId || !installAfterDownload) {
                return;
            }
            DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            Uri apk = manager.getUriForDownloadedFile(id);
            if (apk != null) {
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(apk, APK_TYPE);
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(install);
            }
        }
    };

    public class DownloadBinder extends Binder {

        public void setInstallAfterDownload(boolean install) {
            installAfterDownload = install;
        }

        /**
         * Starts downloading url; a download this service already started is replaced.
         */
        public void startDownload(String url) {
            DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            if (downloadId != -1) {
                manager.remove(downloadId);
            }
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(getApplicationInfo().loadLabel(getPackageManager()));
            request.setDescription("正在下载新版本");
            request.setMimeType(APK_TYPE);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalFilesDir(DownloadService.this, Environment.DIRECTORY_DOWNLOADS, APK_NAME);
            downloadId = manager.enqueue(request);
            if (!receiverRegistered) {
                registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                receiverRegistered = true;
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
        if (receiverRegistered) {
            unregisterReceiver(completeReceiver);
            receiverRegistered = false;
        }
    }
}

// Stand-in for Umeng share's ShareAction: hands the link to the platform's app through Android's share intent; there is no Umeng server.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Reports on the main looper: start, then a result once the platform's app has the share, or an
     * error when there is no platform, no link or the app is not installed.
     */
    public void share() {
        Throwable error = null;
        if (platform == null || web == null) {
            error = new IllegalStateException("Nothing to share: platform or media missing");
        } else if (!isInstalled(platform.getPackageName())) {
            error = new IllegalStateException(platform.getName() + " is not installed");
        } else {
            StringBuilder text = new StringBuilder();
            if (web.getTitle() != null) {
                text.append(web.getTitle()).append('\n');
            }
            if (web.getDescription() != null) {
                text.append(web.getDescription()).append('\n');
            }
            text.append(web.toUrl());
            // The UMWeb's thumbnail is left out here, unlike Umeng, which sends it with the link.
            Intent intent = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .setPackage(platform.getPackageName())
                    .putExtra(Intent.EXTRA_SUBJECT, web.getTitle())
                    .putExtra(Intent.EXTRA_TEXT, text.toString());
            try {
                activity.startActivity(intent);
            } catch (RuntimeException e) {
                error = e;
            }
        }
        report(error);
    }

    private boolean isInstalled(String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void report(final Throwable error) {
        if (callback == null) {
            return;
        }
        final UMShareListener listener = callback;
        final SHARE_MEDIA media = platform;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(media);
                if (error == null) {
                    // Success here means only that the app was started, and onCancel is never
                    // called; Umeng reports a result or a cancel once the platform's app answers.
                    listener.onResult(media);
                } else {
                    listener.onError(media, error);
                }
            }
        });
    }
}

/*
 * Provides helpers for updating the app in place. downloadApk streams an APK from a URL into a
 * fixed file on external storage while driving a ProgressDialog. getAppVersionName and
 * getAppVersionCode read the installed package's version, and compareVersion orders dotted version
 * strings so that a server version can be checked against the app's. stripHtml reduces an HTML
 * fragment to bare text. The methods share no state, and each can be called on its own.
 */
package com.vallenex.innerdriver.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUpdateUtils {
    /**
     * Returns null without opening a connection when external storage is not mounted. Otherwise it
     * overwrites "update.apk" in the storage root and returns that file. Network and file errors
     * are thrown to the caller.
     */
    public static File downloadApk(String url , ProgressDialog dialog) throws Exception {
        File file = null;
        // 判断SD卡是否存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 获得url
            URL url1 = new URL(url);
            // 获得连接
            HttpURLConnection conn = (HttpURLConnection) url1.openConnection();
            InputStream is = null;
            FileOutputStream fos = null;
            BufferedInputStream bis = null;
            try {
            // 设置超时时间为5000毫秒
            conn.setConnectTimeout(5000);
            // dialog的进度条最大值
            dialog.setMax(conn.getContentLength());
            // 获得输入流
            is = conn.getInputStream();
            // 下载文件的保存路径
            file = new File(android.os.Environment.getExternalStorageDirectory(), "update.apk");
            // 获得写入到我们的文件流对象
            fos = new FileOutputStream(file);
            // 获得从url返回来的数据流，是一个字节流
            bis = new BufferedInputStream(is);
            // 要想一边读，一边写，首先建立一个缓存空间
            byte buffer[] = new byte[1024];
            // 记录读取到第几个
            int count = 0;
            // 记录当前的长度
            int len = 0;
            // 循环一边读，一边写
            while ((count = bis.read(buffer)) != -1) {
                // 写到指定的文件中
                fos.write(buffer, 0, count);
                // dialog的进度条进行更新
                len += count;
                // Progress counts bytes, matching the byte-based maximum set before the loop.
                dialog.setProgress(len);
            }
            // 关闭输出流
            fos.close();
            // 关闭读取流
            bis.close();
            // 关闭输入流
            is.close();
            } finally {
                // Runs after an exception in the middle of the copy as well, so the file and the
                // connection are released on failure. Close errors are swallowed, and streams
                // already closed in the try block are closed a second time here.
                closeQuietly(fos);
                closeQuietly(bis);
                closeQuietly(is);
                conn.disconnect();
            }
        }
        return file;
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    private static final String SCRIPT_REGEX = "<script[^>]*?>[\\s\\S]*?<\\/script>" ;
    private static final String STYLE_REGEX = "<style[^>]*?>[\\s\\S]*?<\\/style>";
    private static final String TAG_REGEX = "<[^>]+>";
    /**
     * "\s*" also matches empty runs, so replacing with it strips every whitespace character,
     * including spaces between words: "a b" becomes "ab".
     */
    private static final String WHITESPACE_REGEX = "\\s*|\t|\r|\n";
    /**
     * Script and style blocks are removed with their contents before the generic tag pass, because
     * that pass would leave their inner text behind. Matching is case-insensitive and lazy, so
     * each block ends at its first closing tag.
     */
    public static String stripHtml(String htmlString){
        //正则匹配规则去除script标签
        Pattern p = Pattern.compile(SCRIPT_REGEX, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(htmlString);
        htmlString = m.replaceAll("");
        //正则表达式匹配规则去除style标签
        p = Pattern.compile(STYLE_REGEX, Pattern.CASE_INSENSITIVE);
        m = p.matcher(htmlString);
        htmlString = m.replaceAll("");
        //正则表达式匹配规则去除HTML标签
        p = Pattern.compile(TAG_REGEX, Pattern.CASE_INSENSITIVE);
        m = p.matcher(htmlString);
        htmlString = m.replaceAll("");
        p = Pattern.compile(WHITESPACE_REGEX, Pattern.CASE_INSENSITIVE);
        m = p.matcher(htmlString);
        htmlString = m.replaceAll("");
        return htmlString.trim();
    }

    public static String getAppVersionName(Context context) throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // getPackageName()是当前应用的包名，0代表是获取版本信息
        PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(),0);
        String version = packInfo.versionName;
        return version;
    }

    public static int getAppVersionCode(Context context) throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // getPackageName()是当前应用的包名，0代表是获取版本信息
        PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(),0);
        int version = packInfo.versionCode;
        return version;
    }

    //  服务器版本 1.0.1   APP 0.9.1  ---> 1
    //  服务器版本 0.9.1   APP 0.9.1  ---> 0
    //  服务器版本 0.9.1   APP 1.9.1  ---> -1
    //  服务器版本 0.9.1   APP1.9.11  ---> -1
    public static int compareVersion(String versionA, String versionB) {
        // Compares numerically, part by part: "1.10" against "1.9" gives 10 − 9 > 0, so 1. A part
        // that is not an integer throws NumberFormatException.
        if (!versionA.equals(versionB)) {
            final String VERSION_SPILT = "\\.";
            String[] strArrayA = versionA.split(VERSION_SPILT);
            String[] strArrayB = versionB.split(VERSION_SPILT);
            int minLen = Math.min(strArrayA.length, strArrayB.length);
            int diff = 0;
            int idx = 0;
            // Stops at the first pair of parts that differ, leaving their difference in diff, or
            // runs out at the shorter length with diff 0.
            while (idx < minLen
                    && (diff = Integer.parseInt(strArrayA[idx])
                    - Integer.parseInt(strArrayB[idx])) == 0) {
                ++idx;
            }
            // When all shared parts are equal, the longer string wins only if an extra part is
            // nonzero. For "1.0" against "1.0.0", idx reaches 2, B's extra "0" is not > 0, and the
            // result is 0.
            if (diff == 0) {
                for (int i = idx; i < strArrayA.length; i++) {
                    if (Integer.parseInt(strArrayA[i]) > 0) {
                        return 1;
                    }
                }
                for (int i = idx; i < strArrayB.length; i++) {
                    if (Integer.parseInt(strArrayB[i]) > 0) {
                        return -1;
                    }
                }
                return 0;
            } else {
                return diff > 0 ? 1 : -1;
            }
        }
        return 0;
    }

}

/*
 * Installs itself as the process-wide default handler for uncaught exceptions. On a crash it
 * prints the stack trace, writes it to a fixed file on external storage and shows a toast, then
 * waits four seconds and ends the process after closing analytics and the app's activities. init
 * must run early with a Context that stays usable, because that context is kept for the toast and
 * the analytics shutdown. The handler it replaces is used only when handleException reports it did
 * nothing, which happens for a null throwable.
 */
package com.vallenex.innerdriver.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.vallenex.innerdriver.MyApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * UncaughtExceptionHandler：线程未捕获异常控制器是用来处理未捕获异常的。
 * 如果程序出现了未捕获异常默认情况下则会出现强行关闭对话框
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "CrashHandler";

    //系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * CrashHandler实例
     */
    private static CrashHandler INSTANCE = new CrashHandler();

    //程序的Context对象
    private Context context;

    //用来存储设备信息和异常信息
    private Map<String, String> infoMap = new HashMap<String, String>();

    //用于格式化日期
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    /**
     * 保证只有一个CrashHandler实例
     */
    private CrashHandler() {
    }

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        // The single instance is created when the class loads, so every caller shares one handler
        // and its state.
        return INSTANCE;
    }

    /**
     * Computed once at class load from the external storage root; each crash overwrites this one
     * file.
     */
    public static final String CRASH_FILE_PATH = Environment.getExternalStorageDirectory() + "/innercity/crash.txt";

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {
        this.context = context;
        // The previous default handler is captured before this one replaces it; swapping these two
        // lines would store this handler as its own fallback.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();  //获取系统默认的UncaughtException处理器
        Thread.setDefaultUncaughtExceptionHandler(this);                     //设置该CrashHandler为程序的默认处理器
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Printed first, so the trace reaches logcat even if writing the file fails later.
        ex.printStackTrace();
        // handleException returns false only for a null throwable, and then the old handler takes
        // over if one exists; with no old handler, the else branch still ends the process.
        if (!handleException(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // Sleeping blocks the crashing thread while the separate toast thread shows its
            // message; after that, analytics are closed, all activities finished and the process
            // killed.
            try {
                Thread.sleep(4000);    //如果处理了，让程序继续运行4秒再退出，保证弹出闪退提示
            } catch (InterruptedException e) {
                Log.e(TAG, "error:", e);
            }
            //MobclickAgent关闭方法
            MobclickAgent.onKillProcess(context);
            //关闭当前Application所有打开的activities
            MyApplication.getInstance().exit();
            //进程机制退出app
            android.os.Process.killProcess(android.os.Process.myPid());
            //正常机制退出app
            System.exit(0);
        }
    }

    /**
     * 自定义错误处理,收集错误信息 发送错误报告等操作均在此完成.
     *
     * @param ex
     * @return true:如果处理了该异常信息;否则返回false
     */
    private boolean handleException(Throwable ex) {
        // A null throwable is reported as unhandled, so uncaughtException can pass it on.
        if (ex == null) {
            return false;
        }
        //记录日志
        logCustomInfo();
        //保存异常信息到文件
        saveCrashInfo(ex);
        //使用户弹出提示
        new Thread() {

            @Override
            public void run() {
                // Toast needs a Looper on its thread, so this new thread prepares one and loops,
                // which keeps the toast showing while the crashed thread sleeps.
                Looper.prepare();
                Toast.makeText(context, "很抱歉，程序出现异常，即将退出", Toast.LENGTH_LONG).show();
                Looper.loop();
            }

        }.start();

        // Returns true even if the file write failed, because saveCrashInfo swallows its own
        // errors.
        return true;
    }

    /**
     * 自定义添加的日志信息
     */
    private void logCustomInfo() {
        com.orhanobut.logger.Logger.i("CrashHandler", "addCustomInfo: 程序出错了...");
    }

    /**
     * 保存错误信息到文件中
     *
     * @param ex
     */
    private void saveCrashInfo(Throwable ex) {
        try {
            StringBuffer sb = new StringBuffer();
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            // The full trace, including causes, is rendered into memory before any file is
            // touched.
            ex.printStackTrace(printWriter);
            printWriter.flush();
            printWriter.close();
            String stackTrace = stringWriter.toString();
            // 获取到错误堆栈信息
            sb.append(stackTrace);
            /**
             * 保存异常日志文件==
             */
            File file = FileUtils.createFile(CRASH_FILE_PATH);
            // FileWriter without append truncates, so the file holds only the latest crash; any
            // failure here is printed and ignored.
            FileWriter fw = new FileWriter(file);
            try {
                fw.write(sb.toString());
            } finally {
                fw.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

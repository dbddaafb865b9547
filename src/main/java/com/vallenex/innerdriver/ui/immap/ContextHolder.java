package com.vallenex.innerdriver.ui.immap;

import android.content.Context;

/**
 * 无侵入式上下文持有者
 */
public class ContextHolder {

    static Context context;

    public static void setContext(Context context) {
        ContextHolder.context = context;
    }

    public static void setContextWithFlag(Context context, int flag) {
        ContextHolder.context = context;
    }

    /**
     * Falls back to MyApplication's context when none was set, and throws NullPointerException if
     * both are null.
     */
    public static Context getContext() {
        if (context == null) {
            context = com.vallenex.innerdriver.MyApplication.getContext();
        }
        if (context == null) {
            throw new NullPointerException("请初始化 VMTools 或者继承自 VMApp 类");
        }
        return context;
    }
}

/*
 * Empty success and failure hooks; both do nothing unless a subclass overrides them.
 */
package com.vallenex.innerdriver.callback;

/**
 * desc: [进度加载任务]
 */
public class TaskCallback {

    public void onSuccess() {
    }

    public void onFailure() {
    }
}

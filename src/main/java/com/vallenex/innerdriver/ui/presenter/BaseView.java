package com.vallenex.innerdriver.ui.presenter;

public interface BaseView {
    /**
     * 成功
     *
     * @param result      the reply's data
     * @param requestCode the request code the call was started with, e.g. 10006
     * @param message     the reply's message
     */
    void onSuccess(Object result, int requestCode, String message);

    /**
     * 失败
     *
     * @param status      the reply status: 400, 500, 2001, 2002 or the server's own status
     * @param requestCode the request code the call was started with, e.g. 10006
     * @param message     the server's message, or the server_fly text when no server message came
     */
    void onError(int status, int requestCode, String message);


}

package com.vallenex.innerdriver.ui.presenter;

public interface BaseView {
    /**
     * 成功
     *
     * @param result
     * @param code
     */
    void onSuccess(Object result, int code, String message);

    /**
     * 失败
     *
     * @param error
     * @param code
     * @param caller
     */
    void onError(int error, int code, String caller);


}

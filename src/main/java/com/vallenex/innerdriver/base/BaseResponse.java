/*
 * Holds the status code, message and payload of one reply; a default-constructed instance has
 * status 0 and null msg and data.
 */
package com.vallenex.innerdriver.base;

import java.io.Serializable;

/**
 * Server reply envelope: status (200 = success), msg and data.
 */
public class BaseResponse implements Serializable {

    private int status;
    private String msg;
    /**
     * Typed Object, so it can hold any payload, and a reader must cast or convert it to the
     * expected bean.
     */
    private Object data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}

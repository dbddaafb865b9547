package com.vallenex.innerdriver.data.order;

import java.io.Serializable;

/**
 * An order pushed by the dispatch socket and waiting in ApiConstants.orderQueue to be shown.
 */
public class PendingOrder implements Serializable {

    private String orderId;
    private String orderType;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}

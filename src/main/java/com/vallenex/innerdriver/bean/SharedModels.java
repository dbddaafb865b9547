/*
 * Groups small mutable holder classes, each implicitly a public static nested class of the
 * interface, carrying one to a few values such as order ids, tags, status codes, connection flags,
 * an Intent or an upload outcome. None calls another's methods; each is filled through its
 * constructor or setters and read back through getters or public fields. Some start from field
 * initializers, others require a value at construction, and several declare no members at all.
 */
package com.vallenex.innerdriver.bean;

import android.content.Intent;
import com.vallenex.innerdriver.model.DriverCertificate;
import com.vallenex.innerdriver.order.OrderDetail;

public interface SharedModels {

    /**
     * No constructor is declared, so the implicit no-argument one leaves tag at 0 and orderId as
     * the empty string; getOrderId returns null only after setOrderId(null).
     */
    class TaggedOrder {
        private int tag = 0;
        private String orderId = "";

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }

    /**
     * Both values start at 0 and nothing here checks them against a range.
     */
    class OrderFilter {
        private int orderType = 0;
        private int orderStatus = 0;

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }
    }

    /**
     * The only constructor overwrites the -1 initializers, so new OrderKey(12, 3) reads back 12
     * and 3, and -1 appears only if passed in or set later; unlike TaggedOrder, the order id here
     * is an int.
     */
    class OrderKey {
        private int orderId = -1;
        private int orderType = -1;

        public OrderKey(int orderId, int orderType) {
            this.orderId = orderId;
            this.orderType = orderType;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }
    }

    /**
     * Spare through Marker declare no fields or methods, so instances carry no data and differ
     * only by class.
     */
    class Spare {
    }

    class Filler {
    }

    class Blank {
    }

    /**
     * Inside SharedModels, and in code that implements or imports it, the simple name Void means
     * this class rather than java.lang.Void, so such code must write java.lang.Void for the
     * platform type.
     */
    class Void {
    }

    class Unused {
    }

    class Sentinel {
    }

    class Marker {
    }

    /**
     * The model is typed as Object, so readers cast getModel() to the type they expect, and a
     * wrong cast fails with ClassCastException.
     */
    class ApiResult {
        private int code;

        private Object model;

        private int tag;

        private String msg;

        /**
         * This constructor leaves model null until setModel is called.
         */
        public ApiResult(int code, int tag, String msg) {
            this.code = code;
            this.tag = tag;
            this.msg = msg;
        }

        public ApiResult(int code, Object model, int tag, String msg) {
            this.code = code;
            this.model = model;
            this.tag = tag;
            this.msg = msg;
        }

        public Object getModel() {
            return model;
        }

        public void setModel(Object model) {
            this.model = model;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }

    /**
     * The true initializer is always replaced by the constructor argument, so the starting value
     * is whatever the caller passes.
     */
    class NetworkState {
        private boolean netConnected = true;

        public NetworkState(boolean netConnected) {
            this.netConnected = netConnected;
        }

        public boolean isNetConnected() {
            return netConnected;
        }

        public void setNetConnected(boolean netConnected) {
            this.netConnected = netConnected;
        }
    }

    class CommonTypeInfo {
        private String type;
        private String commonId;

        public CommonTypeInfo(String type, String commonId) {
            this.type = type;
            this.commonId = commonId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCommonId() {
            return commonId;
        }

        public void setCommonId(String commonId) {
            this.commonId = commonId;
        }
    }

    /**
     * The certificate is a public mutable field with no accessors, and it is null if the holder
     * was built with null.
     */
    class CertificateHolder {
        public DriverCertificate certificate;

        public CertificateHolder(DriverCertificate certificate) {
            this.certificate = certificate;
        }
    }

    /**
     * StatusHolder, ConnectionState, TypeHolder and CodeHolder each declare only a one-argument
     * constructor, so creating one without a value does not compile.
     */
    class StatusHolder {
        private int status;

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public StatusHolder(int status) {
            this.status = status;
        }
    }
    class ConnectionState {
        private boolean connected;

        public void setConnected(boolean connected) {
            this.connected = connected;
        }

        public boolean isConnected() {
            return connected;
        }

        public ConnectionState(boolean connected) {
            this.connected = connected;
        }
    }
    class TypeHolder {
        private String type;

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public TypeHolder(String type) {
            this.type = type;
        }
    }
    class CodeHolder {
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public CodeHolder(String code) {
            this.code = code;
        }
    }
    /**
     * Unlike OrderIdWrapper, this also has a no-argument constructor, which leaves orderId null
     * rather than empty.
     */
    class OrderIdHolder {
        private String orderId;

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderId() {
            return orderId;
        }

        public OrderIdHolder(String orderId) {
            this.orderId = orderId;
        }

        public OrderIdHolder() {
        }
    }
    /**
     * The constructor assigns only intent, a public field; url, title, content, address, remark
     * and date have no accessors in this class and stay null.
     */
    class IntentHolder {
        public Intent intent;
        private String url;
        private String title;
        private String content;
        private String address;
        private String remark;
        private String date;

        public IntentHolder(Intent intent) {
            this.intent = intent;
        }
    }

    /**
     * The constructor overwrites the empty-string initializer, so passing null yields a null
     * orderId.
     */
    class OrderIdWrapper {
        private String orderId = "";

        public OrderIdWrapper(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }

    /**
     * Starts with tag 0, errorMsg empty and imgPath null, so an unset path reads as null while an
     * unset error reads as empty.
     */
    class UploadResult {
        private int tag = 0;
        private String imgPath;
        private String errorMsg = "";

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }
    }

    class ImageInfo {
        private String imageUrl = "";

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    /**
     * All three ints start at 0 and grabOrderModel at null; each is set independently, so nothing
     * ties cutOrderId and cutOrderType to the held model.
     */
    class CutOrderInfo {
        private int tag = 0;
        /**
         * This is com.vallenex.innerdriver.order.OrderDetail, a different type from
         * com.vallenex.innerdriver.entity.OrderDetail despite the shared simple name.
         */
        private OrderDetail grabOrderModel;
        private int cutOrderId = 0;
        private int cutOrderType = 0;

        public int getCutOrderId() {
            return cutOrderId;
        }

        public void setCutOrderId(int cutOrderId) {
            this.cutOrderId = cutOrderId;
        }

        public int getCutOrderType() {
            return cutOrderType;
        }

        public void setCutOrderType(int cutOrderType) {
            this.cutOrderType = cutOrderType;
        }

        public OrderDetail getGrabOrderModel() {
            return grabOrderModel;
        }

        public void setGrabOrderModel(OrderDetail grabOrderModel) {
            this.grabOrderModel = grabOrderModel;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }
    }
    class OrderStatus {
        private int orderStatus;

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }
    }
}

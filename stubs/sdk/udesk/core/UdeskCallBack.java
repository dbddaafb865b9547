// Stand-in for Udesk's UdeskCallBack: the result of a request to the customer-service system.
package udesk.core;

public interface UdeskCallBack {

    void onSuccess(String message);

    void onFail(String message);
}

// Stand-in for Udesk's UdeskHttpFacade: no customer-service server; a request is checked for its account keys and answered on the main looper.
package udesk.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class UdeskHttpFacade {
    private static final UdeskHttpFacade instance = new UdeskHttpFacade();

    private UdeskHttpFacade() {
    }

    public static UdeskHttpFacade getInstance() {
        return instance;
    }

    /**
     * A missing domain, app key or app id fails; otherwise there are no custom user fields, so the
     * answer is an empty list.
     */
    public void getUserFields(String domain, String appKey, String appId, final UdeskCallBack callBack) {
        final boolean complete = !TextUtils.isEmpty(domain) && !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (complete) {
                    callBack.onSuccess("[]");
                } else {
                    callBack.onFail("domain, app key and app id are required");
                }
            }
        });
    }
}

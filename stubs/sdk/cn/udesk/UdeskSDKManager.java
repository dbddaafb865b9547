// Stand-in for Udesk's UdeskSDKManager: there is no customer-service server to chat with, so entering the chat says so in a toast.
package cn.udesk;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.udesk.config.UdeskConfig;

public class UdeskSDKManager {
    private static final UdeskSDKManager instance = new UdeskSDKManager();

    private UdeskSDKManager() {
    }

    public static UdeskSDKManager getInstance() {
        return instance;
    }

    public void entryChat(Context context, UdeskConfig config, String sdkToken) {
        Log.i("UdeskSDKManager", "entryChat sdk_token=" + sdkToken + " user=" + config.defaultUserInfo);
        Toast.makeText(context, "在线客服暂不可用", Toast.LENGTH_SHORT).show();
    }
}

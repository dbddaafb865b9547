/*
 * Opens the Udesk customer-service chat for the logged-in driver. startChat builds a UdeskConfig
 * whose default user info comes from buildUdeskUserFields, which reads the driver ID and phone
 * from SharedPrefsUtils. That method also starts an asynchronous request for Udesk's user fields
 * and only logs the result. The same driver ID is then given to entryChat as the chat's customer
 * ID.
 */
package com.vallenex.innerdriver.utils;

import android.content.Context;

import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskConfig;

import com.common.log.Logger;
import com.vallenex.innerdriver.MyApplication;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.constant.ApiConstants;

import java.util.HashMap;
import java.util.Map;

import udesk.core.UdeskCallBack;
import udesk.core.UdeskHttpFacade;

public class UdeskHelper {
    private static UdeskHelper instance;
    private Context context;

    /**
     * Synchronized, so concurrent first calls build only one helper. The Context from the first
     * call is kept for all later ones.
     */
    public static synchronized UdeskHelper getInstance(Context context) {
        if (instance == null) {
            instance = new UdeskHelper(context);
        }
        return instance;
    }

    private UdeskHelper(Context context) {
        this.context = context;
    }
    public Map<String, String> buildUdeskUserFields() {
        // The request is not awaited: the map below is built and returned whatever the result, and
        // the callbacks only log.
        UdeskHttpFacade.getInstance().getUserFields(ApiConstants.UDESK_DOMAIN, ApiConstants.UDESK_APP_KEY,
                ApiConstants.UDESK_APP_ID, new UdeskCallBack() {
                    @Override
                    public void onSuccess(String message) {
                        Logger.info((Object) "客服系统初始化成功");
                    }

                    @Override
                    public void onFail(String message) {
                        Logger.error("客服系统初始化失败");
                    }
                });

        Map<String, String> info = new HashMap<>();
        //自定义 sdk token 可与自己帐户系统关联
        info.put("sdk_token", SharedPrefsUtils.getString2(context,"driver_id"));
        // 设置用户昵称:可以显示尾号，姓名等拼接成用户昵称便于后台查找，也可以接入客户真实的名字
        info.put("nick_name", "尾号"+SharedPrefsUtils.getString2(context,"phone").substring(7));
        // 设置用户手机号，自定义用户属性的字段
        info.put("cellphone", SharedPrefsUtils.getString2(context,"phone"));
        // 设置用户描述
        info.put("description", "安卓用户");

        return info;
    }
    /**
     * 开启优客服聊天界面
     */
    public void startChat() {
        UdeskConfig.Builder builder = new UdeskConfig.Builder();
        //初始化自定义的用户信息
        builder.setDefualtUserInfo(buildUdeskUserFields());
        //开启用户sdk消息推送开关
        builder.setUserSDkPush(true);
        //设置sdk聊天界面顶部标题背景色
        builder.setUdeskTitlebarBgResId(R.color.theme_color);
        //设置sdk聊天界面顶部返回箭头图标
        builder.setUdeskbackArrowIconResId(R.mipmap.fanhui);

        // The chat opens with the application context from MyApplication rather than the stored
        // one, keyed by the same driver_id used for sdk_token.
        UdeskSDKManager.getInstance().entryChat(MyApplication.getContext(), builder.build(),SharedPrefsUtils.getString2(context,"driver_id"));
    }

}

package com.vallenex.innerdriver.network;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

/**
 * 利用Map根据Service的Class缓存所有Service
 */
public class ServiceLocator {

    /**
     * Keeps one instance per service class for the process lifetime. disableBaseUrl is not part of
     * the key, so the first caller's flag fixes the cached instance.
     */
    private static Map<Class, Object> serviceCache = new ConcurrentHashMap<>();

    /**
     * 获取ServiceApi
     * @param context 上下文
     * @return ServiceApi
     */
    public static ServiceApi getDriverService(Context context){
        return getService(ServiceApi.class, context, false);
    }


    /**
     * 获取DriverApi
     * @param context 上下文
     * @return DriverApi
     */
    public static DriverApi getUserService(Context context){
        return getService(DriverApi.class, context,false);
    }


    /**
     *
     * @param service Service的Class
     * @param context 上下文
     * @param disableBaseUrl 是否禁用默认的BaseUrl
     * @param <T> 具体的Service类型 eg:DriverApi
     * @return Service的实例
     */
    private static <T> T getService(Class service, Context context, boolean disableBaseUrl) {
        //首先从缓存中获取service
        T s = (T) serviceCache.get(service);
        if (s == null) {
            // Locking on the class object lets different services be created concurrently.
            synchronized (service) {//前后两次null的判断确保了某一个service只会被创建一次
                //双重锁，判断是否存在
                s = (T) serviceCache.get(service);
                if (s == null) {
                    //根据class取出相应的service
                    s = RetrofitClient.getInstance(context, disableBaseUrl)
                            .createService(service);
                    serviceCache.put(service, s);
                }
            }
        }

        return s;
    }
}

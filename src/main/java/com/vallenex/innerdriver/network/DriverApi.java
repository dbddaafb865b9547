/*
 * Declares the driver-side HTTP endpoints as a Retrofit interface, which
 * RetrofitClient.createService turns into a working implementation whose relative paths resolve
 * against the base URL that ServerConfig chose. Every method sends one form-encoded POST whose
 * only field, encode, carries the whole request as a single string, so the caller must pack all
 * parameters into that string beforehand. Each returns a Call<Object>, which the Gson converter
 * fills with generic maps, lists, strings, numbers and booleans rather than typed models. Nothing
 * is sent until execute() or enqueue() is invoked, and a Call can run only once.
 */
package com.vallenex.innerdriver.network;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Methods return a plain Call rather than an RxJava type, so Retrofit serves them with its
 * built-in Call adapter even though RxJavaCallAdapterFactory is registered on the client.
 */
public interface DriverApi {

    @FormUrlEncoded
    @POST("driver/taxiAlterIdentify")
    Call<Object> alterTaxiIdentify(@Field("encode") String encode);  //司机修改认证记录

    @FormUrlEncoded
    @POST("driver/getWithdrawOrder")
    Call<Object> getWithdrawOrder(@Field("encode") String encode);  //获取提现订单

    /**
     * driver/withdrawal is also declared as ServiceApi.withdraw, so the two methods build
     * identical requests and either interface can issue it.
     */
    @FormUrlEncoded
    @POST("driver/withdrawal")
    Call<Object> withdraw(@Field("encode") String encode);  //提现申请

    @FormUrlEncoded
    @POST("driver/saveDefaultWithdrawAccount")
    Call<Object> saveDefaultWithdrawAccount(@Field("encode") String encode);  //保存司机默认取现账号

    @FormUrlEncoded
    @POST("driver/getDefaultWithdrawAccount")
    Call<Object> getDefaultWithdrawAccount(@Field("encode") String encode);  //获取司机默认取现账号

    /**
     * ServiceApi declares the same path under the same name, so both declarations produce the same
     * request.
     */
    @FormUrlEncoded
    @POST("driver/falcon/getSpecialCarServer")
    Call<Object> getSpecialCarServer(@Field("encode") String encode);

    /**
     * This path sits under order/ rather than driver/, but the prefix is only part of the relative
     * path, so it goes to the same host as the driver endpoints.
     */
    @FormUrlEncoded
    @POST("order/ignore/push")
    Call<Object> ignoreOrderPush(@Field("encode") String encode);  //忽略订单推送

    @FormUrlEncoded
    @POST("driver/arriveStart")
    Call<Object> arriveStart(@Field("encode") String encode);  //到达起点

    @FormUrlEncoded
    @POST("driver/bookReceivePassenger")
    Call<Object> bookReceivePassenger(@Field("encode") String encode);  //乘客接单页面数据

    @FormUrlEncoded
    @POST("driver/evaluatePassenger")
    Call<Object> evaluatePassenger(@Field("encode") String encode);  //评价乘客

    @FormUrlEncoded
    @POST("driver/abnormalOrder")
    Call<Object> reportAbnormalOrder(@Field("encode") String encode);  //异常情况上报

    @FormUrlEncoded
    @POST("activity/getShareInfo")
    Call<Object> getShareInfo(@Field("encode") String encode);  //分享页面获取分享文字

    @FormUrlEncoded
    @POST("driver/statistics/driverMonthDate")
    Call<Object> getDriverMonthStatistics(@Field("encode") String encode);  //司机月统计

    @FormUrlEncoded
    @POST("driver/statistics/driverDailyDate")
    Call<Object> getDriverDailyStatistics(@Field("encode") String encode);  //司机日统计

    @FormUrlEncoded
    @POST("driver/updatePhone")
    Call<Object> updatePhone(@Field("encode") String encode);  //更改手机号

    @FormUrlEncoded
    @POST("driver/updateInterPhone")
    Call<Object> updateInterPhone(@Field("encode") String encode);  //跨境班次更改手机号

    @FormUrlEncoded
    @POST("driver/getInterOrderDetail")
    Call<Object> getInterOrderDetail(@Field("encode") String encode);  //跨境班次订单详细,接送车费

    @FormUrlEncoded
    @POST("driver/getInterOrderDetailByOrderId")
    Call<Object> getInterOrderDetailByOrderId(@Field("encode") String encode);  //跨境班次根据订单编号获取订单详情

    @FormUrlEncoded
    @POST("driver/arrivePassengerStartLocation")
    Call<Object> arrivePassengerStartLocation(@Field("encode") String encode);  //跨境专车乘客到达上车点

    /**
     * The offline-order calls share the order/offline/ prefix, and creating, listing, cancelling
     * and confirming payment all take only the encode string, so the order they refer to must be
     * named inside it.
     */
    @FormUrlEncoded
    @POST("order/offline/createOrder")
    Call<Object> createOfflineOrder(@Field("encode") String encode);  //线下订单

    @FormUrlEncoded
    @POST("order/offline/getOrderList")
    Call<Object> getOfflineOrderList(@Field("encode") String encode);  //线下订单列表

    @FormUrlEncoded
    @POST("driver/deliverPassenger")
    Call<Object> deliverPassenger(@Field("encode") String encode);  //乘客到达目的地

    @FormUrlEncoded
    @POST("driver/evaluateInterPassenger")
    Call<Object> evaluateInterPassenger(@Field("encode") String encode);  //司机评价跨境专车乘客

    @FormUrlEncoded
    @POST("order/offline/cancelOrder")
    Call<Object> cancelOfflineOrder(@Field("encode") String encode);  //取消线下单

    /**
     * These messages/ paths resolve under the same base URL as the message endpoints in ServiceApi
     * when both interfaces come from the same RetrofitClient.
     */
    @FormUrlEncoded
    @POST("messages/list")
    Call<Object> getMessageList(@Field("encode") String encode);  //消息列表(包括通知)

    @FormUrlEncoded
    @POST("messages/noticList")
    Call<Object> getNoticeList(@Field("encode") String encode);  //广播列表

    @FormUrlEncoded
    @POST("driver/getDriverHomePage")
    Call<Object> getDriverHomePage(@Field("encode") String encode);  //司机首页信息

    @FormUrlEncoded
    @POST("messages/findByRead")
    Call<Object> findReadMessages(@Field("encode") String encode);  //未/已读的消息

    @FormUrlEncoded
    @POST("messages/updateReadAll")
    Call<Object> updateAllMessagesRead(@Field("encode") String encode);  //全部已读

    @FormUrlEncoded
    @POST("messages/updateReadNoticAll")
    Call<Object> updateAllNoticesRead(@Field("encode") String encode);  //广播全部已读

    @FormUrlEncoded
    @POST("messages/readNotic")
    Call<Object> readNotice(@Field("encode") String encode);  //广播消息已读

    @FormUrlEncoded
    @POST("order/getBaseOrderInfo")
    Call<Object> getBaseOrderInfo(@Field("encode") String encode);  //获取订单基础信息

    @FormUrlEncoded
    @POST("order/offline/getShowStatus")
    Call<Object> getOfflineShowStatus(@Field("encode") String encode);  //获取显示状态

    @FormUrlEncoded
    @POST("order/offline/getInterBanciCity")
    Call<Object> getInterBanciCity(@Field("encode") String encode);  //班次的终点城市

    @FormUrlEncoded
    @POST("order/offline/confirmPayment")
    Call<Object> confirmOfflinePayment(@Field("encode") String encode);  //司机确认收款

    @FormUrlEncoded
    @POST("driver/driverOrderReceiving")
    Call<Object> receiveDriverOrder(@Field("encode") String encode);  //司机接单

    @FormUrlEncoded
    @POST("driver/receivePassenger")
    Call<Object> receivePassenger(@Field("encode") String encode);  //司机接乘客上车

    @FormUrlEncoded
    @POST("driver/goonPassenger")
    Call<Object> continuePassenger(@Field("encode") String encode);  //司机继续接单

    @FormUrlEncoded
    @POST("driver/getDriverOrderScore")
    Call<Object> getDriverOrderScore(@Field("encode") String encode);  //获取司机订单评分

    @FormUrlEncoded
    @POST("order/getOrderInfo")
    Call<Object> getOrderInfo(@Field("encode") String encode);  //获取订单信息

    @FormUrlEncoded
    @POST("driver/arrivePassenger")
    Call<Object> arrivePassenger(@Field("encode") String encode);  //司机到达上车点

    @FormUrlEncoded
    @POST("driver/defaultCar")
    Call<Object> setDefaultCar(@Field("encode") String encode);  //设置默认车辆

    /**
     * The path is sent exactly as written, capital letter included, and URL paths are
     * case-sensitive, so a rename must match the server route character for character.
     */
    @FormUrlEncoded
    @POST("driver/DeleteCar")
    Call<Object> deleteCar(@Field("encode") String encode);  //删除车辆

    @FormUrlEncoded
    @POST("driver/getUserEaseMob")
    Call<Object> getUserEaseMob(@Field("encode") String encode);  //获取用户环信数据

    @FormUrlEncoded
    @POST("driver/getPatternSetting")
    Call<Object> getPatternSetting(@Field("encode") String encode);  //获取开关信息

    @FormUrlEncoded
    @POST("driver/updatePatternSetting")
    Call<Object> updatePatternSetting(@Field("encode") String encode);  //切换出行形式

    @FormUrlEncoded
    @POST("driver/getUseableCity")
    Call<Object> getUsableCity(@Field("encode") String encode);  //获取当前司机可用的城市列表

    @FormUrlEncoded
    @POST("driver/getHistoryData")
    Call<Object> getHistoryData(@Field("encode") String encode);  //获取历史数据统计列表

    @FormUrlEncoded
    @POST("driver/historyOrderDate")
    Call<Object> getHistoryOrderDate(@Field("encode") String encode);  //历史订单日期

    /**
     * The interface does not order the numbered certification steps in these trailing comments;
     * the caller has to issue them in whatever sequence the server expects.
     */
    @FormUrlEncoded
    @POST("driver/insertXmDriver")
    Call<Object> insertXmDriver(@Field("encode") String encode);  //修改认证1.司机信息

    @FormUrlEncoded
    @POST("driver/getCarBrand")
    Call<Object> getCarBrand(@Field("encode") String encode);  //修改认证2.获取所有的车型

    @FormUrlEncoded
    @POST("driver/getHotCarBrand")
    Call<Object> getHotCarBrand(@Field("encode") String encode);  //修改认证3.获取热门车型

    @FormUrlEncoded
    @POST("driver/getCarType")
    Call<Object> getCarType(@Field("encode") String encode);  //修改认证3.获取车辆载客总数

    /**
     * ServiceApi.identifyDriver posts to the same path, so the two produce identical requests.
     */
    @FormUrlEncoded
    @POST("driver/identify")
    Call<Object> identifyDriver(@Field("encode") String encode);  //修改认证4.司机成功资料

    @FormUrlEncoded
    @POST("driver/getXmDriverMsg")
    Call<Object> getXmDriverMessage(@Field("encode") String encode);  //认证1.获取司机信息

    @FormUrlEncoded
    @POST("driver/getXmCarMsg")
    Call<Object> getXmCarMessage(@Field("encode") String encode);  //认证2.获取车辆信息（错误原因，车牌号码，车辆信息，载客总数）

    @FormUrlEncoded
    @POST("driver/insertXmCar")
    Call<Object> insertXmCar(@Field("encode") String encode);  //认证3.车辆信息

    @FormUrlEncoded
    @POST("driver/getXmCarDriverMsg")
    Call<Object> getXmCarDriverMessage(@Field("encode") String encode);  //认证4.获取司机和车辆信息（车载正面抬头照片）

    @FormUrlEncoded
    @POST("driver/carAlterIdentify")
    Call<Object> alterCarIdentify(@Field("encode") String encode);  //修改认证2.车辆修改认证记录

    @FormUrlEncoded
    @POST("driver/driverAlterIdentify")
    Call<Object> alterDriverIdentify(@Field("encode") String encode);  //修改认证1.司机修改认证记录
}

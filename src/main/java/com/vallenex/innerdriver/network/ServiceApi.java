/*
 * Declares the login, certification, order, income, bank and message endpoints as a Retrofit
 * interface built by RetrofitClient.createService. Most methods send one form-encoded field,
 * encode, that carries the entire request as a single string. The three upload methods instead
 * send a multipart body: a file part plus the same encode value as a text part. All return
 * Call<Object>, so Gson delivers generic maps and lists, and nothing is sent until the Call is
 * executed or enqueued.
 */
package com.vallenex.innerdriver.network;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Several paths here also appear in DriverApi, so either interface can issue those requests;
 * Retrofit parses and caches each interface's methods separately.
 */
public interface ServiceApi {

    @FormUrlEncoded
    @POST("login/verifyCode")
    Call<Object> verifyCode(@Field("encode") String encode);  //登录 2.校验验证码

    @FormUrlEncoded
    @POST("login/passLogin")
    Call<Object> loginWithPassword(@Field("encode") String encode);  //登录 3.密码登录

    @FormUrlEncoded
    @POST("login/setPassword")
    Call<Object> setPassword(@Field("encode") String encode);  //登录 4.设置密码

    @FormUrlEncoded
    @POST("login/sendMsg")
    Call<Object> sendVerificationMessage(@Field("encode") String encode);  //登录 5.发消息

    /**
     * Current and past trips are separate endpoints that both take only the encode string, so any
     * paging or filter values have to travel inside it.
     */
    @FormUrlEncoded
    @POST("order/myTripRecord")
    Call<Object> getMyTripRecord(@Field("encode") String encode); //当前行程列表

    @FormUrlEncoded
    @POST("order/tripRecord")
    Call<Object> getTripRecord(@Field("encode") String encode);  //历史行程

    @FormUrlEncoded
    @POST("face/checkFaceBase")
    Call<Object> checkFaceBase(@Field("encode") String encode);  //人脸识别1.基础信息

    /**
     * DriverApi.identifyDriver posts to the same path, so the two build identical requests.
     */
    @FormUrlEncoded
    @POST("driver/identify")
    Call<Object> identifyDriver(@Field("encode") String encode);  //认证1.司机信息

    @FormUrlEncoded
    @POST("driver/check2ndPackage")
    Call<Object> check2ndPackage(@Field("encode") String encode);

    @FormUrlEncoded
    @POST("driver/authState")
    Call<Object> getAuthState(@Field("encode") String encode);  //认证 1.1获取认证状态

    @FormUrlEncoded
    @POST("driver/province")
    Call<Object> getProvinces(@Field("encode") String encode);  //认证 1.2获取所有省

    @FormUrlEncoded
    @POST("driver/city")
    Call<Object> getCities(@Field("encode") String encode);  //认证 1.3根据省份ID获取其下知道的所有市

    @FormUrlEncoded
    @POST("driver/area")
    Call<Object> getAreas(@Field("encode") String encode);  //认证 1.4根据市ID获取其下知道的所有县区

    @FormUrlEncoded
    @POST("driver/addVehicle")
    Call<Object> addVehicle(@Field("encode") String encode);  //认证 3.1添加车辆查询车辆是否被认证

    @FormUrlEncoded
    @POST("driver/activity")
    Call<Object> getActivity(@Field("encode") String encode);  //司机活动后台

    @FormUrlEncoded
    @POST("login/updateVersion")
    Call<Object> updateVersion(@Field("encode") String encode);  //版本更新

    @FormUrlEncoded
    @POST("driver/getEaseMob")
    Call<Object> getEaseMob(@Field("encode") String encode);  //获取环信数据

    @FormUrlEncoded
    @POST("/order/getPassengerEaseMobByOrderId")
    Call<Object> getPassengerEaseMobByOrderId(@Field("encode") String encode);  //根据订单ID 获取 环信数据

    @FormUrlEncoded
    @POST("order/payMoneyBefore")
    Call<Object> payMoneyBefore(@Field("encode") String encode);  //支付总金额

    @FormUrlEncoded
    @POST("order/tripDetail")
    Call<Object> getTripDetail(@Field("encode") String encode);  //行程详情

    @FormUrlEncoded
    @POST("driver/driverCarInfo")
    Call<Object> getDriverCarInfo(@Field("encode") String encode);  //获取司机车辆信息

    /**
     * DriverApi.getSpecialCarServer builds this same request.
     */
    @FormUrlEncoded
    @POST("driver/falcon/getSpecialCarServer")
    Call<Object> getSpecialCarServer(@Field("encode") String encode);

    @FormUrlEncoded
    @POST("driver/getIndexTodayVO")
    Call<Object> getIndexTodayVO(@Field("encode") String encode);  //今日数据

    @Multipart
    @POST("face/upFaceBase")
    Call<Object> uploadFaceBase(@Part MultipartBody.Part file, @Part("encode") RequestBody encode);  //上传人脸基础信息

    @FormUrlEncoded
    @POST("driver/getDriverVO")
    Call<Object> getDriverVO(@Field("encode") String encode);  //获取司机信息

    /**
     * Built like uploadFaceBase and differs only in path, so the same file-part and encode-part
     * construction applies.
     */
    @Multipart
    @POST("driver/upload")
    Call<Object> uploadDriverFile(@Part MultipartBody.Part file, @Part("encode") RequestBody encode);  //认证 3.2车辆认证.上传文件

    @FormUrlEncoded
    @POST("driver/getIncomeStatisticsVO")
    Call<Object> getIncomeStatistics(@Field("encode") String encode);  //收益统计

    @Multipart
    @POST("face/compareFace")
    Call<Object> compareFace(@Part MultipartBody.Part file, @Part("encode") RequestBody encode);  //面部识别

    @FormUrlEncoded
    @POST("driver/getDriverMoney")
    Call<Object> getDriverMoney(@Field("encode") String encode);  //获取师傅可提现金额

    @FormUrlEncoded
    @POST("driver/getIncomeLineStatisticsVO")
    Call<Object> getIncomeLineStatistics(@Field("encode") String encode);  //收益图表统计

    @FormUrlEncoded
    @POST("driver/getDriverStatus")
    Call<Object> getDriverStatus(@Field("encode") String encode);  //查询司机派单状态

    @FormUrlEncoded
    @POST("driver/grabOrder")
    Call<Object> grabOrder(@Field("encode") String encode);  //司机点击抢单

    @FormUrlEncoded
    @POST("driver/updateDriverStatus")
    Call<Object> updateDriverStatus(@Field("encode") String encode);  //更新司机状态

    @FormUrlEncoded
    @POST("driver/updateJPushRegistrationId")
    Call<Object> updateJPushRegistrationId(@Field("encode") String encode);  //更新极光推送ID

    /**
     * These two calls differ only in path, so whether the encode string holds an order id or a
     * driver id is up to the caller.
     */
    @FormUrlEncoded
    @POST("order/getOrderVOByOrderId")
    Call<Object> getOrderByOrderId(@Field("encode") String encode);  //通过订单编号获得订单信息

    @FormUrlEncoded
    @POST("driver/confirmPassengerGetOn")
    Call<Object> confirmPassengerGetOn(@Field("encode") String encode);  //司机确认乘客上车

    @FormUrlEncoded
    @POST("driver/confirmPassengerGetOff")
    Call<Object> confirmPassengerGetOff(@Field("encode") String encode);  //司机确认乘客下车

    @FormUrlEncoded
    @POST("order/getOrderVOByDriverId")
    Call<Object> getOrderByDriverId(@Field("encode") String encode);  //通过司机ID获得订单信息

    @FormUrlEncoded
    @POST("driver/checkDriverBankBindingStatus")
    Call<Object> checkBankBindingStatus(@Field("encode") String encode);  //检测师傅银行绑定状态

    @FormUrlEncoded
    @POST("driver/findAllBank")
    Call<Object> findAllBanks(@Field("encode") String encode);  //查询银行厂家配置表表

    @FormUrlEncoded
    @POST("driver/createBank")
    Call<Object> createBank(@Field("encode") String encode);  //保存银行卡信息

    /**
     * Same path as DriverApi.withdraw.
     */
    @FormUrlEncoded
    @POST("driver/withdrawal")
    Call<Object> withdraw(@Field("encode") String encode);  //司机提现

    @FormUrlEncoded
    @POST("driver/getDriverBankInfo")
    Call<Object> getDriverBankInfo(@Field("encode") String encode);  //获取司机银行卡

    @FormUrlEncoded
    @POST("order/getStatusAndOriginPrice")
    Call<Object> getStatusAndOriginPrice(@Field("encode") String encode);  //查询订单实时价格数据

    @FormUrlEncoded
    @POST("order/getDistanceTimeAndTraceVO")
    Call<Object> getDistanceTimeAndTrace(@Field("encode") String encode);  //获取时间距离和轨迹

    /**
     * The bare messages path is distinct from messages/list in DriverApi, though both resolve
     * under the same base URL.
     */
    @FormUrlEncoded
    @POST("messages")
    Call<Object> getMessages(@Field("encode") String encode);  //消息列表

    @FormUrlEncoded
    @POST("messages/read")
    Call<Object> readMessage(@Field("encode") String encode);  //修改消息状态，已读

    @FormUrlEncoded
    @POST("messages/delete")
    Call<Object> deleteMessage(@Field("encode") String encode);  //删除指定id的消息

    @FormUrlEncoded
    @POST("driver/modifyPassword")
    Call<Object> modifyPassword(@Field("encode") String encode);  //修改密码

    @FormUrlEncoded
    @POST("messages/deleteAll")
    Call<Object> deleteAllMessages(@Field("encode") String encode);  //删除全部消息

    @FormUrlEncoded
    @POST("login/checkPhone")
    Call<Object> checkPhone(@Field("encode") String encode);  //判断手机号是否注册
}

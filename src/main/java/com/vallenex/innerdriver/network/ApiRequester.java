/*
 * Turns each backend request of the driver app into an encrypted Retrofit call and delivers its
 * result to a BaseView. A public request method encrypts its parameter map with buildSignedParams
 * and gets a Call from the driver or user service returned by ServiceLocator. It then hands that
 * call to execute, together with the listener and an ApiCodes request code. execute records the
 * call in pendingCalls, enqueues it, decrypts and parses the reply, and then calls onSuccess or
 * onError, or on status 300 clears the stored session and opens LoginActivity. setView must run
 * before any request method, and cancelAll stops every recorded call without telling the view.
 */
package com.vallenex.innerdriver.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.hyphenate.chat.EMClient;
import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.constant.ApiConstants;
import com.vallenex.innerdriver.base.BaseResponse;
import com.vallenex.innerdriver.ui.presenter.BaseView;
import com.vallenex.innerdriver.ui.view.login.LoginActivity;
import com.vallenex.innerdriver.utils.ActivityUtils;
import com.vallenex.innerdriver.utils.AddressUtils;
import com.vallenex.innerdriver.utils.CryptoUtils;
import com.vallenex.innerdriver.utils.SharedPrefsUtils;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import static com.vallenex.innerdriver.network.ApiCodes.*;

/**
 * One instance holds one Context for its whole life. Results go to the view that was stored in
 * listener when each request method was called, and views tell the requests apart only by the
 * request code.
 */
public class ApiRequester {

    /**
     * Every public request method reads this field at call time and passes it to execute. A later
     * setView therefore does not redirect results of calls already enqueued. It stays null until
     * setView runs.
     */
    private BaseView listener;
    private ServiceApi callback;
    private rx.subscriptions.CompositeSubscription helper;
    /**
     * Used as the Activity whose liveness execute checks, and as the Context for ServiceLocator,
     * CryptoUtils and SharedPrefsUtils. It also supplies the server_fly string and starts
     * LoginActivity on status 300.
     */
    private Context context;
    /**
     * Every call that execute enqueues is added here so that cancelAll can reach it. Entries stay
     * in the list after a call finishes. cancelAll walks all of them and skips only those already
     * cancelled.
     */
    private List<Call<Object>> pendingCalls = new ArrayList<Call<Object>>();

    /**
     * execute casts context to Activity, so this must be an Activity. With any other Context the
     * cast throws, the outer catch in execute prints the trace, and the view gets no callback.
     */
    public ApiRequester(Context context) {
        this.context = context;
        helper = new rx.subscriptions.CompositeSubscription();
    }

    /**
     * Stores the view that all later request methods report to. Call it before the first request,
     * because each request method passes this field straight to execute as the view.
     */
    public void setView(BaseView listener) {
        this.listener = listener;
    }

    /**
     * 取消所有尚未完成的请求
     */
    public void cancelAll() {
        //遍历pendingCalls 中的call
        for (Call<Object> pendingCall : pendingCalls) {
            //当isCanceled()==false时调用cancel()
            if (!pendingCall.isCanceled()) {
                //取消请求
                pendingCall.cancel();
            }
        }
    }

    /**
     * 发起请求并将结果回调给view
     */
    public void execute(Call<Object> call, final BaseView view, final int requestCode, final String params) {
        // Covers only the liveness check and the enqueue. Exceptions thrown inside the callbacks
        // are not caught here, because those run later when Retrofit delivers the result.
        try {
            //判断activity是否可用
            if (ActivityUtils.isActivityAlive((Activity) context)) {
                // The call is recorded before enqueue, so cancelAll can stop it while it is still
                // in flight. A cancelled call then ends in onFailure, which returns without
                // notifying the view.
                if (pendingCalls != null)
                    pendingCalls.add(call);
                //异步请求
                call.enqueue(new Callback<Object>() {
                    //响应
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        // Decryption, JSON parsing and the view callbacks all run inside this try.
                        // If any of them throws, the stack trace is printed and the view gets 500
                        // with the local server_fly text, as for a reply without a body.
                        try {
                            // response.body()封装数据
                            if (response.body() != null) {
                                //解密
                                JSONObject jsonObject = JSON.parseObject(CryptoUtils.decrypt(context, response.body().toString()));
                                // The log pairs the decrypted reply with the request url and the
                                // plain query string passed in as params, not with the encrypted
                                // text the server actually received.
                                Logger.e("jsonObject", "\n请求url：" + response.raw().request().url().toString() + "\n请求参数：" + params + "\n请求结果：" + jsonObject);
                                // 解析数据
                                BaseResponse baseResponse = JSONObject.parseObject(jsonObject.toString(), BaseResponse.class);
                                // Only status 200 reaches onSuccess, whatever the
                                // request. Every success arrives through that one method, and
                                // views branch on requestCode to tell the requests apart.
                                if (baseResponse.getStatus() == 200 && baseResponse.getStatus() != 400) { // 正常情况
                                    //回调2
                                    view.onSuccess(baseResponse.getData(), requestCode, baseResponse.getMsg());
                            } else if (baseResponse.getStatus() == 300) {
                                // Status 300 ends the session. driver_id, token and phone are
                                // removed from shared preferences before the chat logout and the
                                // jump to the login screen. The view gets neither onSuccess nor
                                // onError for this request.
                                SharedPrefsUtils.removePref(context, "driver_id");
                                SharedPrefsUtils.removePref(context, "token");
                                SharedPrefsUtils.removePref(context, "phone");
                                // The true argument asks the chat SDK to unbind the device token
                                // as part of logging out. This happens before LoginActivity is
                                // started.
                                EMClient.getInstance().logout(true);
                                // CLEAR_TASK only works together with NEW_TASK. Used together,
                                // they finish the activities of the task that LoginActivity lands
                                // in, so Back cannot return to the screens of the ended session.
                                Intent intent = new Intent(context, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                context.startActivity(intent);
                            } else if (baseResponse.getStatus() == 400) {
                                // The server's own msg is passed through with code 400, in the
                                // same way as for any other non-200 status handled below.
                                view.onError(400, requestCode, baseResponse.getMsg());
                            } else {//异常情况的回调
                                // Any other status is forwarded unchanged. For example, a reply
                                // with status 404 and msg m calls view.onError(404, requestCode,
                                // m). Views therefore see server statuses and the local codes 500,
                                // 2001 and 2002 in the same first argument.
                                view.onError(baseResponse.getStatus(), requestCode, baseResponse.getMsg());
                            }
                            } else {
                                // A reply without a body is logged with an empty-result note. It
                                // is then reported as 500 with the local server_fly text, because
                                // no server message exists.
                                Logger.e("jsonObject", "请求url：" + response.raw().request().url().toString() + "," +
                                        "请求参数：" + params + "," +
                                        "请求结果：为空");
                                view.onError(500, requestCode, context.getResources().getString(R.string.server_fly));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.onError(500, requestCode, context.getResources().getString(R.string.server_fly));
                        }
                    }

                    // Retrofit calls this when no HTTP response was obtained or when the call was
                    // cancelled. Every branch passes the same local server_fly text, so views can
                    // tell the cases apart only by the first argument.
                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        // A call stopped by cancelAll is not reported to the view.
                        if (call.isCanceled())
                            return;
                        //t是Throwable的实例
                        if (t instanceof SocketTimeoutException) { // 超时
                            // A timeout, for example a SocketTimeoutException while reading,
                            // reaches the view as onError(2001, requestCode, server_fly text).
                            view.onError(2001, requestCode, context.getResources().getString(R.string.server_fly));
                        } else if (t instanceof ClassCastException) {
                            view.onError(2001, requestCode, context.getResources().getString(R.string.server_fly));
                        } else if (t instanceof ConnectException) { // 网络中断
                            // A refused or unreachable connection shares 2001 with timeouts,
                            // ClassCastException and HttpException, so a view cannot tell these
                            // apart by code.
                            view.onError(2001, requestCode, context.getResources().getString(R.string.server_fly));
                        } else if (t instanceof HttpException) {
                            view.onError(2001, requestCode, context.getResources().getString(R.string.server_fly));
                        } else {
                            // Anything not matched above gets 2002. For example, an
                            // UnknownHostException for a host name that cannot be resolved is an
                            // IOException but not a ConnectException, so it lands here.
                            view.onError(2002, requestCode, context.getResources().getString(R.string.server_fly));
                        }
                        // The stack trace is printed after the view has been notified. This
                        // happens for every failure except a cancelled call, which returned
                        // earlier.
                        t.printStackTrace();
                    }
                });
            } else {
                // When the Activity is no longer alive, the call is neither enqueued nor recorded
                // in pendingCalls. The view is told 2001, the same code as a timeout.
                view.onError(2001, requestCode, context.getResources().getString(R.string.server_fly));
            }
        } catch (Exception e) {
            // Reached when the Activity cast or the enqueue throws. Only the stack trace is
            // printed, and the view receives no callback for this request.
            e.printStackTrace();
        }
    }

    /**
     * 加密请求参数
     */
    private String buildSignedParams(Map<String, Object> params) {
        //对params中参数加密处理
        return CryptoUtils.encrypt(context, AddressUtils.mapToQueryString(params)).replaceAll("\n", "");
    }

    /**
     * 6-1. 检查电话号码
     */
    public void checkPhone(Map<String, Object> params) {
        // The server receives only the encrypted form of params, with any line breaks in the
        // encryption output removed. The plain query string given to execute only appears next to
        // the request url in the Logger.e calls of onResponse.
        Call<Object> call = ServiceLocator.getDriverService(context).checkPhone(buildSignedParams(params));
        execute(call, listener, CHECK_PHONE, AddressUtils.mapToQueryString(params));
    }

    /**
     * 6-2. 抢单
     */
    public void grabOrder(Map<String, Object> params) {
        // Like every one-line request method, this returns as soon as execute has enqueued the
        // call. The outcome arrives later through the view under GRAB_ORDER.
        execute(ServiceLocator.getDriverService(context).grabOrder(buildSignedParams(params)), listener, GRAB_ORDER, AddressUtils.mapToQueryString(params));
    }

    /**
     * 6-3. 获取未读消息
     */
    public void getMessages(Map<String, Object> params) {
        execute(ServiceLocator.getDriverService(context).getMessages(buildSignedParams(params)), listener, GET_MESSAGES, AddressUtils.mapToQueryString(params));
    }

    /**
     * 6-4. 刷新称谓
     */
    public void updateJPushRegistrationId(Map<String, Object> params) {
        execute(ServiceLocator.getDriverService(context).updateJPushRegistrationId(buildSignedParams(params)), listener, UPDATE_JPUSH_REGISTRATION_ID, AddressUtils.mapToQueryString(params));
    }

    /**
     * 6-5. 将消息转为已读消息
     */
    public void readMessage(Map<String, Object> params) {
        // Marking a single message read reports as READ_MESSAGE. Marking all messages read uses
        // updateAllMessagesRead further down, which has its own code and goes through the user
        // service.
        execute(ServiceLocator.getDriverService(context).readMessage(buildSignedParams(params)), listener, READ_MESSAGE, AddressUtils.mapToQueryString(params));
    }

    /**
     * 6-6.实名注册认证状态
     */
    public void getAuthState(Map<String, Object> params) {
        execute(ServiceLocator.getDriverService(context).getAuthState(buildSignedParams(params)), listener, GET_AUTH_STATE, AddressUtils.mapToQueryString(params));
    }

    /**
     * 6-7. 删除一条消息
     */
    public void deleteMessage(Map<String, Object> params) {
        // DELETE_MESSAGE is 20001, while the neighbouring requests use 100xx values. execute only
        // forwards the number, so only the views' switch statements depend on it.
        execute(ServiceLocator.getDriverService(context).deleteMessage(buildSignedParams(params)), listener, DELETE_MESSAGE, AddressUtils.mapToQueryString(params));
    }

    /**
     * 6-8. 侧拉后台密码登陆
     */
    public void loginWithPassword(Map<String, Object> params) {
        // Even a successful login arrives only as onSuccess with LOGIN_WITH_PASSWORD. execute
        // stores no session data from the reply, so saving driver_id or token has to happen in the
        // view.
        execute(ServiceLocator.getDriverService(context).loginWithPassword(buildSignedParams(params)), listener, LOGIN_WITH_PASSWORD, AddressUtils.mapToQueryString(params));
    }

    /**
     * 7-1. 获取【司机状态】【是否切单】【是否有未完成订单】
     */
    public void getDriverStatus(Map<String, Object> params) {
        execute(ServiceLocator.getDriverService(context).getDriverStatus(buildSignedParams(params)), listener, GET_DRIVER_STATUS, AddressUtils.mapToQueryString(params));
    }

    /**
     * 7-2.【当日收入】【累计收入】【收益率】
     */
    public void getIndexTodayVO(Map<String, Object> params) {
        execute(ServiceLocator.getDriverService(context).getIndexTodayVO(buildSignedParams(params)), listener, GET_INDEX_TODAY_VO, AddressUtils.mapToQueryString(params));
    }

    /**
     * 7-3.【payMoney】【周流水】【余额】
     */
    public void getDriverHomePage(Map<String, Object> params) {
        // Unlike the requests around it, this one goes through getUserService. execute treats its
        // code GET_DRIVER_HOME_PAGE like any other.
        execute(ServiceLocator.getUserService(context).getDriverHomePage(buildSignedParams(params)), listener, GET_DRIVER_HOME_PAGE, AddressUtils.mapToQueryString(params));
    }

    /**
     * 7-4. 获取订单
     */
    public void getOrderByDriverId(Map<String, Object> params) {
        execute(ServiceLocator.getDriverService(context).getOrderByDriverId(buildSignedParams(params)), listener, GET_ORDER_BY_DRIVER_ID, AddressUtils.mapToQueryString(params));
    }

    /**
     * 7-5. 修改司机状态
     */
    public void updateDriverStatus(Map<String, Object> params) {
        execute(ServiceLocator.getDriverService(context).updateDriverStatus(buildSignedParams(params)), listener, UPDATE_DRIVER_STATUS, AddressUtils.mapToQueryString(params));
    }

    /**
     * 7-6. 确认接乘客
     */
    public void confirmPassengerGetOn(Map<String, Object> params) {
        execute(ServiceLocator.getDriverService(context).confirmPassengerGetOn(buildSignedParams(params)), listener, CONFIRM_PASSENGER_GET_ON, AddressUtils.mapToQueryString(params));
    }

    /**
     * 7-7. 确认结束行程
     */
    public void confirmPassengerGetOff(Map<String, Object> params) {
        execute(ServiceLocator.getDriverService(context).confirmPassengerGetOff(buildSignedParams(params)), listener, CONFIRM_PASSENGER_GET_OFF, AddressUtils.mapToQueryString(params));
    }

    /**
     * 7-8. 【status】【实时价格】【是否有铭牌】【是否夜里】【是否高速】【起步价】【总费用】
     */
    public void getStatusAndOriginPrice(Map<String, Object> params) {
        execute(ServiceLocator.getDriverService(context).getStatusAndOriginPrice(buildSignedParams(params)), listener, GET_STATUS_AND_ORIGIN_PRICE, AddressUtils.mapToQueryString(params));
    }

    /**
     * 7-9. 【距离】【待等时长】【路线图】
     */
    public void getDistanceTimeAndTrace(Map<String, Object> params) {
        execute(ServiceLocator.getDriverService(context).getDistanceTimeAndTrace(buildSignedParams(params)), listener, GET_DISTANCE_TIME_AND_TRACE, AddressUtils.mapToQueryString(params));
    }

    /**
     * 7-10. 通过orderId获取订单
     */
    public void getOrderByOrderId(Map<String, Object> params) {
        // Fetches an order by id through the driver service under GET_ORDER_BY_ORDER_ID.
        // getOrderInfo below asks the user service under GET_ORDER_INFO, so a view must handle the
        // code that matches the method it called.
        execute(ServiceLocator.getDriverService(context).getOrderByOrderId(buildSignedParams(params)), listener, GET_ORDER_BY_ORDER_ID, AddressUtils.mapToQueryString(params));
    }

    /**
     * 7-11. 通过orderId获取订单
     */
    public void getOrderInfo(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).getOrderInfo(buildSignedParams(params)), listener, GET_ORDER_INFO, AddressUtils.mapToQueryString(params));
    }

    /**
     * 7-11. 二次订单获取
     */
    public void check2ndPackage(Map<String, Object> params) {
        // Reports as CHECK_2ND_PACKAGE through the driver service. It shares the 7-11 javadoc
        // number with getOrderInfo but shares nothing else with it.
        execute(ServiceLocator.getDriverService(context).check2ndPackage(buildSignedParams(params)), listener, CHECK_2ND_PACKAGE, AddressUtils.mapToQueryString(params));
    }

    /**
     * 9-1. 获取行驶证信息
     */
    public void getDriverVO(Map<String, Object> params) {
        execute(ServiceLocator.getDriverService(context).getDriverVO(buildSignedParams(params)), listener, GET_DRIVER_VO, AddressUtils.mapToQueryString(params));
    }

    /**
     * 9-2. 扫描行驶证车牌号重新查询车辆信息
     */
    public void identifyDriver(Map<String, Object> params) {
        // The driver-service identifyDriver reports as IDENTIFY_DRIVER. identifyDriver2 further
        // down calls the user service's identifyDriver and reports as IDENTIFY_DRIVER_2, so the
        // two never mix in a view.
        execute(ServiceLocator.getDriverService(context).identifyDriver(buildSignedParams(params)), listener, IDENTIFY_DRIVER, AddressUtils.mapToQueryString(params));
    }

    /**
     * 9-3. 【获取所有省份】
     */
    public void getProvinces(Map<String, Object> params) {
        execute(ServiceLocator.getDriverService(context).getProvinces(buildSignedParams(params)), listener, GET_PROVINCES, AddressUtils.mapToQueryString(params));
    }


    /**
     * 9-4. 【新增/修改车辆】
     */
    public void addVehicle(Map<String, Object> params) {
        // Adding and changing a vehicle both use this single call and code. The difference between
        // the two cases can only come from the contents of params.
        execute(ServiceLocator.getDriverService(context).addVehicle(buildSignedParams(params)), listener, ADD_VEHICLE, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-1.【获取司机余额】
     */
    public void getDriverMoney(Map<String, Object> params) {
        execute(ServiceLocator.getDriverService(context).getDriverMoney(buildSignedParams(params)), listener, GET_DRIVER_MONEY, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-2.【统计收入线】
     */
    public void getIncomeLineStatistics(Map<String, Object> params) {
        execute(ServiceLocator.getDriverService(context).getIncomeLineStatistics(buildSignedParams(params)), listener, GET_INCOME_LINE_STATISTICS, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-3.【检查银行卡信息】
     */
    public void checkBankBindingStatus(Map<String, Object> params) {
        execute(ServiceLocator.getDriverService(context).checkBankBindingStatus(buildSignedParams(params)), listener, CHECK_BANK_BINDING_STATUS, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-4.【提款】
     */
    public void withdraw(Map<String, Object> params) {
        // withdraw, withdraw2 and withdraw3 all send the same driver-service withdraw call. They
        // differ only in the code the view receives: WITHDRAW_4, WITHDRAW and WITHDRAW_2
        // respectively.
        execute(ServiceLocator.getDriverService(context).withdraw(buildSignedParams(params)), listener, WITHDRAW_4, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-5.【获取银行信息find (post)】
     */
    public void findAllBanks(Map<String, Object> params) {
        execute(ServiceLocator.getDriverService(context).findAllBanks(buildSignedParams(params)), listener, FIND_ALL_BANKS, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-6.【创建银行】
     */
    public void createBank(Map<String, Object> params) {
        execute(ServiceLocator.getDriverService(context).createBank(buildSignedParams(params)), listener, CREATE_BANK, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-7.【收入统计】
     */
    public void getIncomeStatistics(Map<String, Object> params) {
        execute(ServiceLocator.getDriverService(context).getIncomeStatistics(buildSignedParams(params)), listener, GET_INCOME_STATISTICS, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-8.【获取接送记录】
     */
    public void getTripRecord(Map<String, Object> params) {
        execute(ServiceLocator.getDriverService(context).getTripRecord(buildSignedParams(params)), listener, GET_TRIP_RECORD, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-9.【增量更新我的行程】
     */
    public void getMyTripRecord(Map<String, Object> params) {
        execute(ServiceLocator.getDriverService(context).getMyTripRecord(buildSignedParams(params)), listener, GET_MY_TRIP_RECORD, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-10.【获取接送记录】
     */
    public void getTripRecord2(Map<String, Object> params) {
        // Identical to getTripRecord, with the same service call and the same code
        // GET_TRIP_RECORD. A view cannot tell which of the two methods produced a result.
        execute(ServiceLocator.getDriverService(context).getTripRecord(buildSignedParams(params)), listener, GET_TRIP_RECORD, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-11.【修改密码】
     */
    public void modifyPassword(Map<String, Object> params) {
        execute(ServiceLocator.getDriverService(context).modifyPassword(buildSignedParams(params)), listener, MODIFY_PASSWORD, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-12.【收入统计】
     */
    public void getIncomeStatistics2(Map<String, Object> params) {
        // Identical to getIncomeStatistics, down to the code GET_INCOME_STATISTICS. Results from
        // either method look the same to the view.
        execute(ServiceLocator.getDriverService(context).getIncomeStatistics(buildSignedParams(params)), listener, GET_INCOME_STATISTICS, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-13.【增量更新我的行程】
     */
    public void getMyTripRecord2(Map<String, Object> params) {
        // Same call and code as getMyTripRecord. A screen that uses both methods receives
        // indistinguishable results.
        execute(ServiceLocator.getDriverService(context).getMyTripRecord(buildSignedParams(params)), listener, GET_MY_TRIP_RECORD, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-14.【获取银行卡信息】
     */
    public void getDriverBankInfo(Map<String, Object> params) {
        execute(ServiceLocator.getDriverService(context).getDriverBankInfo(buildSignedParams(params)), listener, GET_DRIVER_BANK_INFO, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-15.【提款】
     */
    public void withdraw2(Map<String, Object> params) {
        // The driver-service withdraw call again, this time reported as WITHDRAW (10026).
        execute(ServiceLocator.getDriverService(context).withdraw(buildSignedParams(params)), listener, WITHDRAW, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-16.【提款】
     */
    public void withdraw3(Map<String, Object> params) {
        // The same withdraw call, reported as WITHDRAW_2. The number in the method name does not
        // match the number in the code.
        execute(ServiceLocator.getDriverService(context).withdraw(buildSignedParams(params)), listener, WITHDRAW_2, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-17.【获取城市信息】
     */
    public void getCities(Map<String, Object> params) {
        execute(ServiceLocator.getDriverService(context).getCities(buildSignedParams(params)), listener, GET_CITIES, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-18.【获取地区信息】
     */
    public void getAreas(Map<String, Object> params) {
        execute(ServiceLocator.getDriverService(context).getAreas(buildSignedParams(params)), listener, GET_AREAS, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-19.【升级】
     */
    public void updateVersion(Map<String, Object> params) {
        execute(ServiceLocator.getDriverService(context).updateVersion(buildSignedParams(params)), listener, UPDATE_VERSION, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-20.【发送验证码信息】
     */
    public void sendVerificationMessage(Map<String, Object> params) {
        // sendVerificationMessage, verifyCode and setPassword are independent requests. execute
        // neither waits for nor chains one request to another, so any order between them has to be
        // arranged by the caller from its callbacks.
        execute(ServiceLocator.getDriverService(context).sendVerificationMessage(buildSignedParams(params)), listener, SEND_VERIFICATION_MESSAGE, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-21.【校验验证码】
     */
    public void verifyCode(Map<String, Object> params) {
        execute(ServiceLocator.getDriverService(context).verifyCode(buildSignedParams(params)), listener, VERIFY_CODE, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-22.【设置密码】
     */
    public void setPassword(Map<String, Object> params) {
        execute(ServiceLocator.getDriverService(context).setPassword(buildSignedParams(params)), listener, SET_PASSWORD, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-24.【清空全部消息】
     */
    public void deleteAllMessages(Map<String, Object> params) {
        execute(ServiceLocator.getDriverService(context).deleteAllMessages(buildSignedParams(params)), listener, DELETE_ALL_MESSAGES, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-25.【活动】
     */
    public void getActivity(Map<String, Object> params) {
        execute(ServiceLocator.getDriverService(context).getActivity(buildSignedParams(params)), listener, GET_ACTIVITY, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-26.【检查面部信息】
     */
    public void checkFaceBase(Map<String, Object> params) {
        execute(ServiceLocator.getDriverService(context).checkFaceBase(buildSignedParams(params)), listener, CHECK_FACE_BASE, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-28.【获取环信账号】
     */
    public void getEaseMob(Map<String, Object> params) {
        execute(ServiceLocator.getDriverService(context).getEaseMob(buildSignedParams(params)), listener, GET_EASE_MOB, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-28.【uploadFaceCompare】
     */
    public void uploadFaceCompare(File file) {
        // A fresh map is built here instead of taking one from the caller. driver_id and token are
        // read from shared preferences at call time, and authType comes from ApiConstants.
        Map<String, Object> params = new HashMap<>();
        params.put("driver_id", SharedPrefsUtils.getString2(context, "driver_id"));
        params.put("token", SharedPrefsUtils.getString2(context, "token"));
        params.put("authType", ApiConstants.authType);
        // regionCode is added only when the isRegister preference is 0. When the preference is
        // absent, the default -1 is returned and the key is left out, as it is for any value other
        // than 0.
        if (SharedPrefsUtils.getIntWithDefault(context, "isRegister", -1) == 0)
            params.put("regionCode", ApiConstants.adCode);

        // The photo goes as a multipart part under the form field face_compare, with the file's
        // own name. The encrypted parameters travel separately as a text/plain body.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part photoPart = MultipartBody.Part.createFormData("face_compare", file.getName(), requestFile);
        // Encrypted after the map is complete, so regionCode, when present, is part of the body
        // the server receives.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), buildSignedParams(params));

        // These lines log only the key names, the part object and the body's media type, not the
        // parameter values or the file content.
        Log.e("body----->>>1", params.keySet().toString());
        Log.e("body----->>>1", photoPart.toString());
        Log.e("body----->>>", body.contentType().toString());

        // The request reports as COMPARE_FACE, so views handle the result under that code rather
        // than one named after this method.
        execute(ServiceLocator.getDriverService(context).compareFace(photoPart, body), listener, COMPARE_FACE, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-29.【上传人脸照片】
     */
    public void uploadFaceBase(File file) {
        // Built the same way as uploadFaceCompare except that regionCode is never added here,
        // whatever isRegister holds.
        Map<String, Object> params = new HashMap<>();
        params.put("driver_id", SharedPrefsUtils.getString2(context, "driver_id"));
        params.put("token", SharedPrefsUtils.getString2(context, "token"));
        params.put("authType", ApiConstants.authType);

        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Here the multipart field is face_base, and the result reports as UPLOAD_FACE_BASE.
        MultipartBody.Part photoPart = MultipartBody.Part.createFormData("face_base", file.getName(), requestFile);
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), buildSignedParams(params));
        execute(ServiceLocator.getDriverService(context).uploadFaceBase(photoPart, body), listener, UPLOAD_FACE_BASE, AddressUtils.mapToQueryString(params));
    }


    /**
     * 10-30.【支在用户开始到达乘客起点(】
     */
    public void goToPassengerStart(Map<String, Object> params) {
        // The service method called is getPassengerEaseMobByOrderId, but the result is reported as
        // GO_TO_PASSENGER_START. Views must match on that code.
        execute(ServiceLocator.getDriverService(context).getPassengerEaseMobByOrderId(buildSignedParams(params)), listener, GO_TO_PASSENGER_START, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-31.【订单确认前支付】
     */
    public void payMoneyBefore(Map<String, Object> params) {
        execute(ServiceLocator.getDriverService(context).payMoneyBefore(buildSignedParams(params)), listener, PAY_MONEY_BEFORE, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-32.【获取行程详情】
     */
    public void getTripDetail(Map<String, Object> params) {
        execute(ServiceLocator.getDriverService(context).getTripDetail(buildSignedParams(params)), listener, GET_TRIP_DETAIL, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-33.【获取车辆信息】
     */
    public void getDriverCarInfo(Map<String, Object> params) {
        execute(ServiceLocator.getDriverService(context).getDriverCarInfo(buildSignedParams(params)), listener, GET_DRIVER_CAR_INFO, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-35.【接收司机订单】
     */
    public void receiveDriverOrder(Map<String, Object> params) {
        // From here on most requests go through getUserService. Each still uses the same
        // encryption, logging and callback path in execute.
        execute(ServiceLocator.getUserService(context).receiveDriverOrder(buildSignedParams(params)), listener, RECEIVE_DRIVER_ORDER, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-36.【接到乘客（开始计费】
     */
    public void receivePassenger(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).receivePassenger(buildSignedParams(params)), listener, RECEIVE_PASSENGER, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-37.【继续行程】
     */
    public void continuePassenger(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).continuePassenger(buildSignedParams(params)), listener, CONTINUE_PASSENGER, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-38.【获取订单评分列表】
     */
    public void getDriverOrderScore(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).getDriverOrderScore(buildSignedParams(params)), listener, GET_DRIVER_ORDER_SCORE, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-37.【到达乘客（开始计费】
     */
    public void arrivePassenger(Map<String, Object> params) {
        // Reports as ARRIVE_PASSENGER. This is distinct from arriveStart and
        // arrivePassengerStartLocation further down, and each of the three has its own code.
        execute(ServiceLocator.getUserService(context).arrivePassenger(buildSignedParams(params)), listener, ARRIVE_PASSENGER, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-38.【设置为默认车辆】
     */
    public void setDefaultCar(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).setDefaultCar(buildSignedParams(params)), listener, SET_DEFAULT_CAR, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-39.【删除/取消认证车辆】
     */
    public void deleteCar(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).deleteCar(buildSignedParams(params)), listener, DELETE_CAR, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-40.【获取司机环信账号】
     */
    public void getUserEaseMob(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).getUserEaseMob(buildSignedParams(params)), listener, GET_USER_EASE_MOB, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-42.【获取司机模式设置】
     */
    public void getPatternSetting(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).getPatternSetting(buildSignedParams(params)), listener, GET_PATTERN_SETTING, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-43.【修改司机模式设置】
     */
    public void updatePatternSetting(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).updatePatternSetting(buildSignedParams(params)), listener, UPDATE_PATTERN_SETTING, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-44.【获取可用省市】
     */
    public void getUsableCity(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).getUsableCity(buildSignedParams(params)), listener, GET_USABLE_CITY, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-45.【获取历史数据】
     */
    public void getHistoryData(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).getHistoryData(buildSignedParams(params)), listener, GET_HISTORY_DATA, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-46.【获取历史订单】
     */
    public void getHistoryOrderDate(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).getHistoryOrderDate(buildSignedParams(params)), listener, GET_HISTORY_ORDER_DATE, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-47.【上传司机认证文件】
     */
    public void uploadWithPart(Map<String, Object> params, MultipartBody.Part part) {
        // The caller builds the multipart part, including its field name and file. Only the
        // parameter map is encrypted here and sent as the text/plain body, and the result arrives
        // under UPLOAD_DRIVER_FILE.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), buildSignedParams(params));
        execute(ServiceLocator.getDriverService(context).uploadDriverFile(part, body), listener, UPLOAD_DRIVER_FILE, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-47.【插入认证用户】
     */
    public void insertXmDriver(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).insertXmDriver(buildSignedParams(params)), listener, INSERT_XM_DRIVER, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-47.【获取车辆品牌】
     */
    public void getCarBrand(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).getCarBrand(buildSignedParams(params)), listener, GET_CAR_BRAND, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-47.【获取热门品牌】
     */
    public void getHotCarBrand(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).getHotCarBrand(buildSignedParams(params)), listener, GET_HOT_CAR_BRAND, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-47.【获取车辆车类型】
     */
    public void getCarType(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).getCarType(buildSignedParams(params)), listener, GET_CAR_TYPE, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-47.【识别车牌】
     */
    public void identifyDriver2(Map<String, Object> params) {
        // The user-service identifyDriver, reported as IDENTIFY_DRIVER_2. It shares its service
        // method name with the driver-service request identifyDriver but not its code.
        execute(ServiceLocator.getUserService(context).identifyDriver(buildSignedParams(params)), listener, IDENTIFY_DRIVER_2, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-47.【获取认证信息】
     */
    public void getXmDriverMessage(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).getXmDriverMessage(buildSignedParams(params)), listener, GET_XM_DRIVER_MESSAGE, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-47.【获取认证车辆信息】
     */
    public void getXmCarMessage(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).getXmCarMessage(buildSignedParams(params)), listener, GET_XM_CAR_MESSAGE, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-47.【插入认证车辆信息】
     */
    public void insertXmCar(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).insertXmCar(buildSignedParams(params)), listener, INSERT_XM_CAR, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-48.【获取认证车辆信息】
     */
    public void getXmCarDriverMessage(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).getXmCarDriverMessage(buildSignedParams(params)), listener, GET_XM_CAR_DRIVER_MESSAGE, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-49.【修改车辆认证信息】
     */
    public void alterCarIdentify(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).alterCarIdentify(buildSignedParams(params)), listener, ALTER_CAR_IDENTIFY, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-50.【修改司机认证信息】
     */
    public void alterDriverIdentify(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).alterDriverIdentify(buildSignedParams(params)), listener, ALTER_DRIVER_IDENTIFY, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-51.【修改网约车信息】
     */
    public void alterTaxiIdentify(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).alterTaxiIdentify(buildSignedParams(params)), listener, ALTER_TAXI_IDENTIFY, AddressUtils.mapToQueryString(params));
    }


    /**
     * 10-52.【获取提现纪录】
     */
    public void getWithdrawOrder(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).getWithdrawOrder(buildSignedParams(params)), listener, GET_WITHDRAW_ORDER, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-53.【提现】
     */
    public void withdraw4(Map<String, Object> params) {
        // withdraw4 goes through getUserService instead and reports as WITHDRAW_3, so here too the
        // number in the method name and the number in the code do not match.
        execute(ServiceLocator.getUserService(context).withdraw(buildSignedParams(params)), listener, WITHDRAW_3, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-54.【保存提现默认账号】
     */
    public void saveDefaultWithdrawAccount(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).saveDefaultWithdrawAccount(buildSignedParams(params)), listener, SAVE_DEFAULT_WITHDRAW_ACCOUNT, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-55.【获取提现默认账号】
     */
    public void getDefaultWithdrawAccount(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).getDefaultWithdrawAccount(buildSignedParams(params)), listener, GET_DEFAULT_WITHDRAW_ACCOUNT, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-56.【获取特殊车型服务】
     */
    public void getSpecialCarServer(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).getSpecialCarServer(buildSignedParams(params)), listener, GET_SPECIAL_CAR_SERVER, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-57.【忽略订单推送】
     */
    public void ignoreOrderPush(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).ignoreOrderPush(buildSignedParams(params)), listener, IGNORE_ORDER_PUSH, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-59.【到达起点】
     */
    public void arriveStart(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).arriveStart(buildSignedParams(params)), listener, ARRIVE_START, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-60.【接乘客确认】
     */
    public void bookReceivePassenger(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).bookReceivePassenger(buildSignedParams(params)), listener, BOOK_RECEIVE_PASSENGER, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-61.【提交评价】
     */
    public void evaluatePassenger(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).evaluatePassenger(buildSignedParams(params)), listener, EVALUATE_PASSENGER, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-61.【跨省市提交评价】
     */
    public void evaluateInterPassenger(Map<String, Object> params) {
        // Rating in the cross-city flow uses its own code EVALUATE_INTER_PASSENGER. A screen that
        // rates both kinds of order has to handle this code as well as EVALUATE_PASSENGER.
        execute(ServiceLocator.getUserService(context).evaluateInterPassenger(buildSignedParams(params)), listener, EVALUATE_INTER_PASSENGER, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-62.【提交异常订单】
     */
    public void reportAbnormalOrder(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).reportAbnormalOrder(buildSignedParams(params)), listener, REPORT_ABNORMAL_ORDER, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-63.【获取分享信息】
     */
    public void getShareInfo(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).getShareInfo(buildSignedParams(params)), listener, GET_SHARE_INFO, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-64.【获取司机月统计】
     */
    public void getDriverMonthStatistics(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).getDriverMonthStatistics(buildSignedParams(params)), listener, GET_DRIVER_MONTH_STATISTICS, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-65.【获取司机日统计】
     */
    public void getDriverDailyStatistics(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).getDriverDailyStatistics(buildSignedParams(params)), listener, GET_DRIVER_DAILY_STATISTICS, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-66.【更新手机号】
     */
    public void updatePhone(Map<String, Object> params) {
        // updatePhone and updateInterPhone call different user-service methods and report as
        // UPDATE_PHONE and UPDATE_INTER_PHONE, so each flow sees only its own result code.
        execute(ServiceLocator.getUserService(context).updatePhone(buildSignedParams(params)), listener, UPDATE_PHONE, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-66.【跨市更新手机号】
     */
    public void updateInterPhone(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).updateInterPhone(buildSignedParams(params)), listener, UPDATE_INTER_PHONE, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-67.【跨市订单详情】
     */
    public void getInterOrderDetail(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).getInterOrderDetail(buildSignedParams(params)), listener, GET_INTER_ORDER_DETAIL, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-67.【订单详情只发邀请】
     */
    public void sendOrderInvitation(Map<String, Object> params) {
        // The call used is getInterOrderDetailByOrderId, while the code is SEND_ORDER_INVITATION.
        // That code is distinct from GET_INTER_ORDER_DETAIL, so getInterOrderDetail above and this
        // method reach the view under different codes.
        execute(ServiceLocator.getUserService(context).getInterOrderDetailByOrderId(buildSignedParams(params)), listener, SEND_ORDER_INVITATION, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-67.【跨市到达乘客经点】
     */
    public void arrivePassengerStartLocation(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).arrivePassengerStartLocation(buildSignedParams(params)), listener, ARRIVE_PASSENGER_START_LOCATION, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-67.【跨市送达乘客】
     */
    public void deliverPassenger(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).deliverPassenger(buildSignedParams(params)), listener, DELIVER_PASSENGER, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-67.【创建离线订单】
     */
    public void createOfflineOrder(Map<String, Object> params) {
        // createOfflineOrder, getOfflineOrderList, cancelOfflineOrder, getOfflineShowStatus and
        // confirmOfflinePayment each report under their own code. A screen that uses several of
        // them has to branch on all of these codes in onSuccess and onError.
        execute(ServiceLocator.getUserService(context).createOfflineOrder(buildSignedParams(params)), listener, CREATE_OFFLINE_ORDER, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-67.【获取离线订单】
     */
    public void getOfflineOrderList(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).getOfflineOrderList(buildSignedParams(params)), listener, GET_OFFLINE_ORDER_LIST, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-67.【取消离线订单】
     */
    public void cancelOfflineOrder(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).cancelOfflineOrder(buildSignedParams(params)), listener, CANCEL_OFFLINE_ORDER, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-67.【获取消息列表】
     */
    public void getMessageList(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).getMessageList(buildSignedParams(params)), listener, GET_MESSAGE_LIST, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-67.【获取通知列表】
     */
    public void getNoticeList(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).getNoticeList(buildSignedParams(params)), listener, GET_NOTICE_LIST, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-67.【更新已读消息】
     */
    public void updateAllMessagesRead(Map<String, Object> params) {
        // This method and updateAllNoticesRead carry the same javadoc text. They call different
        // service methods and report as UPDATE_ALL_MESSAGES_READ and UPDATE_ALL_NOTICES_READ
        // respectively.
        execute(ServiceLocator.getUserService(context).updateAllMessagesRead(buildSignedParams(params)), listener, UPDATE_ALL_MESSAGES_READ, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-67.【更新已读消息】
     */
    public void updateAllNoticesRead(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).updateAllNoticesRead(buildSignedParams(params)), listener, UPDATE_ALL_NOTICES_READ, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-67.【查找已读消息】
     */
    public void findReadMessages(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).findReadMessages(buildSignedParams(params)), listener, FIND_READ_MESSAGES, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-67.【通知已读】
     */
    public void readNotice(Map<String, Object> params) {
        // Marks a notice read under READ_NOTICE, which is separate from READ_MESSAGE used by
        // readMessage for messages.
        execute(ServiceLocator.getUserService(context).readNotice(buildSignedParams(params)), listener, READ_NOTICE, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-67.【只获取外触信息】
     */
    public void getBaseOrderInfo(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).getBaseOrderInfo(buildSignedParams(params)), listener, GET_BASE_ORDER_INFO, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-67.【取得离线数据状态】
     */
    public void getOfflineShowStatus(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).getOfflineShowStatus(buildSignedParams(params)), listener, GET_OFFLINE_SHOW_STATUS, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-67.【获取跨市班次】
     */
    public void getInterBanciCity(Map<String, Object> params) {
        execute(ServiceLocator.getUserService(context).getInterBanciCity(buildSignedParams(params)), listener, GET_INTER_BANCI_CITY, AddressUtils.mapToQueryString(params));
    }

    /**
     * 10-67.【线下付款确认】
     */
    public void confirmOfflinePayment(Map<String, Object> params) {
        // Returns as soon as the call is enqueued. The outcome arrives later under
        // CONFIRM_OFFLINE_PAYMENT, or not at all if cancelAll stopped the call first or the reply
        // carried status 300.
        execute(ServiceLocator.getUserService(context).confirmOfflinePayment(buildSignedParams(params)), listener, CONFIRM_OFFLINE_PAYMENT, AddressUtils.mapToQueryString(params));
    }
}

/*
 * Holds the client's server endpoint paths as string constants, each with no host, grouped by
 * their first segment: driver/, order/, order/offline/, messages/, login/, face/, activity/ and
 * driver_login/. As interface fields they are implicitly public static final compile-time
 * constants, so they can appear in annotation values and are inlined into the classes that read
 * them; changing a value means recompiling those classes. The strings carry the server's spelling
 * and case, which do not always match the constant names.
 */
package com.vallenex.innerdriver.network;

/**
 * 接口路径
 */
public interface ApiPaths {

    /**
     * URL paths are case-sensitive, so each camel-case segment here must stay exactly as the
     * server spells it.
     */
    String UPDATE_JPUSH_ID_PATH = "driver/updateJPushRegistrationId";

    //获取订单详情
    String GET_ORDER_BY_ID_PATH = "order/getOrderVOByOrderId";


    //上车二维码
    String CONFIRM_PASSENGER_ON_PATH = "driver/confirmPassengerGetOn";

    //下车二维码
    String CONFIRM_PASSENGER_OFF_PATH = "driver/confirmPassengerGetOff";

    /**
     * Driver-id form of the order/getOrderVO… pair; the order-id form is GET_ORDER_BY_ID_PATH.
     */
    String GET_ORDERS_BY_DRIVER_PATH = "order/getOrderVOByDriverId";

    String CHECK_BANK_BINDING_PATH = "driver/checkDriverBankBindingStatus";

    String FIND_ALL_BANKS_PATH = "driver/findAllBank";

    String CREATE_BANK_PATH = "driver/createBank";

    /**
     * Same string as SUBMIT_WITHDRAWAL_PATH, so both constants reach one endpoint; changing only
     * one makes them diverge.
     */
    String WITHDRAWAL_PATH = "driver/withdrawal";

    String GET_BANK_INFO_PATH = "driver/getDriverBankInfo";

//    获取订单状态,原价
    String GET_STATUS_AND_PRICE_PATH = "order/getStatusAndOriginPrice";

//    行程记录
    String GET_DISTANCE_TIME_TRACE_PATH = "order/getDistanceTimeAndTraceVO";

    //消息列表
    String MESSAGES_PATH = "messages";

    //读取消息
    String READ_MESSAGE_PATH = "messages/read";

    //收入明细
    String GET_INCOME_STATISTICS_PATH = "driver/getIncomeStatisticsVO";

    //删除消息信息
    String DELETE_MESSAGE_PATH = "messages/delete";

    //修改密码
    String MODIFY_PASSWORD_PATH = "driver/modifyPassword";

    //更新版本
    String UPDATE_VERSION_PATH = "login/updateVersion";
    //删除消息记录
    String DELETE_ALL_MESSAGES_PATH = "messages/deleteAll";

    //上传人脸识别必要的帐户信息
    String UPLOAD_FACE_BASE_PATH = "face/upFaceBase";
    //认证人脸识别
    String CHECK_FACE_BASE_PATH = "face/checkFaceBase";
    //比对人脸
    String COMPARE_FACE_PATH = "face/compareFace";

    //活动
    String ACTIVITY_PATH = "driver/activity";
    //电话拨打
    String GET_EASEMOB_PATH = "driver/getEaseMob";
    //获取乘客电话
    String GET_USER_EASEMOB_PATH = "driver/getUserEaseMob";
    //获取订单中乘客电话
    String GET_PASSENGER_EASEMOB_PATH = "/order/getPassengerEaseMobByOrderId";
    /**
     * The segment writes the number as a digit ('check2ndPackage') while the constant name spells
     * it out, so search by string, not name.
     */
    String CHECK_SECOND_PACKAGE_PATH = "driver/check2ndPackage";

    //更换身份认证
    String ALTER_DRIVER_IDENTIFY_PATH = "driver/driverAlterIdentify";
    //更换驾驶证认证
    String ALTER_TAXI_IDENTIFY_PATH = "driver/taxiAlterIdentify";
    //提现记录
    String GET_WITHDRAW_ORDER_PATH = "driver/getWithdrawOrder";
    //提交提现申请
    String SUBMIT_WITHDRAWAL_PATH = "driver/withdrawal";

    /**
     * Paired with GET_DEFAULT_WITHDRAW_ACCOUNT_PATH below; the two differ only in the save/get
     * prefix.
     */
    String SAVE_DEFAULT_WITHDRAW_ACCOUNT_PATH = "driver/saveDefaultWithdrawAccount";
    String GET_DEFAULT_WITHDRAW_ACCOUNT_PATH = "driver/getDefaultWithdrawAccount";

    //获取专车订单业务流程
    String GET_SPECIAL_CAR_SERVER_PATH = "driver/falcon/getSpecialCarServer";

    //专车忽略推单
    String IGNORE_PUSH_ORDER_PATH = "order/ignore/push";

    //接单（专车）到达起点
    String ARRIVE_START_PATH = "driver/arriveStart";
    //接到乘客
    String BOOK_RECEIVE_PASSENGER_PATH = "driver/bookReceivePassenger";
    //专车搭乘评价
    String EVALUATE_PASSENGER_PATH = "driver/evaluatePassenger";
    //司机点击堵车接口
    String ABNORMAL_ORDER_PATH = "driver/abnormalOrder";

    /**
     * The only path under activity/; ACTIVITY_PATH is a different endpoint under driver/.
     */
    String GET_SHARE_INFO_PATH = "activity/getShareInfo";

    //司机端月帐单
    String DRIVER_MONTH_STATISTICS_PATH = "driver/statistics/driverMonthDate";
    //司机端日帐单
    String DRIVER_DAILY_STATISTICS_PATH = "driver/statistics/driverDailyDate";

    //修改上下班电话（个人信息中修改的电话）
    String UPDATE_PHONE_PATH = "driver/updatePhone";

    //    设置跨城上下班电话（工作状态中修改的电话）
    String UPDATE_INTER_PHONE_PATH = "driver/updateInterPhone";

    //跨城线路订单（大巴）详情
    String GET_INTER_ORDER_DETAIL_PATH = "driver/getInterOrderDetail";
    /**
     * Separate endpoint from GET_INTER_ORDER_DETAIL_PATH; only the ByOrderId suffix tells the
     * strings apart.
     */
    String GET_INTER_ORDER_DETAIL_BY_ID_PATH = "driver/getInterOrderDetailByOrderId";

    //大巴司机到达拼车点
    String ARRIVE_PASSENGER_START_PATH = "driver/arrivePassengerStartLocation";

    //大巴送乘客到终点
    String DELIVER_PASSENGER_PATH = "driver/deliverPassenger";


    //大巴送达乘客评价
    String EVALUATE_INTER_PASSENGER_PATH = "driver/evaluateInterPassenger";

    //创建一个线下订单
    String CREATE_OFFLINE_ORDER_PATH = "order/offline/createOrder";

    //取消大巴订单
    String CANCEL_OFFLINE_ORDER_PATH = "order/offline/cancelOrder";

    //消息列表
    String MESSAGE_LIST_PATH = "messages/list";

    /**
     * Under order/, not order/offline/, although it sits among the offline order paths.
     */
    String PAY_MONEY_BEFORE_PATH = "order/payMoneyBefore";

    /**
     * 验证信息
     */
    //更换车辆身份验证
    String CAR_INFO_PATH = "driver/driverCarInfo";

    //司机首页
    String GET_DRIVER_HOME_PAGE_PATH = "driver/getDriverHomePage";
    //司机接单
    String DRIVER_ORDER_RECEIVING_PATH = "driver/driverOrderReceiving";
    //接到乘客
    String RECEIVE_PASSENGER_PATH = "driver/receivePassenger";
    String GO_ON_PASSENGER_PATH = "driver/goonPassenger";
    //司机订单评分
    String GET_DRIVER_ORDER_SCORE_PATH = "driver/getDriverOrderScore";
    //获取订单信息
    String GET_ORDER_INFO_PATH = "order/getOrderInfo";
    //到达乘客位置
    String ARRIVE_PASSENGER_PATH = "driver/arrivePassenger";
    //默认车辆
    String DEFAULT_CAR_PATH = "driver/defaultCar";
    //删除车辆
    String DELETE_CAR_PATH = "driver/DeleteCar";

    /**
     * Distinct from HISTORY_ORDER_DATE_PATH (driver/historyOrderDate) despite the similar names.
     */
    String GET_HISTORY_DATA_PATH = "driver/getHistoryData";


    /**
     * Joins the order/offline/ group along with create, cancel, show-status, shift-city and
     * confirm-payment paths.
     */
    String GET_OFFLINE_ORDER_LIST_PATH = "order/offline/getOrderList";

    /**
     * Get and update of the pattern setting are two paths that differ only in the verb prefix.
     */
    String GET_PATTERN_SETTING_PATH = "driver/getPatternSetting";
    String UPDATE_PATTERN_SETTING_PATH = "driver/updatePatternSetting";
    /**
     * The string spells 'Useable' while the constant spells USABLE, so search by constant name
     * rather than by string.
     */
    String GET_USABLE_CITY_PATH = "driver/getUseableCity";


    String HISTORY_ORDER_DATE_PATH = "driver/historyOrderDate";
    //注册司机信息
    String INSERT_DRIVER_PATH = "driver/insertXmDriver";
    //获取车辆品牌
    String GET_CAR_BRAND_PATH = "driver/getCarBrand";
    //热卖车辆
    String GET_HOT_CAR_BRAND_PATH = "driver/getHotCarBrand";
    //获取车辆档位
    String GET_CAR_TYPE_PATH = "driver/getCarType";
    /**
     * Same string as IDENTIFY_DRIVER_PATH; both constants point at one endpoint.
     */
    String IDENTIFY_PATH = "driver/identify";
    /**
     * These four driver/ paths carry the Xm infix in their segments, which the constant names
     * drop.
     */
    String GET_DRIVER_MSG_PATH = "driver/getXmDriverMsg";
    String GET_CAR_MSG_PATH = "driver/getXmCarMsg";
    /**
     * Differs from ADD_VEHICLE_PATH (driver/addVehicle); the two are separate endpoints.
     */
    String INSERT_CAR_PATH = "driver/insertXmCar";
    String GET_CAR_DRIVER_MSG_PATH = "driver/getXmCarDriverMsg";
    //车辆认证
    String ALTER_CAR_IDENTIFY_PATH = "driver/carAlterIdentify";
    //检测号码
    String CHECK_PHONE_PATH = "login/checkPhone";
    //通知列表
    String NOTICE_LIST_PATH = "messages/noticList";
    String FIND_BY_READ_PATH = "messages/findByRead";
    //更新通知消息状态
    String UPDATE_READ_ALL_PATH = "messages/updateReadAll";
    /**
     * The notice segments spell 'Notic' (noticList, updateReadNoticAll, readNotic) while the
     * constant names spell NOTICE, so match the string when changing calls.
     */
    String UPDATE_READ_NOTICE_ALL_PATH = "messages/updateReadNoticAll";
    String READ_NOTICE_PATH = "messages/readNotic";
    //获取base订单信息
    String GET_BASE_ORDER_INFO_PATH = "order/getBaseOrderInfo";


    //线下订单
    //根据车辆档位id获取订单显示状态
    String GET_OFFLINE_SHOW_STATUS_PATH = "order/offline/getShowStatus";
    //获取帮带车辆开往的城市列表
    String GET_INTER_SHIFT_CITY_PATH = "order/offline/getInterBanciCity";
    //确认收款
    String CONFIRM_OFFLINE_PAYMENT_PATH = "order/offline/confirmPayment";


    /**
     * These login-area paths, together with checkPhone and updateVersion above, all share the
     * login/ prefix.
     */
    String VERIFY_CODE_PATH = "login/verifyCode";

    String PASS_LOGIN_PATH = "login/passLogin";

    String SET_PASSWORD_PATH = "login/setPassword";

    //行程记录路径
    String MY_TRIP_RECORD_PATH = "order/myTripRecord";

    //行程详情
    String TRIP_DETAIL_PATH = "order/tripDetail";
    //反馈
    String SEND_MESSAGE_BACK_PATH = "driver_login/sendMesBack";
    //上一步身份认证
    String IDENTIFY_DRIVER_PATH = "driver/identify";
    //添加车辆信息
    String ADD_VEHICLE_PATH = "driver/addVehicle";


    //    上传身份证正反面
    String UPLOAD_PATH = "driver/upload";
    //上传头像
    String UPLOAD_AVATAR_PATH = "driver/upAvatar";
    //返回司机是否认证成功
    String AUTH_STATE_PATH = "driver/authState";


    /**
     * Distinct from MY_TRIP_RECORD_PATH (order/myTripRecord); only the 'my' prefix tells them
     * apart.
     */
    String TRIP_RECORD_PATH = "order/tripRecord";

    String SEND_MESSAGE_PATH = "login/sendMsg";


    String PROVINCE_PATH = "driver/province";

    String CITY_PATH = "driver/city";

    String AREA_PATH = "driver/area";

    String AUTH_DETAIL_PATH = "driver/authDetail";
    /**
     * The segment is getIndexTodayVO while the constant name reorders the words, so search by the
     * string.
     */
    String GET_TODAY_INDEX_PATH = "driver/getIndexTodayVO";
    String GET_DRIVER_PATH = "driver/getDriverVO";
    String GET_DRIVER_MONEY_PATH = "driver/getDriverMoney";
    String GET_INCOME_LINE_STATISTICS_PATH = "driver/getIncomeLineStatisticsVO";
    String GET_DRIVER_STATUS_PATH = "driver/getDriverStatus";
    /**
     * Separate from DRIVER_ORDER_RECEIVING_PATH (driver/driverOrderReceiving); they are different
     * endpoints.
     */
    String GRAB_ORDER_PATH = "driver/grabOrder";
    String UPDATE_DRIVER_STATUS_PATH = "driver/updateDriverStatus";







}

package com.vallenex.innerdriver.network;

/**
 * 存放接口编号
 */
public interface ApiCodes {
    /**
     * Each ApiRequester method passes one of these as requestCode, and views switch on it in
     * onSuccess and onError. A new value must not repeat an existing one unless
     * both requests are meant to be handled the same way.
     */
    int CHECK_PHONE = 10001;//检查电话号码
    int GRAB_ORDER = 10002;//订单-抢单
    int RESERVED_REQUEST_CODE = 10003;
    int UPDATE_JPUSH_REGISTRATION_ID = 10004;//刷新称谓
    int GET_AUTH_STATE = 10005;//实名注册认证状态
    int GET_MESSAGES = 10006;//获取未读消息
    int READ_MESSAGE = 10007;//消息置为已读
    int GET_DRIVER_STATUS = 10008;//【司机状态(无订单)】【切单】
    int GET_INDEX_TODAY_VO = 10009;//今日数据
    int GET_ORDER_BY_DRIVER_ID = 10010;//获取订单
    int UPDATE_DRIVER_STATUS = 10011;//11.修改【司机状态】
    int CONFIRM_PASSENGER_GET_ON = 10012;//12.确认接乘客
    int CONFIRM_PASSENGER_GET_OFF = 10013;//13.确认结束行程
    int GET_STATUS_AND_ORIGIN_PRICE = 10014;//14.【status】【实时价格】【是否有铭牌】【是否夜里】【是否高速】【起步价】【总费用】

    /**
     * 15.【距离】
     * 【待等时长】
     * 【路线图】
     */
    int GET_DISTANCE_TIME_AND_TRACE = 10015;

    int GET_ORDER_BY_ORDER_ID = 10016;//16.通过orderId获取订单
    int GET_DRIVER_VO = 10017;//17.获取行驶证信息
    /**
     * The 2000x values sit among the 100xx ones; only uniqueness matters, not the range or the
     * order.
     */
    int DELETE_MESSAGE = 20001;//19.删除消息
    int LOGIN_WITH_PASSWORD = 20002;//20.侧拉密码登陆
    int IDENTIFY_DRIVER = 10018;//19.扫描行驶证车牌号重新查询车辆信息
    int GET_PROVINCES = 10019;//20.获取所有省份
    int ADD_VEHICLE = 10020;//21.新增/修改车辆
    int GET_DRIVER_MONEY = 20003;//10-1.获取司机余额
    int GET_INCOME_LINE_STATISTICS = 20004;//10-2.统计收入线
    int CHECK_BANK_BINDING_STATUS = 20005;//10-3.检查银行卡信息
    /**
     * There are four withdraw codes so each withdraw caller can recognise its own result, even
     * where two callers hit the same endpoint.
     */
    int WITHDRAW_4 = 20007;//10-4.提款
    int FIND_ALL_BANKS = 20008;//10-5.获取银行信息find (post)
    int CREATE_BANK = 20009;//10-6.创建银行信息

    /**
     * Shared by getIncomeStatistics and getIncomeStatistics2, so their results arrive with the
     * same code.
     */
    int GET_INCOME_STATISTICS = 10023;//7.收入统计
    /**
     * Shared by getTripRecord and getTripRecord2.
     */
    int GET_TRIP_RECORD = 10021;//5.获取接送记录
    int MODIFY_PASSWORD = 10022;//修改密码
    int WITHDRAW = 10026;//3.提款
    int UPDATE_VERSION = 10030;//1.升级
    int INSERT_XM_DRIVER = 10062;//插入认证用户
    int GET_USER_EASE_MOB = 10054;//6.获取用户环信账号
    int GET_USABLE_CITY = 10058;//4.获取可用省市

    /**
     * Shared by getMyTripRecord and getMyTripRecord2.
     */
    int GET_MY_TRIP_RECORD = 10024;
    int GET_DRIVER_BANK_INFO = 10025;
    int WITHDRAW_2 = 10027;
    int GET_CITIES = 10028;
    int GET_AREAS = 10029;
    int SEND_VERIFICATION_MESSAGE = 10031;
    int VERIFY_CODE = 10032;
    int SET_PASSWORD = 10033;
    int CHECK_2ND_PACKAGE = 10034;
    int DELETE_ALL_MESSAGES = 10035;
    int UPLOAD_FACE_BASE = 10036;
    int CHECK_FACE_BASE = 10037;
    int COMPARE_FACE = 10038;
    int GET_ACTIVITY = 10039;
    int GET_EASE_MOB = 10040;
    int GO_TO_PASSENGER_START = 10041;
    int PAY_MONEY_BEFORE = 10042;
    int GET_TRIP_DETAIL = 10043;
    int GET_DRIVER_CAR_INFO = 10044;
    int GET_DRIVER_HOME_PAGE = 10045;    //司机主页面
    int RECEIVE_DRIVER_ORDER = 10046;    //接受订单
    int RECEIVE_PASSENGER = 10047;    //接到乘客
    int CONTINUE_PASSENGER = 10048;    //继续行程
    int GET_DRIVER_ORDER_SCORE = 10049;    //获取订单评分列表
    int GET_ORDER_INFO = 10050;    //通过OrderId获取订单
    int ARRIVE_PASSENGER = 10051;    //到达乘客（开始计费）
    int SET_DEFAULT_CAR = 10052;    //设置为默认车辆
    int DELETE_CAR = 10053;    //删除/取消认证车辆
    int GET_PATTERN_SETTING = 10056;    //获取司机模式设置
    int UPDATE_PATTERN_SETTING = 10057;    //修改司机模式设置
    int GET_HISTORY_DATA = 10059;    //获取历史数据
    int GET_HISTORY_ORDER_DATE = 10060;    //获取历史订单
    int UPLOAD_DRIVER_FILE = 10061;  //  上传司机认证文件
    int GET_CAR_BRAND = 10063;  //获取车辆品牌
    int GET_HOT_CAR_BRAND = 10064;  //获取热门车辆品牌
    int GET_CAR_TYPE = 10065;  //获取车型
    int IDENTIFY_DRIVER_2 = 10066;  //识别车牌
    int GET_XM_DRIVER_MESSAGE = 10067;  //获取认证信息
    int GET_XM_CAR_MESSAGE = 10068; //获取认证车辆信息
    int INSERT_XM_CAR = 10069;  //插入认证车辆信息
    int GET_XM_CAR_DRIVER_MESSAGE = 10070;  //获取认证信息
    int ALTER_CAR_IDENTIFY = 10071;  //修改车辆信息
    int ALTER_DRIVER_IDENTIFY = 10072;  //修改司机认证信息
    int ALTER_TAXI_IDENTIFY = 10073;  //修改网约车信息
    int GET_WITHDRAW_ORDER = 10074; //提现纪录
    int WITHDRAW_3 = 10075; //提现
    int SAVE_DEFAULT_WITHDRAW_ACCOUNT = 10076; //设置默认账号
    int GET_DEFAULT_WITHDRAW_ACCOUNT = 10077; //获取默认账号
    int GET_SPECIAL_CAR_SERVER = 10078; //获取特殊车型列表
    int IGNORE_ORDER_PUSH = 10079; //忽略订单推送
    int ARRIVE_START = 10080; //到达起点
    int BOOK_RECEIVE_PASSENGER = 10081;//确认接乘客
    int EVALUATE_PASSENGER = 10082; //订单评价
    int REPORT_ABNORMAL_ORDER = 10083; //提交异常订单
    int GET_SHARE_INFO = 10084; //获取分享信息
    int GET_DRIVER_MONTH_STATISTICS = 10085; //统计司机月评价统计
    int GET_DRIVER_DAILY_STATISTICS = 10086; //统计司机日评价
    int UPDATE_PHONE = 10087; //修改手机号\换手机没权限
    int UPDATE_INTER_PHONE = 10088; //修改手机号(跨市)\换手机没权限
    int GET_INTER_ORDER_DETAIL = 10089; //跨市订单详情
    int ARRIVE_PASSENGER_START_LOCATION = 10090; //到达乘客起点(跨市)\改
    int DELIVER_PASSENGER = 10091; //到达送达经点(跨市)\改
    int EVALUATE_INTER_PASSENGER = 10092; //订单评价(跨市)
    int GET_MESSAGE_LIST = 10096; //获取消息列表
    int GET_NOTICE_LIST = 10097; //获取通知列表
    int FIND_READ_MESSAGES = 10098; //查找已读消息
    int UPDATE_ALL_MESSAGES_READ = 10099; //全部消息置为已读
    int UPDATE_ALL_NOTICES_READ = 10100; //全部通知置为已读
    int GET_BASE_ORDER_INFO = 10102;//获取基本订单信息
    int SEND_ORDER_INVITATION = 10106;//发单
    /**
     * Declared out of numeric order, and every value from 10093 to 10106 is in use. Check the
     * whole list before picking a new value.
     */
    int GET_OFFLINE_ORDER_LIST = 10094;//获取离线单列表
    int CONFIRM_OFFLINE_PAYMENT = 10105;//线下支付确认
    int CANCEL_OFFLINE_ORDER = 10095;//取消离线单
    int CREATE_OFFLINE_ORDER = 10093;//创建离线单
    int GET_OFFLINE_SHOW_STATUS = 10103;//获取离线单展示状态
    int GET_INTER_BANCI_CITY = 10104;//获取跨市班次
    int READ_NOTICE = 10101;  //通知已读

}

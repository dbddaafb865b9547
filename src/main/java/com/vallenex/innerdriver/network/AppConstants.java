/*
 * Shared constants: the result codes the client compares against, and storage directories. The
 * four directory strings are built from the external storage path plus ROOT_DIR once, when the
 * interface is first initialized, not on each read.
 */
package com.vallenex.innerdriver.network;

import android.os.Environment;

public interface AppConstants {

    /**
     * Folder name under external storage; all four directory paths below are built from it.
     */
    String ROOT_DIR = "xmcx";


    int CODE_SUCCESS = 200;
    int CODE_BAD_REQUEST = 400;
    int CODE_SERVER_ERROR = 500;

    int CODE_REDIRECT = 300;

//    登录过期-脸部识别失败或长时间无操作，登录过期
    int CODE_LOGIN_INVALID = 2001;
    //登录失效-账号在其他设备登录
    int CODE_LOGIN_EXPIRED = 2002;
    //账号被冻结，需重新登录
    int CODE_ACCOUNT_FROZEN = 2001;

    int CODE_RATE_LIMITED = 420;


    /**
     * 图片的存储路径：外部存储目录/xmcx/image/
     */
    String IMAGE_DIR = Environment.getExternalStorageDirectory() + "/" + ROOT_DIR + "/image/";

    /**
     * 视频的存储路径：外部存储目录/xmcx/video/
     */
    String VIDEO_DIR = Environment.getExternalStorageDirectory() + "/" + ROOT_DIR + "/video/";

    /**
     * 日志文件的存储路径：外部存储目录/xmcx/log/
     */
    String LOG_DIR = Environment.getExternalStorageDirectory() + "/" + ROOT_DIR + "/log/";

    /**
     * 普通文件的存储路径：外部存储目录/xmcx/file/
     */
    String FILE_DIR = Environment.getExternalStorageDirectory() + "/" + ROOT_DIR + "/file/";


}

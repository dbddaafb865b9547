package com.alibaba.speech.params;

/**
 * 服务相关参数
 */
public class ServiceParams {
    /**
     * 语音服务协议版本
     */
    public String version = SdkConfig.VERSION_3;

    /**
     * 音频编码格式
     */
    public String codec = "opu";

    /**
     * 应用标识
     */
    public String appKey;

    /**
     * 应用访问凭据
     */
    public String token;

    /**
     * 音频采样率
     */
    public String sampleRate;

    /**
     * 识别模式，流式为 "0"，一句话为 "1"
     */
    public String recognitionMode = null;

    // ASR 定制识别模型 ID, 默认无模型 ID
    public String customizationId = null;

    // 音频格式
    public String format;

    // 上一句识别结果返回间隔
    public int intermediateInterval = -1;

    // 断句超时时间
    public int timeout = 5000;

    /**
     * TaskContext stores STREAMING as "0" and NORMAL as "1"; codec defaults to "opu" and version
     * to VERSION_3.
     */
    public enum RecognitionMode {
        //流式
        STREAMING,
        //一句话
        NORMAL
    }
}

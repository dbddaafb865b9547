/*
 * Holds one recognition task's identity and settings: a random 32-character id and a creation
 * time, fixed at construction and renewed by resetTask. It also holds a ParamHolder whose
 * ServiceParams and RecognitionOptions start null. The service and option setters create the
 * object they need on first use and then write one field, so settings can be applied in any order.
 * The ready flag follows setServiceParams: it turns true on that call or on setCodec's first use,
 * but not when other setters create ServiceParams.
 */
package com.alibaba.speech.params;

import android.content.Context;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.UUID;

/**
 * 任务上下文，保存了任务相关的参数
 */
public class TaskContext {
    //taskId
    private String taskId;

    private String accessKey;

    //service版本
    private String version = "4.0";

    //appId
    private String appId;

    //记录taskContext创建的起始时间
    private long startTime;

    /**
     * A Boolean wrapper, so setReady(null) makes getReady return null rather than false.
     */
    private Boolean ready = false;

    //参数包装
    public ParamHolder params = new ParamHolder();

    public Boolean getReady() {
        return ready;
    }

    /**
     * Both fields are public and start null; code that reads them directly, rather than through
     * TaskContext's setters, must allow for null.
     */
    public static class ParamHolder {
        public ServiceParams serviceParams = null;
        public RecognitionOptions recognitionOptions = null;
    }

    public TaskContext() {
        // A UUID string is 36 characters with 4 dashes, so removing the dashes leaves 32 hex
        // digits; startTime is milliseconds since the epoch.
        taskId = UUID.randomUUID().toString().replaceAll("-", "");
        startTime = System.currentTimeMillis();
    }

    public TaskContext(SdkConfig sdkConfig) {
        // The SdkConfig argument is not read, so this matches the no-argument constructor.
        this();
    }

    public TaskContext(Context context) {
        // Likewise ignores the Context.
        this();
    }

    public void setCredentials(String accessKeyId, String accessKeySecret) {

    }

    /**
     * Renews the id and start time but keeps params, so the same settings carry into the next
     * task.
     */
    public void resetTask() {
        this.taskId = UUID.randomUUID().toString().replaceAll("-", "");
        this.startTime = System.currentTimeMillis();
    }

    public void setReady(Boolean ready) {
        this.ready = ready;
    }

    /**
     * Returns the dash-free id unless setTaskId has replaced it.
     */
    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * 设置服务参数
     */
    public void setServiceParams(ServiceParams serviceParams) {
        this.params.serviceParams = serviceParams;
        // Passing null clears the service parameters and sets ready to false.
        this.setReady(this.params.serviceParams != null);
    }

    //设置音频编码
    public void setCodec(String codec) {
        // The first-use path goes through setServiceParams, which also sets ready to true.
        if (this.params.serviceParams == null) {
            ServiceParams serviceParams = new ServiceParams();
            serviceParams.codec = codec;
            setServiceParams(serviceParams);
        } else {
            this.params.serviceParams.codec = codec;
        }
    }

    public String getCodec() {
        // Throws NullPointerException while no ServiceParams exists; once one does, it returns
        // "opu" unless a codec was set.
        return this.params.serviceParams.codec;
    }

    /**
     * 设置识别模式
     *
     * @param mode
     */
    public void setRecognitionMode(ServiceParams.RecognitionMode mode) {
        if (this.params.serviceParams == null) {
            this.params.serviceParams = new ServiceParams();
        }
        // A null mode throws NullPointerException at this equals call.
        if (mode.equals(ServiceParams.RecognitionMode.STREAMING)) {
            this.params.serviceParams.recognitionMode = "0";
        } else if (mode.equals(ServiceParams.RecognitionMode.NORMAL)) {
            this.params.serviceParams.recognitionMode = "1";
        }
    }


    /**
     * 设置音频格式
     */
    public void setFormat(String format) {
        if (this.params.serviceParams == null) {
            this.params.serviceParams = new ServiceParams();
        }
        this.params.serviceParams.format = format;
    }

    /**
     * 静默多少时间后发送上一句话识别结果
     *
     * @param milliseconds
     */
    public void setIntermediateInterval(int milliseconds) {
        if (this.params.serviceParams == null) {
            this.params.serviceParams = new ServiceParams();
        }
        // Replaces ServiceParams' default of -1, with no range check.
        this.params.serviceParams.intermediateInterval = milliseconds;
    }

    /**
     * 断句时间, 默认是5000
     *
     * @param milliseconds
     */
    public void setTimeout(int milliseconds) {
        if (this.params.serviceParams == null) {
            this.params.serviceParams = new ServiceParams();
        }
        // Any int, including 0 or a negative value, is stored as is.
        this.params.serviceParams.timeout = milliseconds;
    }

    /**
     * 设置appkey
     *
     * @param appKey
     */
    public void setAppKey(String appKey) {
        if (this.params.serviceParams == null) {
            this.params.serviceParams = new ServiceParams();
        }
        this.params.serviceParams.appKey = appKey;
    }

    /**
     * 设置token
     *
     * @param token
     */
    public void setToken(String token) {
        if (this.params.serviceParams == null) {
            this.params.serviceParams = new ServiceParams();
        }
        this.params.serviceParams.token = token;
    }

    /**
     * 设置采样率
     *
     * @param sampleRate
     */
    public void setSampleRate(String sampleRate) {
        if (this.params.serviceParams == null) {
            this.params.serviceParams = new ServiceParams();
        }
        // Only ServiceParams.sampleRate is touched; it starts null, unlike the options' "16000".
        this.params.serviceParams.sampleRate = sampleRate;
    }

    /**
     * 设置定制识别模型 ID
     *
     * @param id
     */
    public void setCustomizationId(String id) {
        if (this.params.serviceParams == null) {
            this.params.serviceParams = new ServiceParams();
        }
        this.params.serviceParams.customizationId = id;
    }

    /**
     * 初始化options
     */
    public void ensureOptions() {
        // Creates the options with their defaults without changing any, so later reads see the
        // defaults rather than null.
        if (this.params.recognitionOptions == null) {
            this.params.recognitionOptions = new RecognitionOptions();
        }
    }

    /**
     * 设置 Asr 语言
     *
     * @param language
     */
    public void setLanguage(String language) {
        if (this.params.recognitionOptions == null) {
            this.params.recognitionOptions = new RecognitionOptions();
        }
        this.params.recognitionOptions.setLanguage(language);
    }

    /**
     * 设置语言和音频采样率
     *
     * @param language   输入语音的语言
     * @param sampleRate 输入音频的采样率
     */
    public void setLanguageAndRate(String language, String sampleRate) {
        if (this.params.recognitionOptions == null) {
            this.params.recognitionOptions = new RecognitionOptions();
        }
        setLanguage(language);
        // The sample rate goes to RecognitionOptions here; setSampleRate writes the separate
        // ServiceParams.sampleRate.
        this.params.recognitionOptions.setSampleRate(sampleRate);
    }

    /**
     * 设置识别音频格式
     *
     * @param mode 音频格式
     */
    public void setMode(String mode) {
        if (this.params.recognitionOptions == null) {
            this.params.recognitionOptions = new RecognitionOptions();
        }
        // Despite its name, this writes the options' format field, not mode; setFormat above
        // writes ServiceParams.format.
        this.params.recognitionOptions.setFormat(mode);
    }

    /**
     * 识别过程中的合成语音的语速
     *
     * @param speed 语速，范围为 -500～500，默认为 0
     */
    public void setSpeed(int speed) {
        if (this.params.recognitionOptions == null) {
            this.params.recognitionOptions = new RecognitionOptions();
        }
        // Clamps before storing: 800 becomes 500, -700 becomes -500, and 120 is kept.
        if (speed > 500) {
            speed = 500;
        } else if (speed < -500) {
            speed = -500;
        }
        this.params.recognitionOptions.setSpeed(speed);
    }

    /**
     * 识别过程中的合成语音的音量
     *
     * @param volume 音量，范围为 0~100，默认为50
     */
    public void setVolume(int volume) {
        if (this.params.recognitionOptions == null) {
            this.params.recognitionOptions = new RecognitionOptions();
        }
        // 150 becomes 100, and -5 becomes 0.
        if (volume > 100) {
            volume = 100;
        } else if (volume < 0) {
            volume = 0;
        }
        this.params.recognitionOptions.setVolume(volume);
    }

    /**
     * 识别过程中的合成语音的音调
     *
     * @param pitch 音调，默认为1
     */
    public void setPitch(int pitch) {
        if (this.params.recognitionOptions == null) {
            this.params.recognitionOptions = new RecognitionOptions();
        }
        this.params.recognitionOptions.setPitch(pitch);
    }

    /**
     * 设置断句静音时长
     *
     * @param pauseDuration
     */
    public void setPauseDuration(int pauseDuration) {
        if (this.params.recognitionOptions == null) {
            this.params.recognitionOptions = new RecognitionOptions();
        }
        this.params.recognitionOptions.setPauseDuration(pauseDuration);
    }

    /**
     * 设置最大录音时长
     *
     * @param maxSentences 默认为-1
     */
    public void setMaxSentences(int maxSentences) {
        if (this.params.recognitionOptions == null) {
            this.params.recognitionOptions = new RecognitionOptions();
        }
        this.params.recognitionOptions.setMaxSentences(maxSentences);
    }

    /**
     * 设置最大录音时长以及有效语音时长
     *
     * @param maxSentences 默认为-1
     * @param priority     有效语音时长
     */
    public void setMaxSentencesAndPriority(int maxSentences, int priority) {
        // Runs first because it creates recognitionOptions when absent, and the next line then
        // uses it.
        setMaxSentences(maxSentences);
        this.params.recognitionOptions.setPriority(priority);
    }

    /**
     * 设置语音静噪控制和录音时长上限
     *
     * @param maxSentences   默认为-1
     * @param priority       有效语音时长
     * @param noiseThreshold 静噪阈值，默认值为50
     */
    public void setRecognitionLimits(int maxSentences, int priority, int noiseThreshold) {
        // The chain setMaxSentencesAndPriority → setMaxSentences creates the options before
        // noiseThreshold is written.
        setMaxSentencesAndPriority(maxSentences, priority);
        this.params.recognitionOptions.setNoiseThreshold(noiseThreshold);
    }

    /**
     * 设置自定义词汇
     *
     * @param vocabulary
     */
    public void setVocabulary(String vocabulary) {
        if (this.params.recognitionOptions == null) {
            this.params.recognitionOptions = new RecognitionOptions();
        }
        this.params.recognitionOptions.setVocabulary(vocabulary);
    }

    /**
     * 设置模型 id
     *
     * @param modelId
     */
    public void setModelId(String modelId) {
        if (this.params.recognitionOptions == null) {
            this.params.recognitionOptions = new RecognitionOptions();
        }
        // Writes RecognitionOptions.customizationId; setCustomizationId writes
        // ServiceParams.customizationId, and neither updates the other.
        this.params.recognitionOptions.setCustomizationId(modelId);
    }

    /**
     * 获取 Asr 语言
     *
     * @return 返回语言
     */
    @JSONField(serialize = false)
    public String getLanguage() {
        // The annotation keeps fastjson from serializing this getter as a property; with no
        // options it returns null instead of creating them.
        return this.params.recognitionOptions == null ? null : this.params.recognitionOptions.getLanguage();
    }
}

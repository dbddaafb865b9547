/*
 * Holds recognition option values as private fields with defaults and plain accessors, and
 * performs no range checks of its own. TaskContext creates it on demand and fills it through its
 * own setters, which clamp speed to -500..500 and volume to 0..100 before storing.
 */
package com.alibaba.speech.params;

/**
 * 识别相关的参数
 */
public class RecognitionOptions {
    /**
     * ASR 协议版本，默认为 1.0
     */
    private String version = "1.0";

    /**
     * ASR 语言
     */
    private String language = null;

    /**
     * asr 识别模式，默认 normal
     */
    private String mode = "normal";

    /**
     * 音频采样率
     */
    private String sampleRate = "16000";

    /**
     * 音频格式，默认 pcm
     */
    private String format = "pcm";

    /**
     * 合成说话语音的语速。 默认的语速为 0
     */
    private int speed = 0;

    /**
     * 合成说话语音的音量，范围为 0-100，默认为 50 。
     */
    private int volume = 50;

    /**
     * 合成说话语音的音调，默认为 1
     */
    private int pitch = 1;

    /**
     * 断句静音时长，默认 0
     */
    private int pauseDuration = 0;

    /**
     * 最大录音时长，默认 -1
     */
    private int maxSentences = -1;

    /**
     * 有效语音时长
     */
    private int priority;

    /**
     * 静噪阈值，默认值为 50
     */
    private int noiseThreshold = 50;

    /**
     * Null until TaskContext.setVocabulary or setVocabulary here writes it.
     */
    private String vocabulary;
    /**
     * Filled by TaskContext.setModelId; it is separate from ServiceParams.customizationId, which
     * TaskContext.setCustomizationId writes.
     */
    private String customizationId;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getFormat() {
        return format;
    }

    /**
     * TaskContext.setMode passes its argument to this setter, not to setMode.
     */
    public void setFormat(String format) {
        this.format = format;
    }

    public String getSampleRate() {
        return sampleRate;
    }

    /**
     * Kept as a string; TaskContext.setLanguageAndRate writes it, while TaskContext.setSampleRate
     * writes ServiceParams instead.
     */
    public void setSampleRate(String sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getSpeed() {
        return speed;
    }

    /**
     * Stores any value; the clamp to -500..500 happens in TaskContext.setSpeed, not here.
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getVolume() {
        return volume;
    }

    /**
     * Also unchecked; TaskContext.setVolume clamps to 0..100 first.
     */
    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getPitch() {
        return pitch;
    }

    public void setPitch(int pitch) {
        this.pitch = pitch;
    }

    public int getPauseDuration() {
        return pauseDuration;
    }

    public void setPauseDuration(int pauseDuration) {
        this.pauseDuration = pauseDuration;
    }

    public int getMaxSentences() {
        return maxSentences;
    }

    /**
     * Set alone by TaskContext.setMaxSentences, or together with priority and noiseThreshold by
     * its combined setters.
     */
    public void setMaxSentences(int maxSentences) {
        this.maxSentences = maxSentences;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getNoiseThreshold() {
        return noiseThreshold;
    }

    public void setNoiseThreshold(int noiseThreshold) {
        this.noiseThreshold = noiseThreshold;
    }

    public String getVocabulary() {
        return vocabulary;
    }

    public void setVocabulary(String vocabulary) {
        this.vocabulary = vocabulary;
    }

    public String getCustomizationId() {
        return customizationId;
    }

    public void setCustomizationId(String customizationId) {
        this.customizationId = customizationId;
    }
}

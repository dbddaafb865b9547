/*
 * Keeps one static iFlytek SpeechSynthesizer, created on the first getInstance call with the
 * application context and set to cloud synthesis with the configured voice. A static listener logs
 * playback start, pause, resume and completion.
 */
package com.vallenex.innerdriver.utils.tts;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.common.log.Logger;
import com.vallenex.innerdriver.constant.ApiConstants;

/*        语音合成工具类
 * 1.初始化
 * 2.设置参数
 */
public class IflytekTts {
    private static SpeechSynthesizer engine;


    private static InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // A non-zero code means initialization failed; it is only logged, and getInstance
            // still returns the engine.
            if (code != 0) {
                Logger.e("mTtsInitListener初始化失败，错误码：" + code);
            }
        }
    };

    public static SpeechSynthesizer getInstance(Context context) {
        if (engine == null) {
            // Later calls reuse this engine and ignore their context argument.
            engine = SpeechSynthesizer.createSynthesizer(context.getApplicationContext(), initListener);
            // A null params value clears earlier parameters, so this call comes before engine_type
            // and voice_name are set.
            engine.setParameter("params", null);
            // 设置合成
            engine.setParameter("engine_type", "cloud");
            // 设置发音人
            engine.setParameter("voice_name", ApiConstants.voiceName);
        }
        return engine;
    }


    public static SynthesizerListener speakListener = new SynthesizerListener() {
        // 会话结束回调接口，没有错误时，error为null
        public void onCompleted(SpeechError error) {
            if (error == null) {
                Logger.log("onCompleted", "播放完成");
            }else if (error != null) {
                Logger.log("onCompleted",error.getPlainDescription(true));
            }
        }

        // 会话事件回调接口
        public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {}
        // 开始播放
        public void onSpeakBegin() {
            Logger.log("onSpeakBegin","开始播放");
        }
        // 暂停播放
        public void onSpeakPaused() {
            Logger.log("onSpeakPaused", "暂停播放");
        }

        // 合成进度
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {}
        // 播放进度
        public void onSpeakProgress(int percent, int beginPos, int endPos) {}
        // 恢复播放回调接口
        public void onSpeakResumed() {
            Logger.log("onSpeakResumed","继续播放");
        }
    };
}

/*
 * Constants for Baidu text-to-speech setup: voice gender codes, file names of offline text and
 * speech model resources, and the synthesis mode. Fields of an interface are implicitly public
 * static final, so these are shared constants with no instance state.
 */
package com.vallenex.innerdriver.utils;

import com.baidu.tts.client.TtsMode;

/**
 * 语音合成--常量
 */

public interface TtsConstants {

    String genderMale = "M"; // 男声
    String genderFemale = "F"; // 女声

    String codeX = "X";
    String codeY = "Y";
    /**
     * This constant is null, so any use of it must allow for a null value.
     */
    String placeholder = null;

    /**
     * 离线资源文件
     */
    String textDataFile = "bd_etts_text.dat";
    String maleModelFile = "bd_etts_common_speech_m15_mand_eng_high_am-mix_v3.0.0_20170505.dat";
    String femaleModelFile = "bd_etts_common_speech_f7_mand_eng_high_am-mix_v3.0.0_20170512.dat";
    String yyjwModelFile = "bd_etts_common_speech_yyjw_mand_eng_high_am-mix_v3.0.0_20170512.dat";
    String asModelFile = "bd_etts_common_speech_as_mand_eng_high_am_v3.0.0_20170516.dat";
    TtsMode ttsMode = TtsMode.MIX;
}

package com.alibaba.speech.audio;

public class LogSwitch {
    /**
     * Logger keeps its own enabled flag; toggling this one does not change Logger.
     */
    public static boolean enabled = true; //the switch of Log output
}

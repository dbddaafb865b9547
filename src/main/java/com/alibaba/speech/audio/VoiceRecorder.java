/*
 * Captures 16 kHz mono 16-bit PCM from the microphone with AudioRecord and streams it to a
 * RecorderCallback on a thread of its own. start builds the recorder, starts it, sets the
 * recording state and launches run. run reads fixed-size frames and hands each to onAudioData and
 * then onVolume, looping while the state stays recording. stop only changes the volatile state, so
 * the loop ends after its current read; run then releases the recorder and calls onStopped and
 * then onFinished.
 */
package com.alibaba.speech.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class VoiceRecorder implements Runnable {


    static final int SAMPLE_RATE = 16000;
    static final int STATE_INIT = 0;
    static final int STATE_READY = 1;
    static final int STATE_RECORDING = 6;
    static final int STATE_STOPPING = 7;
    static final int STATE_ERROR = -1;
    private static final String TAG = "AliSpeechSDK";

    //audio recorder realted params
    private int bufferSize;
    /**
     * 640 bytes is 320 samples at 2 bytes each, which is 20 ms at 16000 Hz.
     */
    int frameSize = 640;

    private RecorderCallback callback;
    private AudioRecord audioRecord;

    /**
     * Written by start and stop on the caller's thread and read by the recording loop, hence
     * volatile.
     */
    private volatile int state;
    private Thread recordThread;


    public VoiceRecorder(RecorderCallback cb) {
        super();
        this.callback = cb;
        state = STATE_INIT;
    }

    private boolean initRecord() {
        synchronized (this) {
            try {
                if (callback != null) {
                    int minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                    // bufferSize starts at 0, so the first call always raises it to AudioRecord's
                    // reported minimum for this format.
                    if (bufferSize < minBufferSize) {
                        this.bufferSize = minBufferSize;
                        Logger.debug(TAG, "Increasing buffer size to " + Integer.toString(bufferSize));
                    }

                    // A recorder left from an earlier run is stopped and released before the new
                    // one replaces it.
                    if (audioRecord != null) {
                        this.releaseRecord();
                    }
                    audioRecord = new AudioRecord(
                            MediaRecorder.AudioSource.MIC,
                            SAMPLE_RATE,
                            AudioFormat.CHANNEL_IN_MONO,
                            AudioFormat.ENCODING_PCM_16BIT,
                            this.bufferSize
                    );

                    // If native init fails, the recorder is released and onError(3) is sent; the
                    // thrown exception then lands in the catch below, so the method returns false.
                    if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                        audioRecord.release();
                        audioRecord = null;
                        callback.onError(3);
                        throw new Exception("AudioRecord initialization failed");
                    }

                    audioRecord.setPositionNotificationPeriod(frameSize);
                } else {
                    Logger.error(TAG, "Error VoiceRecorderCallback = null");
                    return false;
                }
                Logger.info(TAG, "initialize  Record");
                return true;
            } catch (Throwable e) {
                if (e.getMessage() != null) {
                    Logger.error(TAG, getClass().getName() + e.getMessage());
                } else {
                    Logger.error(TAG, getClass().getName() + "Unknown error occured while initializing recording");
                }
                Logger.error("websocket", "recording error");
            }
        }

        return false;
    }

    private void releaseRecord() {
        Logger.info(TAG, "unInitializeRecord");
        synchronized (this) {
            if (audioRecord != null) {
                try {
                    audioRecord.stop();
                    audioRecord.release();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.error(TAG, "mAudioRecorder release error!");
                }
                audioRecord = null;
            }
        }
    }


    public boolean start() {
        if (this.initRecord()) {
            if (audioRecord == null || audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
                Logger.info(TAG, "mAudioRecorder state is : " + String.valueOf(audioRecord.getState()));
                try {
                    audioRecord.stop();
                    audioRecord.startRecording();
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(0);
                    audioRecord = null;
                    return false;
                }
            }

            // The state must read RECORDING before the thread starts; otherwise run would skip its
            // loop and finish at once.
            state = STATE_READY;
            audioRecord.startRecording();
            state = STATE_RECORDING;
            recordThread = new Thread(this);
            recordThread.start();
            return true;
        }
        return false;
    }

    public void stop() {
        // Has no effect unless recording, and returns before the thread has stopped, so onFinished
        // is what marks completion.
        if (state == STATE_RECORDING) {
            state = STATE_STOPPING;
        }
    }

    @Override
    public void run() {
        try {
            callback.onStarted();

            byte[] buf = new byte[frameSize];
            while (state == STATE_RECORDING) {
                int bytesNum = 0;
                bytesNum = audioRecord.read(buf, 0, frameSize);
                // The state is checked again after the blocking read, so a frame read after stop
                // is dropped; non-positive results, including AudioRecord's negative error codes,
                // are skipped.
                if (bytesNum > 0 && state == STATE_RECORDING) {
                    try {
                        callback.onAudioData(buf, bytesNum);
                    } catch (Exception e) {
                        e.toString();
                        // If onAudioData throws, the loop ends but control still falls through to
                        // the release and the stop callbacks.
                        break;
                    }
                    int vol = computeLevel(buf, bytesNum);
                    callback.onVolume(vol);
                }
            }

            releaseRecord();
            callback.onStopped();
            state = STATE_INIT;
            callback.onFinished();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the frame's loudest sample scaled to 0..100: a peak of 32767 gives 32767 >> 7 = 255,
     * and 255 / 2.55 = 100; a peak of 12800 gives 100 / 2.55, truncated to 39.
     */
    private int computeLevel(byte[] buffer, int nByte) {
        int peak = 0;
        for (int i = 0; i < nByte; ) {
            // Samples are read little-endian; a value of 0x8000 or more is negative, and 0xffff -
            // v turns it into a magnitude, so 0xFFFF (-1) becomes 0.
            int v = ((buffer[i] & 0xff) + ((buffer[i + 1] & 0xff) << 8));
            if (v >= 0x8000) {
                v = 0xffff - v;
            }
            peak = Math.max(peak, v);
            i = i + 2;
        }

        //音量规划在0~100之间
        int vol = (int) ((peak >> 7) / 2.55);
        return vol;
    }
}

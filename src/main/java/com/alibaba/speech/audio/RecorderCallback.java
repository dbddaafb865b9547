/*
 * Receives VoiceRecorder's events: start, each audio chunk and its volume, errors, stop and
 * finish.
 */
package com.alibaba.speech.audio;

public interface RecorderCallback {

  void onAudioData(byte[] data, int len);

  void onError(int status);

  void onStopped();

  void onVolume(int db);

  void onStarted();

  void onFinished();
}

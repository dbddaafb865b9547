/*
 * Robolectric tests of the speech library's public calls. The first test feeds a fake full-scale
 * microphone into VoiceRecorder and checks the frame size, the order of callbacks and the reported
 * volume. The second checks that OpusEncoder writes nothing before initCodec, prefixes each frame
 * with its length, and survives a repeated release. The third checks TaskContext's readiness, the
 * clamping of its values and the names of its serialized fields.
 */
package com.alibaba.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.speech.audio.OpusEncoder;
import com.alibaba.speech.audio.RecorderCallback;
import com.alibaba.speech.audio.VoiceRecorder;
import com.alibaba.speech.params.TaskContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

/** The speech library's public calls: record frames, encode them, build the request parameters. */
@RunWith(RobolectricTestRunner.class)
public class SpeechLibraryTest {

    @Test
    public void recorderHandsFullScaleFramesToItsCallback() throws Exception {
        // The microphone gives the loudest 16-bit samples.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = offset; i + 1 < offset + size; i += 2) {
                    data[i] = (byte) 0xff;
                    data[i + 1] = 0x7f;
                }
                return size;
            }
        });
        // Copy-on-write lists are used because the recorder calls back from its own thread while
        // the test thread reads them.
        final List<String> events = new CopyOnWriteArrayList<>();
        final List<Integer> volumes = new CopyOnWriteArrayList<>();
        // Waiting for three frames shows that the recorder keeps reading, not just delivering one
        // buffer.
        final CountDownLatch frames = new CountDownLatch(3);
        final CountDownLatch finished = new CountDownLatch(1);
        VoiceRecorder recorder = new VoiceRecorder(new RecorderCallback() {
            @Override public void onAudioData(byte[] data, int len) {
                // 640 bytes is 320 16-bit samples in each frame.
                assertEquals(640, len);
                frames.countDown();
            }
            @Override public void onError(int status) { events.add("error " + status); }
            @Override public void onStopped() { events.add("stopped"); }
            @Override public void onVolume(int db) { volumes.add(db); }
            @Override public void onStarted() { events.add("started"); }
            @Override public void onFinished() { events.add("finished"); finished.countDown(); }
        });
        assertTrue(recorder.start());
        assertTrue(frames.await(5, TimeUnit.SECONDS));
        recorder.stop();
        assertTrue(finished.await(5, TimeUnit.SECONDS));
        // The callbacks must come as started, stopped, finished, with no error in between.
        assertEquals(java.util.Arrays.asList("started", "stopped", "finished"), events);
        // Full-scale input is expected to map to a volume of 100.
        assertEquals(100, (int) volumes.get(0));
    }

    @Test
    public void encodedFramesStartWithTheirLength() {
        OpusEncoder encoder = new OpusEncoder();
        byte[] out = new byte[200];
        short[] samples = new short[320];
        // Before initCodec, encode writes nothing and returns 0.
        assertEquals(0, encoder.encode(samples, 0, samples.length, out));
        assertTrue(encoder.initCodec(true));
        int n = encoder.encode(samples, 0, samples.length, out);
        assertTrue(n > 1);
        // For a return of n, the first byte holds n - 1, the length of the rest of the frame; the
        // mask reads that byte as unsigned.
        assertEquals(n - 1, out[0] & 0xff);
        encoder.release();
        // Calling release twice must not throw, and the encoder reports itself not ready
        // afterwards.
        encoder.release();
        assertFalse(encoder.isEncoderReady());
    }

    @Test
    public void taskContextClampsAndSerializesItsParameters() {
        TaskContext context = new TaskContext();
        // A new context is not ready; it becomes ready once the settings below are made.
        assertFalse(context.getReady());
        context.setCodec("opu");
        // 800 and -5 are out of range on purpose; the serialized options show them clamped to 500
        // and 0.
        context.setSpeed(800);
        context.setVolume(-5);
        context.setLanguage("zh-cn");
        assertTrue(context.getReady());
        JSONObject json = JSON.parseObject(JSON.toJSONString(context));
        JSONObject options = json.getJSONObject("params").getJSONObject("recognitionOptions");
        assertEquals(500, options.getIntValue("speed"));
        assertEquals(0, options.getIntValue("volume"));
        assertEquals("opu", json.getJSONObject("params").getJSONObject("serviceParams").getString("codec"));
        // The generated task id is 32 characters long.
        assertEquals(32, json.getString("taskId").length());
        // The language is not serialized as a top-level field.
        assertNull(json.get("language"));
    }
}

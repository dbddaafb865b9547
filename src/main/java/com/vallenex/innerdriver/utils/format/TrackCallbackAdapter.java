package com.vallenex.innerdriver.utils.format;

public class TrackCallbackAdapter
        implements com.amap.api.track.d_2 {
    @Override
    public void a(int i, String s) {
    }

    @Override
    public void b(int i, String s) {
    }

    @Override
    public void c(int i, String s) {
    }

    @Override
    public void d(int i, String s) {
    }

    @Override
    public void e(int i, String s) {
    }

    public static interface ValueCallback {
        void onResult(long value);
    }

}

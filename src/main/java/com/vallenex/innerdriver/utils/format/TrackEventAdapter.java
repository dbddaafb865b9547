package com.vallenex.innerdriver.utils.format;

public class TrackEventAdapter implements com.amap.api.track.a.b.l {
    @Override
    public void a(com.amap.api.track.a.b.g response) {

    }

    @Override
    public void a(com.amap.api.track.a.b.k response) {

    }

    @Override
    public void a(com.amap.api.track.a.b.m response) {

    }

    @Override
    public void a(com.amap.api.track.a.b.q response) {

    }

    @Override
    public void a(com.amap.api.track.a.b.b_2 response) {

    }

    @Override
    public void a(com.amap.api.track.a.b.d_2 response) {

    }

    @Override
    public void a(com.amap.api.track.a.b.o response) {

    }

    @Override
    public void a(com.amap.api.track.a.b.i response) {

    }
}

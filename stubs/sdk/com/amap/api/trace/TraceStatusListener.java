// Stand-in for the AMap trace SDK's TraceStatusListener (the app never implements it).
package com.amap.api.trace;

public interface TraceStatusListener {
}

// Stand-in for TinkerPatch: there is no patch server, so a patch check finds nothing to apply.
package com.tinkerpatch.sdk;

public class TinkerPatch {
    private static final TinkerPatch instance = new TinkerPatch();

    private TinkerPatch() {
    }

    public static TinkerPatch with() {
        return instance;
    }

    public TinkerPatch fetchPatchUpdate(boolean immediately) {
        return this;
    }
}

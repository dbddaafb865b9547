// Stand-in for Hyphenate chat's EMGroupManager: the app uses no chat groups, so there are none to load.
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    public void loadAllGroups() {
    }
}

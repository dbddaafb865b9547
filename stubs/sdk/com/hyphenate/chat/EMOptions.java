// Stand-in for Hyphenate chat's EMOptions: the app passes the defaults, and the in-memory client has nothing to set.
package com.hyphenate.chat;

public class EMOptions {
}

// Stand-in for Umeng share's SHARE_MEDIA: the platforms the app shares to, each with the app that takes the share.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("weixin", "com.tencent.mm"),
    WEIXIN_CIRCLE("weixin_circle", "com.tencent.mm"),
    QQ("qq", "com.tencent.mobileqq");

    private final String name;
    private final String packageName;

    SHARE_MEDIA(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }
}

package com.vallenex.innerdriver.utils.whitelist;

/**
 * One page of a vendor's keep-alive guide: a picture (0 for none) and its text.
 */
public class WhiteListGuideItem {

    private final int imageRes;
    private final String message;

    public WhiteListGuideItem(int imageRes, String message) {
        this.imageRes = imageRes;
        this.message = message;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getMessage() {
        return message;
    }
}

package com.vallenex.innerdriver.model.bean;

import java.io.Serializable;

/**
 * Link of the driver recommendation page (reply 10084).
 */
public class ShareInfo implements Serializable {

    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}

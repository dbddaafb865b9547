/*
 * Plain bean for one car brand: id, display name, initials, a type code and a key string.
 * HotCarAdapter reads only its name.
 */
package com.vallenex.innerdriver.model;

import java.io.Serializable;

/**
 * Car brand (replies 10063, 10064), grouped by its initial letter.
 */
public class TrademarkItem implements Serializable {

    private String id;
    private String name;
    /**
     * Kept as given; this class does no grouping or sorting by it.
     */
    private String initials;
    /**
     * An int code that reads 0 when unset; key below is a separate string that this class never
     * relates to id.
     */
    private int type;
    private String key;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInitials() {
        return initials;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}

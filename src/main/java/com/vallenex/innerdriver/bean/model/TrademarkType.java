/*
 * Single-field bean for a car model's display name; the name is null until set.
 */
package com.vallenex.innerdriver.bean.model;

import java.io.Serializable;

/**
 * Car model of a brand (reply 10065).
 */
public class TrademarkType implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

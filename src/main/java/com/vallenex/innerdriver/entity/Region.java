/*
 * Two-string bean for a region entry; the fields keep their underscores, so the accessors are
 * getRegion_id and getRegion_name, and the id is text, not a number.
 */
package com.vallenex.innerdriver.entity;

import java.io.Serializable;

/**
 * Province, city or county (replies 10019, 10028, 10029).
 */
public class Region implements Serializable {

    private String region_id;
    private String region_name;

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }
}

/*
 * Serializable record of an app release's id, number, download URL, release text, time, type,
 * status and minor version, filled and read only through plain accessors.
 */
package com.vallenex.innerdriver.entity;

import java.io.Serializable;

public class VersionInfo implements Serializable {
    private String id;

    private String andriod_num;
    private String andriod_url;


    public int getAndriodMinorVersion() {
        return andriodMinorVersion;
    }

    public void setAndriodMinorVersion(int andriodMinorVersion) {
        this.andriodMinorVersion = andriodMinorVersion;
    }

    /**
     * The only numeric field, an int starting at 0; andriod_num is text, so any numeric comparison
     * on it requires parsing first.
     */
    private int andriodMinorVersion;

    @Override
    public String toString() {
        // Labels its output VersionModel and lists every String field but not andriodMinorVersion;
        // each value is wrapped in single quotes, so a null field prints as 'null'.
        return "VersionModel{" +
                "id='" + id + '\'' +
                ", andriod_num='" + andriod_num + '\'' +
                ", andriod_url='" + andriod_url + '\'' +
                ", andriod_content='" + andriod_content + '\'' +
                ", time='" + time + '\'' +
                ", type='" + type + '\'' +
                ", andriod_status='" + andriod_status + '\'' +
                '}';
    }

    private String andriod_content;
    private String time;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAndriod_num() {
        return andriod_num;
    }

    public void setAndriod_num(String andriod_num) {
        this.andriod_num = andriod_num;
    }

    public String getAndriod_url() {
        return andriod_url;
    }

    public void setAndriod_url(String andriod_url) {
        this.andriod_url = andriod_url;
    }

    public String getAndriod_content() {
        return andriod_content;
    }

    public void setAndriod_content(String andriod_content) {
        this.andriod_content = andriod_content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAndriod_status() {
        return andriod_status;
    }

    public void setAndriod_status(String andriod_status) {
        this.andriod_status = andriod_status;
    }

    /**
     * Declared after its accessors, which Java permits; like the other strings it is null until
     * set.
     */
    private String andriod_status;


}

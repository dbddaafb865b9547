/*
 * Holds a chat account as three plain strings, username, password and application name, with one
 * getter and setter pair per field and no checks; an unset field reads as null. IntercityOrder2
 * embeds one as its easeMob field.
 */
package com.vallenex.innerdriver.bean.account;

import java.io.Serializable;

/**
 * Chat account of the driver (reply 10040).
 */
public class AccountInfo implements Serializable {

    private String username;
    private String password;
    private String applicationName;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }
}

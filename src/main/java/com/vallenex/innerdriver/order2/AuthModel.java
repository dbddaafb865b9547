/*
 * Holds a single auth status string.
 */
package com.vallenex.innerdriver.order2;

import java.io.Serializable;

public class AuthModel implements Serializable {
    private String auth_status;

    @Override
    public String toString() {
        // Prints the status in quotes: a status of "1" gives AuthModel{auth_status='1'}, and null
        // prints as 'null'.
        return "AuthModel{" +
                "auth_status='" + auth_status + '\'' +
                '}';
    }

    public String getAuth_status() {
        return auth_status;
    }

    public void setAuth_status(String auth_status) {
        this.auth_status = auth_status;
    }
}

/*
 * A Serializable holder for a withdrawal account's numeric id and account string; its private
 * fields are reached only through the getters and setters.
 */
package com.vallenex.innerdriver.wallet;

import java.io.Serializable;

/**
 * Default withdrawal account (reply 10077).
 */
public class PayAccount implements Serializable {

    private int id;
    private String withdrawAccount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWithdrawAccount() {
        return withdrawAccount;
    }

    public void setWithdrawAccount(String withdrawAccount) {
        this.withdrawAccount = withdrawAccount;
    }
}

/*
 * Plain bean for one bank entry: a numeric id, a display name and a picture value. The id is a
 * primitive int, so an absent id reads as 0 rather than null.
 */
package com.vallenex.innerdriver.bean.bank;

import java.io.Serializable;

/**
 * Bank that a card can be bound to (reply 20008).
 */
public class BankCard implements Serializable {

    private int id;
    private String bankName;
    private String bankPic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankPic() {
        return bankPic;
    }

    public void setBankPic(String bankPic) {
        this.bankPic = bankPic;
    }
}

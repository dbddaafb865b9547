package com.vallenex.innerdriver.bean.particulars;

import java.io.Serializable;

/**
 * One line of the income statement (reply 20004): an order's income or a withdrawal.
 */
public class IncomeParticular implements Serializable {

    private int id;
    /** 1 order income, 2 withdrawal. */
    private int type;
    private String title;
    /** In fen; negative for money going out. */
    private int money;
    /** yyyy-MM-dd HH:mm */
    private String addTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
}

/*
 * Serializable wallet snapshot for one driver: eight int amounts and ids with plain accessors.
 * Unset fields read 0, so a missing value looks the same as a zero amount. No field is computed
 * from another, and nothing here keeps balance, the freezes and withdrawing consistent.
 */
package com.vallenex.innerdriver.wallet;

import com.vallenex.innerdriver.base.BaseModel;

public class WalletAccount extends BaseModel{
    /**
     * Whole numbers only; setters accept any int, negatives included, and any unit is set by
     * whoever fills the object.
     */
    private int balance;
    private int award;
    private int driverId;
    /**
     * freeze, exceptionFreeze and withdrawing are separate counters; none is added to or
     * subtracted from balance here.
     */
    private int freeze;
    private int id;
    private int money;
//    异常账号冻结
    private int exceptionFreeze;
//    提现冻结
    private int withdrawing;

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getAward() {
        return award;
    }

    public void setAward(int award) {
        this.award = award;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public int getFreeze() {
        return freeze;
    }

    public void setFreeze(int freeze) {
        this.freeze = freeze;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getExceptionFreeze() {
        return exceptionFreeze;
    }

    public void setExceptionFreeze(int exceptionFreeze) {
        this.exceptionFreeze = exceptionFreeze;
    }

    public int getWithdrawing() {
        return withdrawing;
    }

    public void setWithdrawing(int withdrawing) {
        this.withdrawing = withdrawing;
    }
}

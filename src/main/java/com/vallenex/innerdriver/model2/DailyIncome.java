/*
 * Holds one day's income row for a driver: income, finished order count, completion time and
 * online time, plus the day as month-day and weekday strings. It also carries isExpand, a view
 * flag with no link to the income data, so the same object can drive an expandable list row.
 */
package com.vallenex.innerdriver.model2;

import com.vallenex.innerdriver.base.BaseModel;

/**
 * 功能:每日明细
 */

public class DailyIncome extends BaseModel {

    /**
     * Whole-number income; if never set it reads 0, which looks the same as a day that really
     * earned nothing.
     */
    private int income;
    private int driverId;
    /**
     * sign用于判断是否展开
     */
    private boolean isExpand = false;
    private String monthDay;
    /**
     * 日期格式为周
     */
    private String weekDay;
    private int completeOrderCount;
    private String completeTime;
    private int onlineTime;

    /**
     * This accessor pair makes the bean property expand, not isExpand.
     */
    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public String getMonthDay() {
        return monthDay;
    }

    public void setMonthDay(String monthDay) {
        this.monthDay = monthDay;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    public int getCompleteOrderCount() {
        return completeOrderCount;
    }

    public void setCompleteOrderCount(int completeOrderCount) {
        this.completeOrderCount = completeOrderCount;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public int getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(int onlineTime) {
        this.onlineTime = onlineTime;
    }
}

/*
 * One dated service-score point: the date stays a String and the score a float, which reads 0.0
 * until setServiceScore runs.
 */
package com.vallenex.innerdriver.history;

import java.io.Serializable;

public class ServiceScoreEntry implements Serializable {

    private String date; // 日期
    private float serviceScore; // 服务分（单独一条数据）

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public float getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(float serviceScore) {
        this.serviceScore = serviceScore;
    }

}

/*
 * Holds an average score, a count of scores and a list of per-day entries. averageScore is a
 * String, so it must be parsed before any arithmetic, while scoreNum reads 0 when unset.
 */
package com.vallenex.innerdriver.history;

import java.io.Serializable;
import java.util.List;

/**
 * Service score history (part of reply 10059).
 */
public class ServiceScoreHistory implements Serializable {

    private String averageScore;
    private int scoreNum;
    /**
     * Stored as the reference passed to the setter, not copied, and null until set, so code
     * iterating it needs a null check.
     */
    private List<ServiceScoreEntry> serviceEveryDayData;

    public String getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(String averageScore) {
        this.averageScore = averageScore;
    }

    public int getScoreNum() {
        return scoreNum;
    }

    public void setScoreNum(int scoreNum) {
        this.scoreNum = scoreNum;
    }

    public List<ServiceScoreEntry> getServiceEveryDayData() {
        return serviceEveryDayData;
    }

    public void setServiceEveryDayData(List<ServiceScoreEntry> serviceEveryDayData) {
        this.serviceEveryDayData = serviceEveryDayData;
    }
}

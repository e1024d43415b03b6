/*
 * Carries three string values, retribution, score and sum, as a Serializable holder; because all
 * three are strings, any arithmetic on them needs parsing first, which fails on null or
 * non-numeric text.
 */
package com.garvora.tikbee.bean;

import java.io.Serializable;

public class ScoreBean implements Serializable {

    private String retribution;
    private String score;
    private String sum;

    public String getRetribution() {
        return retribution;
    }

    public String getScore() {
        return score;
    }

    public String getSum() {
        return sum;
    }

    public void setRetribution(String retribution) {
        this.retribution = retribution;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }
}

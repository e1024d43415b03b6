/*
 * Serializable holder that pairs a score string with a list of AmerceBean entries. toString prints
 * both, and the list is printed through each entry's own toString.
 */
package com.garvora.tikbee.bean;

import java.io.Serializable;
import java.util.List;

public class Amerce2Bean implements Serializable {
    private List<AmerceBean> fineVOs;
    private String score;

    public List<AmerceBean> getFineVOs() {
        return fineVOs;
    }

    public String getScore() {
        return score;
    }

    public void setFineVOs(List<AmerceBean> fineVOs) {
        this.fineVOs = fineVOs;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Fields are printed as they are, so a null list shows as "null".
     */
    @Override
    public String toString() {
        return "Amerce2Bean{" +
                "score='" + score + '\'' +
                ", fineVOs=" + fineVOs +
                '}';
    }
}

/*
 * Serializable summary of comments. It holds counts and averages for the overall rating plus a
 * list of CommentContents entries, each with text, labels, an author name, a photo and a star
 * value. The numbers use boxed types, so any of them can be null when unset, and totalComment is
 * text. No accessor computes or checks values.
 */
package com.garvora.tikbee.bean;

import java.io.Serializable;
import java.util.List;

public class CommentBean implements Serializable {
    /**
     * averageVal is an Integer and avgVal is a Float. They are separate fields, and neither is
     * derived from the other or from the list.
     */
    private Integer averageVal;
    private Float avgVal;
    /**
     * Null rather than empty when never set, so check it before iterating.
     */
    private List<CommentContents> commentContents;
    private Integer negativeVal;
    private Integer praiseVal;
    /**
     * This is a string, so it is never checked against the size of commentContents.
     */
    private String totalComment;

    public Integer getAverageVal() {
        return averageVal;
    }

    public Float getAvgVal() {
        return avgVal;
    }

    public List<CommentContents> getCommentContents() {
        return commentContents;
    }

    public Integer getNegativeVal() {
        return negativeVal;
    }

    public Integer getPraiseVal() {
        return praiseVal;
    }

    public String getTotalComment() {
        return totalComment;
    }

    public void setAverageVal(Integer averageVal) {
        this.averageVal = averageVal;
    }

    public void setAvgVal(Float avgVal) {
        this.avgVal = avgVal;
    }

    public void setCommentContents(List<CommentContents> commentContents) {
        this.commentContents = commentContents;
    }

    public void setNegativeVal(Integer negativeVal) {
        this.negativeVal = negativeVal;
    }

    public void setPraiseVal(Integer praiseVal) {
        this.praiseVal = praiseVal;
    }

    public void setTotalComment(String totalComment) {
        this.totalComment = totalComment;
    }


    /**
     * Static nested class, so entries can be created without an outer CommentBean. It is
     * serializable on its own.
     */
    public static class CommentContents implements Serializable {
        private String content;
        private String labels;
        private String name;
        private String photo;
        /**
         * A Float, so fractional values such as 4.5 can be held. It is null when unset.
         */
        private Float star;

        public String getContent() {
            return content;
        }

        public String getLabels() {
            return labels;
        }

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public Float getStar() {
            return star;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setLabels(String labels) {
            this.labels = labels;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setStar(Float star) {
            this.star = star;
        }
    }

}

/*
 * Holds a history result made of a total, kept as text, and a list of Vo records. Each record
 * carries an amount, a creation time, a description, an id, a merchant name, a photo reference and
 * a type. Both classes are plain mutable holders with one getter and setter per field. Vo also
 * implements Serializable so the list can be serialized along with the outer object.
 */
package com.garvora.tikbee.bean;

import java.io.Serializable;
import java.util.List;

public class OrderHistoryBean implements Serializable {


    /**
     * Stored as text and never compared with vo.size(), so the two can disagree.
     */
    private String total;

    private List<Vo> vo;

    public String getTotal() {
        return total;
    }

    public List<Vo> getVo() {
        return vo;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setVo(List<Vo> vo) {
        this.vo = vo;
    }

    public static class Vo implements Serializable {

        private String amount;

        /**
         * Boxed Long, null when absent; the class fixes no time unit.
         */
        private Long createTime;

        private String description;

        private String id;

        private String merchantName;

        private String photo;

        /**
         * Boxed Integer, so null and 0 are distinct states.
         */
        private Integer type;

        public String getAmount() {
            return amount;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getPhoto() {
            return photo;
        }

        public Integer getType() {
            return type;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }
}

/*
 * Holds a total amount string and a list of RecordBean entries, each with its own amount, Long
 * createTime, nickname and photo.
 */
package com.garvora.tikbee.bean;

import java.io.Serializable;
import java.util.List;

public class RewardBean implements Serializable {

    /**
     * The top-level amount is set independently of the records. Nothing here sums the RecordBean
     * amounts, so the two values are only consistent if whoever fills the bean makes them so.
     */
    private String amount;
    private List<RecordBean> list;

    public String getAmount() {
        return amount;
    }

    public List<RecordBean> getList() {
        return list;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setList(List<RecordBean> list) {
        this.list = list;
    }

    public static class RecordBean {
        private String amount;
        /**
         * createTime is a boxed Long, so unboxing it while it is unset throws
         * NullPointerException.
         */
        private Long createTime;
        private String nickName;
        private String photo;

        public String getAmount() {
            return amount;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhoto() {
            return photo;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}

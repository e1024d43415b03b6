package com.garvora.tikbee.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Grab rules (v1/riderUser/getGrabDetail): titled rows and a tip shown under them.
 */
public class GrabDetailBean implements Serializable {

    private List<DataListBean> dataList;
    private String tip;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public String getTip() {
        return tip;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * One row of the grab rules: a title and its value.
     */
    public static class DataListBean implements Serializable {

        private String title;
        private String value;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}

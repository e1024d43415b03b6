/*
 * Carries one merchant position (id, name and a coordinate pair, all as text) together with a list
 * of Ulocation entries. Each Ulocation pairs an order id, a pick code and a status with its own
 * coordinate pair. It is a plain mutable holder with no computation, and no coordinate is parsed
 * here, so callers must convert mlat, mlng, ulat and ulng before using them as numbers.
 */
package com.garvora.tikbee.bean;

import java.io.Serializable;
import java.util.List;

public class PositionInfoBean implements Serializable {


    private String mid;
    private String mlat;
    private String mlng;
    private String mname;
    /**
     * Null until set; the getter returns the stored list itself, so changes through it alter this
     * bean.
     */
    private List<Ulocation> ulocation;

    public String getMid() {
        return mid;
    }

    public String getMlat() {
        return mlat;
    }

    public String getMlng() {
        return mlng;
    }

    public String getMname() {
        return mname;
    }

    public List<Ulocation> getUlocation() {
        return ulocation;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setMlat(String mlat) {
        this.mlat = mlat;
    }

    public void setMlng(String mlng) {
        this.mlng = mlng;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public void setUlocation(List<Ulocation> ulocation) {
        this.ulocation = ulocation;
    }

    /**
     * One order-linked location entry. Every field is a String, and nothing here checks that
     * orderId or the coordinates are present.
     */
    public static class Ulocation implements Serializable {
        private String id;

        private String orderId;

        private String pickCode;

        private String status;

        /**
         * Text coordinates, kept separate from the merchant pair mlat and mlng on the outer class.
         */
        private String ulat;

        private String ulng;

        public String getId() {
            return id;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPickCode() {
            return pickCode;
        }

        public String getStatus() {
            return status;
        }

        public String getUlat() {
            return ulat;
        }

        public String getUlng() {
            return ulng;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPickCode(String pickCode) {
            this.pickCode = pickCode;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUlat(String ulat) {
            this.ulat = ulat;
        }

        public void setUlng(String ulng) {
            this.ulng = ulng;
        }
    }
}

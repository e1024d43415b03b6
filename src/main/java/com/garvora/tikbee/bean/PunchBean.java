/*
 * Holds one record made of a code with its description, two example-video strings and two
 * CheckBean entries, one in startItem and one in stopItem, each carrying its own times, status,
 * address, video strings and latlat/lng values. Every value is stored and returned unchanged
 * through plain getters and setters, with no checks or derived values. Any field stays null until
 * its setter runs.
 */
package com.garvora.tikbee.bean;

public class PunchBean {

    private String code;
    private String codeDesc;
    /**
     * startItem and stopItem share the CheckBean type, so code reading either entry can use the
     * same getters. Either may be null when it has not been set.
     */
    private CheckBean startItem;
    private CheckBean stopItem;
    private String exampleVideo;
    private String exampleVideoPre;

    public String getCode() {
        return code;
    }

    public String getCodeDesc() {
        return codeDesc;
    }

    public String getExampleVideo() {
        return exampleVideo;
    }

    public String getExampleVideoPre() {
        return exampleVideoPre;
    }

    public CheckBean getStartItem() {
        return startItem;
    }

    public CheckBean getStopItem() {
        return stopItem;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeDesc(String codeDesc) {
        this.codeDesc = codeDesc;
    }

    public void setExampleVideo(String exampleVideo) {
        this.exampleVideo = exampleVideo;
    }

    public void setExampleVideoPre(String exampleVideoPre) {
        this.exampleVideoPre = exampleVideoPre;
    }

    public void setStartItem(CheckBean startItem) {
        this.startItem = startItem;
    }

    public void setStopItem(CheckBean stopItem) {
        this.stopItem = stopItem;
    }

    /**
     * Static nested, so a CheckBean can be built with new PunchBean.CheckBean() without any
     * PunchBean instance. The same object could even be set as both startItem and stopItem, in
     * which case a change through one is seen through the other.
     */
    public static class CheckBean {
        private String checkTime;
        private String checkStatus;
        private String checkStatusDesc;
        private String address;
        private String clockTime;
        private String clockVideo;
        private String clockVideoPre;
        /**
         * latlat and lng are kept as String, so any numeric use must parse them first. A value
         * such as "30.5" needs Double.parseDouble, which throws on null or non-numeric text.
         */
        private String latlat;
        private String lng;

        public String getAddress() {
            return address;
        }

        public String getCheckStatus() {
            return checkStatus;
        }

        public String getCheckStatusDesc() {
            return checkStatusDesc;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public String getClockTime() {
            return clockTime;
        }

        public String getClockVideo() {
            return clockVideo;
        }

        public String getClockVideoPre() {
            return clockVideoPre;
        }

        public String getLatlat() {
            return latlat;
        }

        public String getLng() {
            return lng;
        }

        public void setAddress(String address) {
            this.address = address;
        }


        public void setCheckStatus(String checkStatus) {
            this.checkStatus = checkStatus;
        }

        public void setCheckStatusDesc(String checkStatusDesc) {
            this.checkStatusDesc = checkStatusDesc;
        }

        public void setCheckTime(String checkTime) {
            this.checkTime = checkTime;
        }

        public void setClockTime(String clockTime) {
            this.clockTime = clockTime;
        }

        public void setClockVideo(String clockVideo) {
            this.clockVideo = clockVideo;
        }

        public void setClockVideoPre(String clockVideoPre) {
            this.clockVideoPre = clockVideoPre;
        }

        public void setLatlat(String latlat) {
            this.latlat = latlat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }
}

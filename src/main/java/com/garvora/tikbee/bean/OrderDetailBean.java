/*
 * Holds the full detail of one order: addresses, coordinate pairs, contact numbers, fee amounts,
 * goods lines and a fee breakdown. It is a mutable holder whose getters and setters each read or
 * write one field, so there is no shared state and no required call order. Three display helpers
 * are the exception: they map the credit code to a drawable id, a color int and a string id. The
 * nested OrderItems, TagListBean, FeeItems and SubItems form a tree, with orderItems holding tag
 * lists and feeItems holding sub-items. Fields never set stay null, 0 or false.
 */
package com.garvora.tikbee.bean;

import android.graphics.Color;

import com.google.gson.annotations.Expose;
import com.garvora.tikbee.R;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks every non-transient field, so the nested types below also implement
 * Serializable. The lists stored in feeItems and orderItems must be serializable List
 * implementations, or writing the object throws NotSerializableException.
 */
public class OrderDetailBean implements Serializable {


    private String areaDetailed;
    private String areaName;
    private String countDown;
    private String id;
    /**
     * Coordinates are kept as text and nothing in this class parses them, so a blank or
     * non-numeric value passes through unchanged to whatever reads it.
     */
    private String mapLat;
    private String mapLng;
    private String mchEmpId;
    /**
     * A second coordinate pair, stored apart from mapLat and mapLng; no code here relates or
     * compares the two pairs.
     */
    private String mchLat;
    private String mchLng;
    private String pickupCode;
    private String remarks;
    private String riderRemarks;
    private String sysEstimateTime;
    private String uid;
    private String status;
    private String orderTime;
    private String consignee;
    private String phone;
    /**
     * Backs two accessor pairs, getEphone/setEphone and getePhone/setePhone, so a write through
     * either pair is visible through both.
     */
    private String ephone;
    private String lockUUID;
    private String merchantBranchName;
    private String merchantAddress;
    private String merchantPhone;
    private String estimate;
    /**
     * A primitive that defaults to 0 when never set, so a count of zero cannot be told apart from
     * a missing value.
     */
    private int goodsNum;
    private String goodsTypes;
    /**
     * Kept as a String while most fee amounts below are Number, so callers must parse it before
     * doing arithmetic.
     */
    private String subtotal;
    private String address;
    private String cancelType;
    /**
     * The fees typed as Number accept any numeric subclass. Callers need intValue() or
     * doubleValue() to use them and a null check first, because unset values stay null.
     */
    private Number tipFee;
    private Number subsidyFee;
    private Number totalFee;
    private String saasRemake;
    private Number periodFee;
    private Number crossStoreFee;
    private Number weatherFee;
    private Number freightFee;
    /**
     * These two fee amounts are Strings, unlike the Number fees around them, and are stored
     * exactly as given.
     */
    private String complaintFee;
    private String timeOutFee;
    private Number overweightFee;
    private Number festivalFee;
    private Number weight;
    private String appUserId;
    /**
     * Boxed Long, so an absent time is null rather than 0; unboxing it into a long while null
     * throws NullPointerException.
     */
    private Long successTime;
    /**
     * Primitive, so it defaults to false. Its setter is named setFictitious without the "is", and
     * its getter is isFictitious().
     */
    private boolean isFictitious;
    private boolean isMacaoPhone;
    /**
     * Boxed Boolean with three states: null, true and false. Using getUrgeFlag() directly in an if
     * or assigning it to a boolean throws NullPointerException when it is null.
     */
    private Boolean urgeFlag;

    private String userRegionName;
    private String mchRegionName;
    private String mchImage;
    private String userRegionImage;
    /**
     * Primitive int that defaults to 0 when unset.
     */
    private int sex;
    /**
     * The only input to getStatusBackground, getStatusColor and getStatusText. It is matched as an
     * exact, case-sensitive string against "1" to "5", so " 1" or "01" match nothing.
     */
    private String credit;
    private String description;
    private String shippingPlanTypeDesc;
    /**
     * Both lists stay null until set. The getters return the stored reference itself, so changing
     * the returned list changes this bean.
     */
    private List<FeeItems> feeItems;
    private List<OrderItems> orderItems;
    private String images;
    /**
     * Primitive int that defaults to 0 when unset.
     */
    private int type;

    public String getAddress() {
        return address;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public String getAreaDetailed() {
        return areaDetailed;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCancelType() {
        return cancelType;
    }

    public String getComplaintFee() {
        return complaintFee;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getCountDown() {
        return countDown;
    }

    public String getCredit() {
        return credit;
    }

    public Number getCrossStoreFee() {
        return crossStoreFee;
    }

    public String getDescription() {
        return description;
    }

    public String getEphone() {
        return ephone;
    }

    public String getEstimate() {
        return estimate;
    }

    public List<FeeItems> getFeeItems() {
        return feeItems;
    }

    public Number getFestivalFee() {
        return festivalFee;
    }

    public Number getFreightFee() {
        return freightFee;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public String getGoodsTypes() {
        return goodsTypes;
    }

    public String getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    public String getLockUUID() {
        return lockUUID;
    }

    public String getMapLat() {
        return mapLat;
    }

    public String getMapLng() {
        return mapLng;
    }

    public String getMchEmpId() {
        return mchEmpId;
    }

    public String getMchImage() {
        return mchImage;
    }

    public String getMchLat() {
        return mchLat;
    }

    public String getMchLng() {
        return mchLng;
    }

    public String getMchRegionName() {
        return mchRegionName;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public String getMerchantBranchName() {
        return merchantBranchName;
    }

    public String getMerchantPhone() {
        return merchantPhone;
    }

    public List<OrderItems> getOrderItems() {
        return orderItems;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public Number getOverweightFee() {
        return overweightFee;
    }

    public Number getPeriodFee() {
        return periodFee;
    }

    public String getPhone() {
        return phone;
    }

    public String getPickupCode() {
        return pickupCode;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRiderRemarks() {
        return riderRemarks;
    }

    public String getSaasRemake() {
        return saasRemake;
    }

    public int getSex() {
        return sex;
    }

    public String getShippingPlanTypeDesc() {
        return shippingPlanTypeDesc;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns a drawable resource id for credit. The null check is needed because switching on a
     * null String throws NullPointerException. Null and unmatched values such as "0" or "6" fall
     * through to status_three, the same drawable as "3".
     */
    public int getStatusBackground() {
        if (credit != null) {
            switch (credit) {
                case "1":
                    return R.drawable.status_vip;
                case "2":
                    return R.drawable.status_two;
                case "3":
                    return R.drawable.status_three;
                case "4":
                    return R.drawable.status_four;
                case "5":
                    return R.drawable.status_five;
            }
        }
        return R.drawable.status_three;

    }

    /**
     * Returns an ARGB color int, parsing a fixed hex string on every call. Unlike the other two
     * helpers, it tells null apart from an unmatched value. For example, credit "7" gets the same
     * color as "3", while null credit gets a color none of the cases use.
     */
    public int getStatusColor() {
        if (credit != null) {
            switch (credit) {
                case "1":
                    return Color.parseColor("#3b4af6");
                case "2":
                    return Color.parseColor("#17bd42");
                case "3":
                    return Color.parseColor("#EFEFEF");
                case "4":
                    return Color.parseColor("#fe012c");
                case "5":
                    return Color.parseColor("#1a1a1a");
            }
            // Reached only when credit is non-null but not "1" to "5".
            return Color.parseColor("#EFEFEF");
        }
        // Reached only when credit is null.
        return Color.parseColor("#ff8227");
    }

    /**
     * Returns a string resource id, not text; the caller must resolve it, for example through
     * Context.getString. Null and unmatched credit both give status_three.
     */
    public int getStatusText() {
        if (credit != null) {
            switch (credit) {
                case "1":
                    return R.string.status_one;
                case "2":
                    return R.string.status_two;
                case "3":
                    return R.string.status_three;
                case "4":
                    return R.string.status_four;
                case "5":
                    return R.string.status_five;
            }
        }
        return R.string.status_three;
    }

    public Number getSubsidyFee() {
        return subsidyFee;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public Long getSuccessTime() {
        return successTime;
    }

    public String getSysEstimateTime() {
        return sysEstimateTime;
    }

    public String getTimeOutFee() {
        return timeOutFee;
    }

    public Number getTipFee() {
        return tipFee;
    }

    public Number getTotalFee() {
        return totalFee;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public Boolean getUrgeFlag() {
        return urgeFlag;
    }

    public String getUserRegionImage() {
        return userRegionImage;
    }

    public String getUserRegionName() {
        return userRegionName;
    }

    public Number getWeatherFee() {
        return weatherFee;
    }

    public Number getWeight() {
        return weight;
    }

    /**
     * Second getter for the same ephone field that getEphone returns.
     */
    public String getePhone() {
        return ephone;
    }

    public boolean isFictitious() {
        return isFictitious;
    }

    public boolean isMacaoPhone() {
        return isMacaoPhone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public void setAreaDetailed(String areaDetailed) {
        this.areaDetailed = areaDetailed;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCancelType(String cancelType) {
        this.cancelType = cancelType;
    }

    public void setComplaintFee(String complaintFee) {
        this.complaintFee = complaintFee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setCrossStoreFee(Number crossStoreFee) {
        this.crossStoreFee = crossStoreFee;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEphone(String ephone) {
        this.ephone = ephone;
    }

    public void setEstimate(String estimate) {
        this.estimate = estimate;
    }

    public void setFeeItems(List<FeeItems> feeItems) {
        this.feeItems = feeItems;
    }

    public void setFestivalFee(Number festivalFee) {
        this.festivalFee = festivalFee;
    }

    public void setFictitious(boolean fictitious) {
        isFictitious = fictitious;
    }

    public void setFreightFee(Number freightFee) {
        this.freightFee = freightFee;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setGoodsTypes(String goodsTypes) {
        this.goodsTypes = goodsTypes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setLockUUID(String lockUUID) {
        this.lockUUID = lockUUID;
    }

    public void setMacaoPhone(boolean macaoPhone) {
        isMacaoPhone = macaoPhone;
    }

    public void setMapLat(String mapLat) {
        this.mapLat = mapLat;
    }

    public void setMapLng(String mapLng) {
        this.mapLng = mapLng;
    }

    public void setMchEmpId(String mchEmpId) {
        this.mchEmpId = mchEmpId;
    }

    public void setMchImage(String mchImage) {
        this.mchImage = mchImage;
    }

    public void setMchLat(String mchLat) {
        this.mchLat = mchLat;
    }

    public void setMchLng(String mchLng) {
        this.mchLng = mchLng;
    }

    public void setMchRegionName(String mchRegionName) {
        this.mchRegionName = mchRegionName;
    }

    public void setMerchantAddress(String merchantAddress) {
        this.merchantAddress = merchantAddress;
    }

    public void setMerchantBranchName(String merchantBranchName) {
        this.merchantBranchName = merchantBranchName;
    }

    public void setMerchantPhone(String merchantPhone) {
        this.merchantPhone = merchantPhone;
    }

    public void setOrderItems(List<OrderItems> orderItems) {
        this.orderItems = orderItems;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOverweightFee(Number overweightFee) {
        this.overweightFee = overweightFee;
    }

    public void setPeriodFee(Number periodFee) {
        this.periodFee = periodFee;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPickupCode(String pickupCode) {
        this.pickupCode = pickupCode;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRiderRemarks(String riderRemarks) {
        this.riderRemarks = riderRemarks;
    }

    public void setSaasRemake(String saasRemake) {
        this.saasRemake = saasRemake;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setShippingPlanTypeDesc(String shippingPlanTypeDesc) {
        this.shippingPlanTypeDesc = shippingPlanTypeDesc;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubsidyFee(Number subsidyFee) {
        this.subsidyFee = subsidyFee;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public void setSuccessTime(Long successTime) {
        this.successTime = successTime;
    }

    public void setSysEstimateTime(String sysEstimateTime) {
        this.sysEstimateTime = sysEstimateTime;
    }

    public void setTimeOutFee(String timeOutFee) {
        this.timeOutFee = timeOutFee;
    }

    public void setTipFee(Number tipFee) {
        this.tipFee = tipFee;
    }

    public void setTotalFee(Number totalFee) {
        this.totalFee = totalFee;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUrgeFlag(Boolean urgeFlag) {
        this.urgeFlag = urgeFlag;
    }

    public void setUserRegionImage(String userRegionImage) {
        this.userRegionImage = userRegionImage;
    }

    public void setUserRegionName(String userRegionName) {
        this.userRegionName = userRegionName;
    }

    public void setWeatherFee(Number weatherFee) {
        this.weatherFee = weatherFee;
    }

    public void setWeight(Number weight) {
        this.weight = weight;
    }

    /**
     * Writes the same ephone field as setEphone; the later call of the two wins.
     */
    public void setePhone(String ephone) {
        this.ephone = ephone;
    }

    /**
     * One goods line of the order. Counts are boxed Integers that stay null when absent, and
     * monetary amounts are Strings stored as given.
     */
    public static class OrderItems implements Serializable {
        private String backAmount;
        private Integer backCount;
        private String barcode;
        private String cartId;
        private String goodsCover;
        private String goodsId;
        private Integer itemCount;
        @Expose(deserialize = false, serialize = false)
        private boolean isClick;
        private String orderId;
        private String price;
        private String productId;
        private String productName;
        private String specificationName;
        private String totalAmount;
        private String uid;
        private String unit;
        /**
         * Null until set; each entry carries its own colour, name and uid.
         */
        private List<TagListBean> tagList;

        public String getBackAmount() {
            return backAmount;
        }

        public Integer getBackCount() {
            return backCount;
        }

        public String getBarcode() {
            return barcode;
        }

        public String getCartId() {
            return cartId;
        }

        public String getGoodsCover() {
            return goodsCover;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public Integer getItemCount() {
            return itemCount;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPrice() {
            return price;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getSpecificationName() {
            return specificationName;
        }

        public List<TagListBean> getTagList() {
            return tagList;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getUid() {
            return uid;
        }

        public String getUnit() {
            return unit;
        }

        /**
         * Starts false on a new instance and is changed only through setClick.
         */
        public boolean isClick() {
            return isClick;
        }

        public void setBackAmount(String backAmount) {
            this.backAmount = backAmount;
        }

        public void setBackCount(Integer backCount) {
            this.backCount = backCount;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public void setCartId(String cartId) {
            this.cartId = cartId;
        }

        public void setClick(boolean click) {
            isClick = click;
        }

        public void setGoodsCover(String goodsCover) {
            this.goodsCover = goodsCover;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setItemCount(Integer itemCount) {
            this.itemCount = itemCount;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setSpecificationName(String specificationName) {
            this.specificationName = specificationName;
        }

        public void setTagList(List<TagListBean> tagList) {
            this.tagList = tagList;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * A tag attached to a goods line. The colour is stored as raw text, and nothing here parses or
     * checks it.
     */
    public static class TagListBean implements Serializable {

        private String colour;
        private String name;
        private String uid;

        public String getColour() {
            return colour;
        }

        public String getName() {
            return name;
        }

        public String getUid() {
            return uid;
        }

        public void setColour(String colour) {
            this.colour = colour;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * One fee entry. The name, value, desc and type are all kept as text, so value must be parsed
     * for arithmetic, and subItems stays null when the entry has no breakdown.
     */
    public static class FeeItems implements Serializable {
        private String desc;
        private String name;
        private List<SubItems> subItems;
        private String type;
        private String value;

        public String getDesc() {
            return desc;
        }

        public String getName() {
            return name;
        }

        public List<SubItems> getSubItems() {
            return subItems;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSubItems(List<SubItems> subItems) {
            this.subItems = subItems;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * A leaf name/value pair inside a FeeItems breakdown, with no further nesting.
     */
    public static class SubItems implements Serializable {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}

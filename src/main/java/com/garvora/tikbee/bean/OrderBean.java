/*
 * Models an order-list payload: four summary values kept as strings, plus a list of RiderOrderVOS
 * entries that each hold one order's merchant, receiver, pricing and status fields. The outer
 * class implements Serializable, so it can go through Java serialization. Entries compare and hash
 * by id alone, so hash-based collections treat two entries with the same id as one order even when
 * their other fields differ. Besides plain getters and setters, each entry maps its credit string
 * to a drawable resource, a string resource and a color int. Each of these three mappers has its
 * own fallback for values other than 1, 2, 4 and 5.
 */
package com.garvora.tikbee.bean;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.garvora.tikbee.R;

import java.io.Serializable;
import java.util.List;

public class OrderBean implements Serializable {

    /**
     * The summary values are stored as strings, not numbers, so callers must parse them before
     * doing any arithmetic; each one stays null until its setter is called.
     */
    private String haveServedSum;
    private String pickedUpVal;
    /**
     * The setter stores the given list reference and the getter returns it without copying, so
     * later changes the caller makes to that list show through this bean; it is null until set.
     */
    private List<RiderOrderVOS> riderOrderVOS;
    private String shippingVal;
    private String toBePickVal;

    public String getHaveServedSum() {
        return haveServedSum;
    }

    public String getPickedUpVal() {
        return pickedUpVal;
    }

    public List<RiderOrderVOS> getRiderOrderVOS() {
        return riderOrderVOS;
    }

    public String getShippingVal() {
        return shippingVal;
    }

    public String getToBePickVal() {
        return toBePickVal;
    }


    public void setHaveServedSum(String haveServedSum) {
        this.haveServedSum = haveServedSum;
    }

    public void setPickedUpVal(String pickedUpVal) {
        this.pickedUpVal = pickedUpVal;
    }

    public void setRiderOrderVOS(List<RiderOrderVOS> riderOrderVOS) {
        this.riderOrderVOS = riderOrderVOS;
    }

    public void setShippingVal(String shippingVal) {
        this.shippingVal = shippingVal;
    }

    public void setToBePickVal(String toBePickVal) {
        this.toBePickVal = toBePickVal;
    }

    /**
     * A single order entry. Its identity comes from id alone, and the many other fields carry
     * display data that never takes part in equality or hashing.
     */
    public static class RiderOrderVOS {
        // Two orders are the same when their ids match
        @Override
        public boolean equals(@Nullable Object obj) {
            // A reference match returns early, before any field is read.
            if (this == obj) {
                return true;
            }
            // instanceof is false for null and for any other type, so both fall through to the
            // final false.
            if (obj instanceof RiderOrderVOS) {
                RiderOrderVOS oldItem = (RiderOrderVOS) obj;
                // Reads this entry's id through getId() and compares it with String.equals, so an
                // argument whose id is null yields false.
                if (getId().equals(oldItem.getId())) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Hashes the same single field that equals compares, which keeps equal entries in the
            // same hash bucket; a null id hashes to 0.
            return id == null ? 0 : id.hashCode();
        }

        /**
         * This is the only field that equals and hashCode read.
         */
        private String id;
        private String orderId;
        private String type;
        private String pickupCode;
        /**
         * orderType and sex are primitives, so they read 0 when never set, unlike the boxed fields
         * further down, which stay null.
         */
        private int orderType;
        private String shippingPlanTypeDesc;
        private String credit;
        private String merchantName;
        private String goodsTypes;
        private String merchantPhone;
        private String merchantAddress;
        private String merchantLongitude;
        private String merchantLatitude;
        private String receiverName;
        private String userRemarks;
        private boolean hasTip;
        private String receiverAddress;
        private String receiverLongitude;
        private String receiverLatitude;
        private String receiverPhone;
        private String sysEstimateTime;
        private String pointVal;
        private String cancelType;
        private String status;
        /**
         * successTime and amount are boxed and may be null; amount is typed as Number, so its
         * concrete subtype depends on whatever value was passed to setAmount.
         */
        private Long successTime;
        private String userRegionImage;
        private Number amount;
        private String mchRegionName;
        private String packTime;
        private String saasRemake;
        private String userRegionName;
        private int sex;
        private Boolean urgeFlag;
        private String areaName;
        private String areaDetailed;
        private String deliveryTime;
        private String checkStatus;
        private String tipFee;
        private String uid;
        /**
         * Starts at 0 and changes only through setUnreadCount.
         */
        private int unreadCount = 0;


        public String getId() {
            return id;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getType() {
            return type;
        }

        public String getPickupCode() {
            return pickupCode;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getShippingPlanTypeDesc() {
            return shippingPlanTypeDesc;
        }

        public String getCredit() {
            return credit;
        }

        /**
         * Maps credit to a drawable resource id: "1" gives status_vip, while "2", "4" and "5" give
         * their matching drawables. A null credit or any other value, for example "3", falls
         * through to status_three.
         */
        public int getStatusBackground() {
            if (credit != null) {
                // A switch on a String matches with equals, so each case must match exactly and is
                // case-sensitive; a value such as " 1" with a leading space misses every case and
                // takes the fallback.
                switch (credit) {
                    case "1":
                        return R.drawable.status_vip;
                    case "2":
                        return R.drawable.status_two;
                    case "4":
                        return R.drawable.status_four;
                    case "5":
                        return R.drawable.status_five;
                }
            }
            return R.drawable.status_three;
        }

        /**
         * Unlike the other two mappers, this one has two different fallbacks. A non-null credit
         * outside 1, 2, 4 and 5, such as "3", returns the EFEFEF color, while a null credit
         * returns ff8227. So "3" and null share the status_three drawable and text but get
         * different colors.
         */
        public int getStatusColor() {
            if (credit != null) {
                switch (credit) {
                    case "1":
                        // Color.parseColor turns each six-digit hex string into an opaque ARGB
                        // int, and it parses the string again on every call.
                        return Color.parseColor("#3b4af6");
                    case "2":
                        return Color.parseColor("#17bd42");
                    case "4":
                        return Color.parseColor("#fe012c");
                    case "5":
                        return Color.parseColor("#1a1a1a");
                }
                return Color.parseColor("#EFEFEF");
            }

            return Color.parseColor("#ff8227");

        }

        /**
         * Returns a string resource id rather than the text, so callers must resolve it through a
         * Context. It uses the same mapping as getStatusBackground: 1, 2, 4 and 5 are explicit,
         * and anything else, null included, gives status_three.
         */
        public int getStatusText() {
            if (credit != null) {
                switch (credit) {
                    case "1":
                        return R.string.status_one;
                    case "2":
                        return R.string.status_two;
                    case "4":
                        return R.string.status_four;
                    case "5":
                        return R.string.status_five;
                }
            }
            return R.string.status_three;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getGoodsTypes() {
            return goodsTypes;
        }

        public String getMerchantPhone() {
            return merchantPhone;
        }

        public String getMerchantAddress() {
            return merchantAddress;
        }

        public String getMerchantLongitude() {
            return merchantLongitude;
        }

        public String getMerchantLatitude() {
            return merchantLatitude;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public String getUserRemarks() {
            return userRemarks;
        }

        public boolean isHasTip() {
            return hasTip;
        }

        public String getReceiverAddress() {
            return receiverAddress;
        }

        public String getReceiverLongitude() {
            return receiverLongitude;
        }

        public String getReceiverLatitude() {
            return receiverLatitude;
        }

        public String getReceiverPhone() {
            return receiverPhone;
        }


        public String getSysEstimateTime() {
            return sysEstimateTime;
        }


        public String getPointVal() {
            return pointVal;
        }


        public String getCancelType() {
            return cancelType;
        }

        /**
         * status is a separate free-form string that the three credit-based mappers above never
         * read.
         */
        public String getStatus() {
            return status;
        }


        public String getUserRegionImage() {
            return userRegionImage;
        }

        public Number getAmount() {
            return amount;
        }

        public Long getSuccessTime() {
            return successTime;
        }

        public int getUnreadCount() {
            return unreadCount;
        }

        public String getAreaDetailed() {
            return areaDetailed;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getCheckStatus() {
            return checkStatus;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public String getUserRegionName() {
            return userRegionName;
        }

        public String getTipFee() {
            return tipFee;
        }

        /**
         * Returns the boxed flag as stored, so it is null when never set; callers must check for
         * null before unboxing it.
         */
        public Boolean getUrgeFlag() {
            return urgeFlag;
        }

        public String getMchRegionName() {
            return mchRegionName;
        }


        public int getSex() {
            return sex;
        }




        public String getPackTime() {
            return packTime;
        }

        public String getSaasRemake() {
            return saasRemake;
        }

        public String getUid() {
            return uid;
        }

        /**
         * Changing the id changes both equality and the hash. Set it before the entry goes into
         * any hashed collection, because an entry whose id changes afterwards stays in the bucket
         * for its old hash.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setPickupCode(String pickupCode) {
            this.pickupCode = pickupCode;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setShippingPlanTypeDesc(String shippingPlanTypeDesc) {
            this.shippingPlanTypeDesc = shippingPlanTypeDesc;
        }

        /**
         * This is the only input to getStatusBackground, getStatusColor and getStatusText, so
         * setting it changes all three results together.
         */
        public void setCredit(String credit) {
            this.credit = credit;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setGoodsTypes(String goodsTypes) {
            this.goodsTypes = goodsTypes;
        }

        public void setMerchantPhone(String merchantPhone) {
            this.merchantPhone = merchantPhone;
        }

        public void setMerchantAddress(String merchantAddress) {
            this.merchantAddress = merchantAddress;
        }

        public void setMerchantLongitude(String merchantLongitude) {
            this.merchantLongitude = merchantLongitude;
        }

        public void setMerchantLatitude(String merchantLatitude) {
            this.merchantLatitude = merchantLatitude;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public void setUserRemarks(String userRemarks) {
            this.userRemarks = userRemarks;
        }

        public void setHasTip(boolean hasTip) {
            this.hasTip = hasTip;
        }

        public void setReceiverAddress(String receiverAddress) {
            this.receiverAddress = receiverAddress;
        }

        public void setReceiverLongitude(String receiverLongitude) {
            this.receiverLongitude = receiverLongitude;
        }

        public void setReceiverLatitude(String receiverLatitude) {
            this.receiverLatitude = receiverLatitude;
        }

        public void setReceiverPhone(String receiverPhone) {
            this.receiverPhone = receiverPhone;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public void setSysEstimateTime(String sysEstimateTime) {
            this.sysEstimateTime = sysEstimateTime;
        }


        public void setPointVal(String pointVal) {
            this.pointVal = pointVal;
        }


        public void setCancelType(String cancelType) {
            this.cancelType = cancelType;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSuccessTime(Long successTime) {
            this.successTime = successTime;
        }


        public void setUserRegionImage(String userRegionImage) {
            this.userRegionImage = userRegionImage;
        }

        /**
         * Stores whatever Number subtype is passed in, so readers must not assume a specific type
         * such as Integer or Double.
         */
        public void setAmount(Number amount) {
            this.amount = amount;
        }


        public void setTipFee(String tipFee) {
            this.tipFee = tipFee;
        }

        public void setMchRegionName(String mchRegionName) {
            this.mchRegionName = mchRegionName;
        }




        public void setUserRegionName(String userRegionName) {
            this.userRegionName = userRegionName;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setUrgeFlag(Boolean urgeFlag) {
            this.urgeFlag = urgeFlag;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setAreaDetailed(String areaDetailed) {
            this.areaDetailed = areaDetailed;
        }


        public void setPackTime(String packTime) {
            this.packTime = packTime;
        }

        public void setSaasRemake(String saasRemake) {
            this.saasRemake = saasRemake;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setCheckStatus(String checkStatus) {
            this.checkStatus = checkStatus;
        }

        /**
         * Stores the count as given, with no range check, so a negative or zero value is kept
         * unchanged.
         */
        public void setUnreadCount(int unreadCount) {
            this.unreadCount = unreadCount;
        }


    }
}

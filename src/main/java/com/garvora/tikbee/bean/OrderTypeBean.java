/*
 * Groups four lists of TypeBean entries: merchant areas, distance types, order types and user
 * areas. All four share one entry shape. Any entry can hold child entries in subs, which makes
 * each list a tree of options with a sel flag on every node. Everything is a plain mutable holder.
 * Nothing here keeps sel consistent across siblings or between a parent and its children, so
 * callers that flip one flag must clear the others themselves.
 */
package com.garvora.tikbee.bean;

import java.io.Serializable;
import java.util.List;

public class OrderTypeBean implements Serializable {
    private List<TypeBean> mchAreas;
    private List<TypeBean> orderDistanceType;
    private List<TypeBean> orderType;
    private List<TypeBean> userAreas;

    public List<TypeBean> getMchAreas() {
        return mchAreas;
    }

    public List<TypeBean> getOrderDistanceType() {
        return orderDistanceType;
    }

    public List<TypeBean> getOrderType() {
        return orderType;
    }

    public List<TypeBean> getUserAreas() {
        return userAreas;
    }

    public void setMchAreas(List<TypeBean> mchAreas) {
        this.mchAreas = mchAreas;
    }

    public void setOrderDistanceType(List<TypeBean> orderDistanceType) {
        this.orderDistanceType = orderDistanceType;
    }

    public void setOrderType(List<TypeBean> orderType) {
        this.orderType = orderType;
    }

    public void setUserAreas(List<TypeBean> userAreas) {
        this.userAreas = userAreas;
    }

    /**
     * Recursive: subs holds the same type, so nesting depth is set by the data, and leaves have
     * subs null unless it is set.
     */
    public static class TypeBean implements Serializable {

        private String id;
        /**
         * Kept as text and not printed by toString.
         */
        private String count;
        private String name;
        /**
         * Defaults to false and changes only through setSel.
         */
        private boolean sel;
        private int type;
        private List<TypeBean> subs;

        public String getCount() {
            return count;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<TypeBean> getSubs() {
            return subs;
        }

        public int getType() {
            return type;
        }

        public boolean isSel() {
            return sel;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSel(boolean sel) {
            this.sel = sel;
        }

        public void setSubs(List<TypeBean> subs) {
            this.subs = subs;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Prints id unquoted and name in single quotes, omits count, and prints subs through
         * List.toString, which calls each child's toString. A leaf prints as TypeBean{id=1,
         * name='A', sel=false, type=0, subs=null}.
         */
        @Override
        public String toString() {
            return "TypeBean{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", sel=" + sel +
                    ", type=" + type +
                    ", subs=" + subs +
                    '}';
        }
    }
}

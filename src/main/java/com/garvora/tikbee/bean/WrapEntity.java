/*
 * Wraps four untyped Object slots together with an OrderBean.RiderOrderVOS item, two int fields
 * named floor and mark, and a type string. The Object slots carry no type, so readers must cast
 * them, and a wrong cast throws ClassCastException; floor and mark default to 0 and the rest to
 * null.
 */
package com.garvora.tikbee.bean;

public class WrapEntity {
    /**
     * Four separate slots, object through object4, with no link between them; setting one leaves
     * the others unchanged.
     */
    private Object object2;
    private Object object3;
    private Object object4;
    private Object object;
    private int floor;
    private OrderBean.RiderOrderVOS bean;
    private int mark;
    private String type;

    public OrderBean.RiderOrderVOS getBean() {
        return bean;
    }

    public int getFloor() {
        return floor;
    }

    public int getMark() {
        return mark;
    }

    public Object getObject() {
        return object;
    }

    public Object getObject2() {
        return object2;
    }

    public Object getObject3() {
        return object3;
    }

    public Object getObject4() {
        return object4;
    }

    public String getType() {
        return type;
    }

    public void setBean(OrderBean.RiderOrderVOS bean) {
        this.bean = bean;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setObject2(Object object2) {
        this.object2 = object2;
    }

    public void setObject3(Object object3) {
        this.object3 = object3;
    }

    public void setObject4(Object object4) {
        this.object4 = object4;
    }

    public void setType(String type) {
        this.type = type;
    }
}

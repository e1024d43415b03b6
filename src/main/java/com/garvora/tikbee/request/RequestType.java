package com.garvora.tikbee.request;

/**
 * Codes are not in declaration order, so ordinal() differs from getValue(): LOCATION has ordinal 3
 * but value 9.
 */
public enum RequestType {

    GRAB(0),//抢单
    ARRIVAL(1),//到店
    GET(2),//取货
    LOCATION(9),//上送位置
    FINISH(3),//完成
    TRANSFER(4),//转单
    OPEN_WORK(5), //工作状态
    REFRESH_ORDER_COUNT(6), //刷新单量
    JPUSH_HINT(7), //推送提示
    REFRESH_UNREAD(8), //刷新消息未读
    REFRESH_USER(9), //刷新用户信息
    CANCEL_ORDER(10), //取消订单
    KNOW_ORDER(11), //解锁订单
    RECOVERY_ORDER(12), //恢复订单
    ORDER_TYPE(13), //更新抢单配置
    ROB_COUNT(14), //抢单数量
    IM_RESEND(15), //IM重发
    SCHEDULE_UP(16), //排班更新
    SCHEDULE_NOTIFY(17), //排班通知刷新
    ;
    private int value;

    RequestType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }


}

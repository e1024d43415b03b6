/*
 * Declares the rider app's HTTP endpoints for Retrofit. Each method maps to one relative path and
 * returns an RxJava 2 Observable of a CodeBean wrapper: typed with a data class where the payload
 * is read, raw where only the status matters. The paths have no leading slash, so they resolve
 * under the base URL's path. With the test base URL, whose path ends in rider/, v1/riderUser/login
 * becomes rider/v1/riderUser/login, while the production base keeps it at the root. The calls run
 * on the client ApiClient configures, so its headers and 401 handling apply to every method here.
 */
package com.garvora.tikbee.request;

import com.garvora.tikbee.bean.AddressStatusBean;
import com.garvora.tikbee.bean.Amerce2Bean;
import com.garvora.tikbee.bean.AppealInfo;
import com.garvora.tikbee.bean.CodeBean;
import com.garvora.tikbee.bean.CommentBean;
import com.garvora.tikbee.bean.ConfigBean;
import com.garvora.tikbee.bean.DutyBean;
import com.garvora.tikbee.bean.EfficiencyBean;
import com.garvora.tikbee.bean.GrabDetailBean;
import com.garvora.tikbee.bean.LeaveParams;
import com.garvora.tikbee.bean.LeaveTypeBean;
import com.garvora.tikbee.bean.LevelBean;
import com.garvora.tikbee.bean.MessageBean;
import com.garvora.tikbee.bean.MqttConfigBean;
import com.garvora.tikbee.bean.OSSBean;
import com.garvora.tikbee.bean.OrderBean;
import com.garvora.tikbee.bean.OrderDetailBean;
import com.garvora.tikbee.bean.OrderHistoryBean;
import com.garvora.tikbee.bean.OrderTypeBean;
import com.garvora.tikbee.bean.PositionInfoBean;
import com.garvora.tikbee.bean.PunchBean;
import com.garvora.tikbee.bean.RankBean;
import com.garvora.tikbee.bean.RankConfigBean;
import com.garvora.tikbee.bean.RankingFilterTabBean;
import com.garvora.tikbee.bean.RedBean;
import com.garvora.tikbee.bean.RequestOrderBean;
import com.garvora.tikbee.bean.RespBean;
import com.garvora.tikbee.bean.RewardBean;
import com.garvora.tikbee.bean.RiderStatusBean;
import com.garvora.tikbee.bean.ScheduleBaseBean;
import com.garvora.tikbee.bean.ScheduleBean;
import com.garvora.tikbee.bean.ScheduleLeaveBean;
import com.garvora.tikbee.bean.ScheduleParams;
import com.garvora.tikbee.bean.SchedulingBean;
import com.garvora.tikbee.bean.ScoreBean;
import com.garvora.tikbee.bean.TabBean;
import com.garvora.tikbee.bean.TimeParams;
import com.garvora.tikbee.bean.User;
import com.garvora.tikbee.bean.VersionBean;
import com.garvora.tikbee.bean.WalletBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    /*
    发送短信
     */
    @FormUrlEncoded
    @POST("v1/riderOrderFee/sendSms")
    Observable<CodeBean> sendSms(
            @FieldMap Map<String, Object> map
    );


    /*
    获取"我"的积分
     */
    @GET("v1/scoreLog/getUserScore")
    Observable<CodeBean<ScoreBean>> getUserScore();

    /*
    获取排行榜
     */
    @GET("v1/scoreLog/getRanking")
    Observable<CodeBean<List<RankBean>>> getRanking(
            @QueryMap Map<String, Object> map
    );

    /**
     * Takes the same query map and yields the same List<RankBean> as getRanking but calls the V2
     * path, so a caller can switch between the two without changing how it parses the result.
     */
    @GET("v1/scoreLog/getRankingV2")
    Observable<CodeBean<List<RankBean>>> getRankingV2(
            @QueryMap Map<String, Object> map
    );

    /**
     * 获取排行榜切换状态
     */
    @GET("v1/scoreLog/getRankingTab")
    Observable<CodeBean<List<TabBean>>> getRankingTab();

    /*
       获取排行榜筛选标签
    **/
    @GET("v1/scoreLog/getRankingFilterTab")
    Observable<CodeBean<RankingFilterTabBean>> getRankingFilterTab();


    /*
    排行榜红色区域
    */
    @GET("v1/scoreLog/getRankingForRed")
    Observable<CodeBean<List<RedBean>>> getRankingForRed(
            @QueryMap Map<String, Object> map
    );

    /*
    获取奖励列表
     */
    @GET("v1/riderOrder/getRedList")
    Observable<CodeBean<RewardBean>> getRedList(
            @QueryMap Map<String, Object> map
    );


    /*
    获取积分等级
     */
    @GET("v1/scoreLog/getLevelList")
    Observable<CodeBean<List<LevelBean>>> getLevelList();


    /*
    上报积分申诉
     */
    @FormUrlEncoded
    @POST("v1/riderAppeal/save")
    Observable<CodeBean> submitAppeal(
            @FieldMap Map<String, Object> map
    );

    /*
  获取积分申诉
   */
    @GET("v1/riderAppeal/get")
    Observable<CodeBean<AppealInfo>> getAppeal(@Query("scoreLogId") String scoreLogId);

    @GET("v1/riderOrder/getMark/{id}")
    @Deprecated
    Observable<CodeBean<String>> getMark(@Path("id") String id);

    @GET("v1/riderUser/getImToken")
    Observable<CodeBean<String>> getImToken(@Query("optType") int optType);


    /*
     验证IM 会话是否过期
    */
    @GET("v1/riderOrder/checkConversationExpired")
    Observable<CodeBean<String>> checkConversationExpired(@Query("targetId") String targetId);

    /*
    获取订单商品
     */
    @GET("v1/riderOrder/getOrderGoods/{id}")
    Observable<CodeBean<List<OrderDetailBean.OrderItems>>> getOrderGoods(@Path("id") String id);

    /**
     * 获取出餐效率
     */
    @GET("v1/riderUser/getAgingDetail")
    Observable<CodeBean<EfficiencyBean>> getAgingDetail();

    /**
     * 获取抢单详情配置
     */
    @GET("v1/riderUser/getGrabDetail")
    Observable<CodeBean<GrabDetailBean>> getGrabDetail();

    /**
     * 获取MQTT配置信息
     */
    @GET("v1/mqtt/getMqttConfig")
    Observable<CodeBean<MqttConfigBean>> getMqttConfig();

    /**
     * 系统消息
     */
    @GET("v1/message/page")
    Observable<CodeBean<List<MessageBean>>> getMessagePage(
            @QueryMap Map<String, Object> map
    );

    /**
     * 系统未读消息
     */
    @GET("v1/message/getUnreadVal")
    Observable<CodeBean<String>> getUnreadVal();

    /**
     * 阅读所有消息
     */
    @POST("v1/message/readAll")
    Observable<CodeBean> readAllMessages();

    /**
     * 阅读单个消息
     */
    @POST("v1/message/read/{id}")
    Observable<CodeBean> readMessage(@Path("id") String id);

    /**
     * 系统消息删除单个
     */
    @POST("v1/message/delete/{id}")
    Observable<CodeBean> deleteMessage(@Path("id") String id);

    /**
     * 登录消息删除
     */
    @POST("v1/loginMessage/delete/{id}")
    Observable<CodeBean> deleteLoginMessage(@Path("id") String id);

    /**
     * 获取钱包总收入
     */
    @GET("v1/riderAccount/getAccount")
    Observable<CodeBean<WalletBean>> getAccount();
    /**
     * 获取今日收益
     */
    @GET("v1/riderAccount/getTodayAccountList")
    Observable<CodeBean<OrderHistoryBean>> getTodayAccountList(
            @QueryMap Map<String, Object> map
    );
    /**
     * 累计收益
     */
    @GET("v1/riderAccount/getLastAccountList")
    Observable<CodeBean<OrderHistoryBean>> getLastAccountList(
            @QueryMap Map<String, Object> map
    );

    /**
     * 获取骑手状态
     */
    @GET("v1/riderUser/getRiderWorkStatus")
    Observable<CodeBean<RiderStatusBean>> getRiderWorkStatus();


    /**
     * 获取排班日历配置和时间段
     */
    @GET("v1/shift/listShiftDateConfig")
    Observable<CodeBean<ScheduleBaseBean>> listShiftDateConfig(
            @QueryMap Map<String, Object> map
    );

    /**
     * 排班信息
     */
    @GET("v1/shift/listShiftDate")
    Observable<CodeBean<ScheduleBean>> listShiftDates(
            @QueryMap Map<String, Object> map
    );

    /**
     * 骑手请假记录
     */
    @GET("v1/shift/listLeaveDate")
    Observable<CodeBean<List<ScheduleLeaveBean>>> listLeaveDates(
            @QueryMap Map<String, Object> map
    );

    /**
     * 请假类型
     */
    @GET("v1/shift/getLeaveType")
    Observable<CodeBean<List<LeaveTypeBean>>> getLeaveTypes();

    /**
     * 请假请求
     */
    @POST("v1/shift/submitLeaveApply")
    Observable<CodeBean<String>> submitLeaveApply(
            @Body LeaveParams params
    );

    /**
     * 提交排班
     */
    @POST("v1/shift/submitShiftDateConfig")
    Observable<CodeBean<String>> submitShiftDateConfig(
            @Body List<ScheduleParams> params
    );

    /**
     * 休假申请撤销
     */
    @POST("v1/shift/quitLeaveApply")
    Observable<CodeBean<String>> quitLeaveApply(
            @Body LeaveParams params
    );

    /**
     * 当日同休无排班骑手
     */
    @GET("v1/shift/listLeaveRiderByDate")
    Observable<CodeBean<List<String>>> listLeaveRiderByDate(
            @QueryMap Map<String, Object> map
    );

    /**
     * 请求订单位置
     */
    @GET("v1/riderOrder/getOrderLocation")
    Observable<CodeBean<List<PositionInfoBean>>> getOrderLocation(
            @QueryMap Map<String, Object> map
    );

    /**
     * 请求当前订单位置
     */
    @GET("v1/riderOrder/getCurOrderLocation")
    Observable<CodeBean<List<PositionInfoBean>>> getCurOrderLocations(
            @QueryMap Map<String, Object> map
    );
    /**
     * 获取待确认排班时间
     */
    @GET("v1/shift/getWaitConfirm")
    Observable<CodeBean<SchedulingBean>> getWaitConfirm();

    /**
     * 确认排班时间
     */
    @POST("v1/shift/confirm")
    Observable<CodeBean<String>> confirmShift(
            @Body TimeParams params
    );


    /**
     * 版本检测
     */
    @Headers("source:android")
    @GET("v1/version/checkVersion")
    Observable<CodeBean<VersionBean>> checkVersion(
            @QueryMap Map<String, Object> map
    );

    /**
     * 今日订单位置轨迹
     */
    @GET("v1/riderOrder/getTodayOrderLocation")
    Observable<CodeBean<List<PositionInfoBean>>> getTodayOrderLocation(
            @QueryMap Map<String, Object> map
    );

    /**
     * 获取通用配置
     */
    @GET("v1/common/getConfig")
    Observable<CodeBean<RankConfigBean>> getCommonConfig(
            @Query("configKey") String configKey
    );

    /**
     *出勤时长查询
     */
    @GET("v1/riderUser/getWorkTime")
    Observable<CodeBean<DutyBean>> getWorkTime();



    /**
     * 获取地址状态
     */
    @GET("v1/riderOrder/getAddressStatus/{id}")
    Observable<CodeBean<AddressStatusBean>> getAddressStatus(
            @Path("id") String id
    );
    /**
     * 获取抢单筛选配置
     */
    @GET("v1/riderOrder/getRiderGrabFilter")
    Observable<CodeBean<OrderTypeBean>> getGrabFilter(
            @QueryMap Map<String, Object> map
    );
    /**
     * 上报位置信息
     */
    @FormUrlEncoded
    @POST("v1/riderUser/refreshPosition")
    Observable<CodeBean<String>> refreshPosition(
            @FieldMap Map<String, Object> map
    );
    /**
     * 骑手登录
     */
    @FormUrlEncoded
    @POST("v1/riderUser/login")
    Observable<CodeBean<User>> login(
            @FieldMap Map<String, Object> map
    );

    /**
     * 获取APP配置
     */
    @GET("v1/config/getConfig")
    Observable<CodeBean<ConfigBean>> getAppConfig();

    /**
     * 获取阿里云OSS配置信息
     */
    @GET("v1/riderUser/getAliOSSConfiguration/{source}")
    Observable<CodeBean<OSSBean>> getAliOssConfig(
            @Path("source") String source
    );

    /**
     * 设置骑手自动接单
     */
    @POST("v1/riderUser/setAutoOrder")
    Observable<CodeBean> setAutoOrder();

    /**
     * 用户抢单
     */
    @POST("v1/riderOrderFee/grabOrder/{id}")
    Observable<CodeBean> grabOrder(
            @Path("id") String orderId,
            @Query("lockUUID") String uuid
    );

    /**
     * 骑手登出
     */
    @POST("v1/riderUser/loginOut")
    Observable<CodeBean> loginOut();

    /**
     * 骑手修改密码
     */
    @FormUrlEncoded
    @POST("v1/riderUser/updatePassword")
    Observable<CodeBean> updatePassword(
            @FieldMap Map<String, Object> map
    );

    /**
     * 设置提醒
     */
    @POST("v1/riderUser/setRemind")
    Observable<CodeBean> setRemind();

    /**
     * 设置新抢单音频提示配置
     */
    @FormUrlEncoded
    @POST("v1/riderUser/setNewGrabNotify")
    Observable<CodeBean> setNewGrabNotify(
            @FieldMap Map<String, Object> map
    );

    /**
     * 用户接单到店
     */
    @FormUrlEncoded
    @POST("v1/riderOrderFee/toShop/{id}")
    Observable<CodeBean> toShop(
            @Path("id") String id,
            @FieldMap Map<String, Object> map
    );

    /**
     * 取货
     */
    @FormUrlEncoded
    @POST("v1/riderOrderFee/pickUp/{id}")
    Observable<CodeBean> pickUp(
            @Path("id") String id,
            @FieldMap Map<String, Object> map
    );

    /**
     * 位置上送
     */
    @FormUrlEncoded
    @POST("v1/riderOrderFee/locationOrder/{id}")
    Observable<CodeBean> locationOrder(
            @Path("id") String id,
            @FieldMap Map<String, Object> map
    );

    /**
     * 确认已送达
     */
    @FormUrlEncoded
    @POST("v1/riderOrderFee/deliverySuccess/{id}")
    Observable<CodeBean> confirmDelivery(
            @Path("id") String id,
            @FieldMap Map<String, Object> map
    );

    /**
     * 无法接通联系人
     */
    @FormUrlEncoded
    @POST("v1/riderOrderFee/unableContact/{id}")
    Observable<CodeBean> unableContact(
            @Path("id") String id,
            @FieldMap Map<String, Object> map
    );

    /**
     * 上报异常
     */
    @FormUrlEncoded
    @POST("v1/riderOrderFee/reportException/{id}")
    Observable<CodeBean<String>> reportException(
            @Path("id") String id,
            @FieldMap Map<String, Object> map
    );

    /**
     * 取消订单
     */
    @POST("v1/riderOrderFee/canal/{id}")
    Observable<CodeBean> canalOrder(
            @Path("id") String id
    );

    /**
     * 获取评价
     */
    @GET("v1/riderComment/getComment")
    Observable<CodeBean<CommentBean>> getComment(
            @QueryMap Map<String, Object> map
    );


    /**
     * 获取订单详情
     */
    @GET("v1/riderOrder/getDetails")
    Observable<CodeBean<OrderDetailBean>> getOrderDetails(
            @QueryMap Map<String, Object> map
    );

    /**
     * 退出详情并解锁
     */
    @GET("v1/riderOrder/exitDetailsByLock")
    Observable<CodeBean> exitDetailsByLock(
            @QueryMap Map<String, Object> map
    );

    /**
     * 请求接单
     */
    @POST("v1/riderUser/askOrder")
    Observable<CodeBean> askOrder();

    /**
     * 查询接单排名
     */
    @GET("v1/riderUser/askRanking")
    Observable<CodeBean<RequestOrderBean>> askRanking();

    /**
     * 获取首页订单
     */
    @GET("v1/riderOrder/getHome")
    Observable<CodeBean<OrderBean>> getHome(
            @QueryMap Map<String, Object> map
    );

    /**
     * 获取首页订单(V2)
     */
    @GET("v1/riderOrder/getHomeV2")
    Observable<CodeBean<OrderBean>> getHomeV2(
            @QueryMap Map<String, Object> map
    );

    /**
     * 获取今日订单列表
     */
    @GET("v1/riderOrder/getToDayOrder")
    Observable<CodeBean<List<OrderBean.RiderOrderVOS>>> getTodayOrders(
            @QueryMap Map<String, Object> map
    );

    /**
     * 获取已完成订单列表
     */
    @GET("v1/riderOrder/getSuccessOrder")
    Observable<CodeBean<List<OrderBean.RiderOrderVOS>>> getSuccessOrders(
            @QueryMap Map<String, Object> map
    );

    /**
     * 修改状态
     */
    @FormUrlEncoded
    @POST("v1/riderUser/setStatus")
    Observable<CodeBean> setStatus(
            @FieldMap Map<String, Object> map
    );

    /**
     * 取消请求接单
     */
    @POST("v1/riderUser/unAskOrder")
    Observable<CodeBean> unAskOrder();

    /**
     * 获取骑手信息
     */
    @GET("v1/riderUser/getUser")
    Observable<CodeBean<User>> getUser();

    /**
     * 获取罚分
     */
    @GET("v1/riderOrder/getFineScore")
    Observable<CodeBean<String>> getFineScore(
            @QueryMap Map<String, Object> map
    );

    /**
     * 获取罚单费用
     */
    @GET("v1/riderOrder/getFineOrder")
    Observable<CodeBean<Amerce2Bean>> getFineOrder(
            @QueryMap Map<String, Object> map
    );

    /**
     * 统计转单数量
     */
    @GET("v1/riderOrderFee/countTransfer")
    Observable<CodeBean<String>> countTransfer();

    /**
     * 转单
     */
    @POST("v1/riderOrderFee/transferOrder/{id}")
    Observable<CodeBean> transferOrder(
            @Path("id") String orderId
    );

    /**
     * 获取骑手打卡记录
     */
    @GET("v1/riderCheckLog/get")
    Observable<CodeBean<PunchBean>> getRiderCheckLog();

    /**
     * 骑手打卡上报
     */
    @FormUrlEncoded
    @POST("v1/riderCheckLog/add")
    Observable<CodeBean> addRiderCheckLog(
            @FieldMap Map<String, Object> map
    );

    /**
     * 商户检测
     */
    @GET("v1/riderAccount/mchStickCheck")
    Observable<CodeBean<List<RespBean>>> checkMchStick();

    /**
     * 商户检测上报
     */
    @FormUrlEncoded
    @POST("v1/riderAccount/upMchStickCheck")
    Observable<CodeBean> upMchStickCheck(
            @FieldMap Map<String, Object> map
    );


    /**
     * 发送意见反馈
     */
    @FormUrlEncoded
    @POST("v1/feedback/sendFeedback")
    Observable<CodeBean> sendFeedback(
            @FieldMap Map<String, Object> map
    );

}

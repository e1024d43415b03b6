/*
 * Invite screen that shares a link built from the current user's job number and name. It can copy
 * the link to the clipboard or send it through WeChat to a chat or to the timeline. onCreate
 * creates the WeChat API client and records once whether the WeChat package is installed. Each
 * accepted click first builds a webpage message with a title, a description and a 150×150 logo
 * thumbnail; the switch on the view id then decides whether it is sent, and the back case just
 * closes the screen.
 */
package com.garvora.tikbee.mvp.view.ui.menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.User;
import com.garvora.tikbee.custom.views.SquareBackgroundView;
import com.garvora.tikbee.mvp.base.BaseMvpActivity;
import com.garvora.tikbee.mvp.presenter.menu.MenuPresenter;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.StatusBarUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.view.EmptyView;

/**
 * @description: 邀请界面
 */
public class InviteActivity extends BaseMvpActivity<EmptyView, MenuPresenter> implements EmptyView {

    @BindView(R.id.activity_invite_link)
    SquareBackgroundView activityInviteLink;
    @BindView(R.id.activity_invite_facebook)
    SquareBackgroundView activityInviteFacebook;
    @BindView(R.id.activity_invite_weixin)
    SquareBackgroundView activityInviteWeixin;
    @BindView(R.id.activity_invite_friends)
    SquareBackgroundView activityInviteFriends;
    @BindView(R.id.activity_invite_back)
    ImageView activityInviteBack;

    private IWXAPI wxApi;
    /**
     * Computed only in onCreate, so installing or removing WeChat while the screen is open is not
     * noticed.
     */
    private boolean wxInstalled;

    /**
     * The type followed by the current epoch milliseconds; a null type gives the milliseconds
     * alone.
     */
    private String createTransactionId(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Only the real name is URI-encoded; the job number is inserted as is.
     */
    private String buildShareUrl() {
        User u = AppUtils.getCurrentUser(this);
        return "https://m.share.example/rider/?jobNumber="+u.getJobNumber()+"&name="+Uri.encode(u.getRealName());
    }

    @Override
    public Dialog getLoadingDialog() {
        return this.dialog;
    }

    @Override
    protected MenuPresenter createPresenter() {
        return new MenuPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatusBar(this);
        setContentView(R.layout.activity_invite);
        ButterKnife.bind(this);
        // The false third argument turns off the SDK's app signature check.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // checkAppInstalled returns an array; only its first flag is used.
        wxInstalled = AppUtils.checkAppInstalled(getcontext(), "com.tencent.mm")[0];
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.activity_invite_back, R.id.activity_invite_link, R.id.activity_invite_facebook, R.id.activity_invite_weixin, R.id.activity_invite_friends})
    public void onViewClicked(View view) {
        // Repeated fast taps are dropped before any message is built.
        if(AppUtils.isFastClick())
            return;

        // The message is built for every view id, including back and link, before the switch picks
        // an action.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = buildShareUrl();

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = getString(R.string.share_title);
        msg.description = getString(R.string.share_content);

        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        // Scaled to 150×150 with filtering; the full-size decode is recycled right after, since
        // only the scaled copy is used.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        thumb.recycle();
        msg.thumbData = AppUtils.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A fresh millisecond-based id for each request, prefixed with "webpage".
        req.transaction = createTransactionId("webpage");
        req.message = msg;

        switch (view.getId()) {
            case R.id.activity_invite_back:
                finish();
                break;

            case R.id.activity_invite_link:
                // Builds the link again instead of reusing the one in the message.
                AppUtils.copyToClipboard(this, buildShareUrl());
                break;

            case R.id.activity_invite_weixin:
                if(wxInstalled){
                    // WXSceneSession sends the message to a chat.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    wxApi.sendReq(req);
                }else{
                    // Without WeChat, a dialog with the not-installed text is shown instead of
                    // sending.
                    showDialogInformation(getString(R.string.not_install_weChat), false);
                }
                break;

            case R.id.activity_invite_friends:
                if(wxInstalled){
                    // WXSceneTimeline posts the message to the user's timeline.
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    wxApi.sendReq(req);
                }else{
                    showDialogInformation(getString(R.string.not_install_weChat), false);
                }
                break;
        }
    }

    @Override
    public Activity getcontext() {
        return this;
    }
}

/*
 * Runs a one-to-one chat screen on top of a ChatPresenter. The presenter holds the message list,
 * the peer's user id and the sending logic; this activity handles input, image picking and list
 * behavior. The list is laid out reversed. Scrolling until the last completely visible item is the
 * end of the presenter's list triggers a history load, and every scroll reports the visible range
 * to be marked read. Typed text is sent as a text message; with no text, the same button starts a
 * permission request, a single-image picker and a compression step before an image message is
 * sent. The EventBus registration made in onCreate and the IM listeners held by the presenter are
 * both removed in onDestroy.
 */
package com.garvora.tikbee.mvp.view.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.garvora.tikbee.R;
import com.garvora.tikbee.adapter.im.MessageAdapter2;
import com.garvora.tikbee.bean.BusCallEntity;
import com.garvora.tikbee.bean.MessageBean;
import com.garvora.tikbee.custom.im.IMManager;
import com.garvora.tikbee.custom.im.MessageItemAnimator;
import com.garvora.tikbee.mvp.base.BaseMvpFragmentActivity;
import com.garvora.tikbee.mvp.presenter.main.ChatPresenter;
import com.garvora.tikbee.utils.AppUtils;
import com.garvora.tikbee.utils.ImageEngineFactory;
import com.garvora.tikbee.utils.StatusBarUtil;
import com.garvora.tikbee.utils.ToastUtils;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.Message;

import java.io.File;
import java.util.List;

import views.ChatView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ChatActivity extends BaseMvpFragmentActivity<ChatView, ChatPresenter>implements ChatView {
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.im_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.chatMoreOrSend)
    ImageView chatMoreOrSend;
    @BindView(R.id.chatInput)
    EditText chatInput;
    @BindView(R.id.chatNoSend)
    TextView chatNoSend;
    @BindView(R.id.main)
    View chatMain;
    /**
     * Set through setIsEmpty; while true, reaching the end of the list no longer asks for older
     * messages.
     */
    boolean empty=false;
    /**
     * Mirrors the send button state: true only when the input is non-empty and has no emoji. Both
     * the IME send action and the button check it.
     */
    private boolean hasText;
    MessageAdapter2 imAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.applyStatusBarColor(this, this.getResources().getColor(R.color.write), true);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onSubscribe gets resend events only
        // while the activity exists.
        EventBus.getDefault().register(this);
        initView();
        presenter.release();
    }
    private void initView() {
        // The peer's user id and display name come from the "uid" and "name" intent extras, and
        // userID is set before presenter.release runs in onCreate.
        presenter.userID=getIntent().getStringExtra("uid");
        nickName.setText(getIntent().getStringExtra("name"));
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        final LinearLayoutManager manager = new LinearLayoutMg(this);
        // With both reverse layout and stack-from-end, adapter position 0 is drawn at the bottom
        // next to the input.
        manager.setStackFromEnd(true);
        manager.setReverseLayout(true);
        mRecyclerView.setItemAnimator(new MessageItemAnimator());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new com.yanzhenjie.recyclerview.widget.DefaultItemDecoration(getResources().getColor(android.R.color.transparent),
                getResources().getDimensionPixelOffset(R.dimen.sw_1dp),
                getResources().getDimensionPixelOffset(R.dimen.sw_6dp)));
        mRecyclerView.setItemAnimator(null);
        imAdapter=new MessageAdapter2();
        imAdapter.setRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(imAdapter);
        // Returning false from hideKeyboardOnTouch lets the list still handle the touch and scroll
        // after the keyboard is hidden.
        mRecyclerView.setOnTouchListener( (v, event) -> hideKeyboardOnTouch(v, event) );
        chatInput.setOnEditorActionListener((v, actionId, event) -> onSendAction(v, actionId, event));
        mRecyclerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The cast relies on the LinearLayoutMg set in initView; this runs on every scroll
                // event, not only at the ends.
                LinearLayoutManager layoutManager = (LinearLayoutMg) mRecyclerView.getLayoutManager();
                int mFirstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                int mLastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // Because the layout is reversed, the last index is at the top of the screen. For
                // example, with 20 messages, seeing index 19 completely asks for older history
                // unless empty is set.
                if (mLastPosition == (presenter.messageList.size() - 1) && !empty) {
                    //加载历史消息
                    presenter.loadHistoryMessages();
                }
                // Runs on every scroll, and may pass -1 when no item is completely visible, since
                // that is what the layout manager returns then.
                presenter.markRangeRead(mFirstPosition, mLastPosition);
            }
        });
        chatInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                String inputContent = s.toString();
                boolean hasContent;
                // Text with any emoji counts as no content, so "hi" shows the send icon while "hi"
                // followed by an emoji shows the add icon.
                if (!TextUtils.isEmpty(inputContent) && !AppUtils.containsEmoji(inputContent)) {
                    hasContent = true;
                } else {
                    hasContent = false;
                }
                updateSendButton(hasContent);
            }
        });
    }
    /**
     * all is true only when every requested permission was granted. The gallery then allows one
     * image and returns under request code 1565, which onActivityResult checks.
     */
    private void onPermissionResult(List<String> permissions, boolean all) {
        if (all) {
            try {
                PictureSelector.create(getcontext())
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .imageEngine(ImageEngineFactory.getImageEngine())
                        .forResult(1565);
            } catch (Exception e) {
                ToastUtils.showToast(getcontext(),e.getMessage());
            }
        } else {
            ToastUtils.showToastById(getcontext(),R.string.permission_msg);
        }
    }
    /**
     * 拍照、图片选择所需权限
     */
    private String[] getPermissions() {
        // Requested together as one set; the picker opens only when all of them are granted.
        return  new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    }
    private boolean hideKeyboardOnTouch(View v, MotionEvent event) {
        AppUtils.hideKeyboard(this,v);
        return false;
    }
    private boolean onSendAction(TextView v, int id, KeyEvent event) {
        // Without text the send key does nothing, yet returning true still consumes it, so the
        // editor's default action does not run.
        if (id == EditorInfo.IME_ACTION_SEND && hasText) {
            String content = chatInput.getText().toString();
            // Catches input made only of whitespace: such text still sets hasText, because
            // TextUtils.isEmpty checks length only.
            if (AppUtils.isBlank(content))
                ToastUtils.showToast(getcontext(),getString(R.string.activity_chat_content));
            else
                sendText(content);
        }
        return true;
    }
    private void onLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //软键盘升起时，滚动至最下
        if (bottom < oldBottom) {
            // Position 0 is the bottom row in this reversed layout, so this brings the bottom of
            // the chat into view.
            mRecyclerView.scrollToPosition(0);
        }
    }
    private void sendText(String text) {
        // Clearing the input first fires afterTextChanged, which resets hasText and the button
        // icon before the message goes out.
        chatInput.setText("");
        Message message = OpenIMClient.getInstance().messageManager.createTextMessage(text);
        // false marks a new message; resends from onSubscribe pass true.
        presenter.sendMessage(message,false);
    }
    private void updateSendButton(boolean hasText) {
        // One button serves both actions, and the icon shows which one a tap will take.
        chatMoreOrSend.setImageResource(hasText ? R.mipmap.ic_c_send : R.mipmap.ic_chat_add);
        this.hasText = hasText;
    }
    @Override
    protected ChatPresenter createPresenter() {
        return new ChatPresenter();
    }
    /**
     *选择图片
     */
    public void choicePics() {
        try {
            XXPermissions.with(getcontext())
                    .permission(getPermissions())
                    .request((permissions, all) -> onPermissionResult(permissions, all));
        } catch (Exception e) {
            ToastUtils.showToast(getcontext(),e.getMessage());
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1565 matches forResult in onPermissionResult; any other request code is left to super.
        if (requestCode == 1565 && resultCode == RESULT_OK) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            // Only the first image is used, matching maxSelectNum(1). Android Q and later take the
            // real path, and older versions take getPath.
            if (images != null && images.size() > 0) {
                File file;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    file = new File(images.get(0).getRealPath());
                } else {
                    file = new File(images.get(0).getPath());
                }
                // ignoreBy(1024) is Luban's size threshold in kilobytes, below which a file is not
                // compressed.
                Luban.with(getcontext())
                        .load(file)
                        .ignoreBy(1024)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                // The base class's loading dialog stays up for the whole
                                // compression and is dismissed on either outcome.
                                getLoadingDialog().show();
                            }
                            @Override
                            public void onSuccess(int index, File file) {
                                getLoadingDialog().dismiss();
                                // The compressed output file, not the picked original, becomes the
                                // image message.
                                Message message = OpenIMClient.getInstance().messageManager.createImageMessageFromFullPath(file.getAbsolutePath());
                                presenter.sendMessage(message,false);
                            }
                            @Override
                            public void onError(int index, Throwable e) {
                                getLoadingDialog().dismiss();
                                ToastUtils.showToast(getcontext(),e.toString());
                            }
                        }).launch();
            }
        }
    }
    @OnClick({R.id.activity_message_back, R.id.chatMoreOrSend})
    public void onViewClicked(View v) {
        if (AppUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.activity_message_back:
                finish();
                break;
            case R.id.chatMoreOrSend:
                // Example: input of only spaces sets hasText but is blank, so a toast shows; real
                // text is sent; empty or emoji-containing input opens the image picker instead.
                if (hasText && AppUtils.isBlank(chatInput.getText().toString()))
                    ToastUtils.showToast(getcontext(),getString(R.string.activity_chat_content));
                else if (hasText)
                    sendText(chatInput.getText().toString());
                else
                    choicePics();
                break;
        }
    }
    @Override
    public void setConversationStatus(String status) {
        // Example: "2" shows the chat and hides the notice, while a blank status or "1" shows the
        // can't-send notice and hides the chat.
        if (!AppUtils.isBlank(status) && !status.equals("1")){
            chatNoSend.setVisibility(View.GONE);
            chatMain.setVisibility(View.VISIBLE);
        }else{
            chatNoSend.setVisibility(View.VISIBLE);
            chatMain.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadData(List<MessageBean> contents) {

    }

    @Override
    public void onRefreshData(List<MessageBean> contents) {

    }
    @Override
    public void setIsEmpty(boolean empty) {
        this.empty=empty;
    }
    @Override
    public Activity getcontext() {
        return this;
    }
    @Override
    public MessageAdapter2 getAdapter() {
        return  imAdapter;
    }
    @Override
    public void showHintView() {

    }
    @Override
    public void releaseFreshLayout(boolean isRefresh) {

    }
    @Override
    public Dialog getLoadingDialog() {
        return dialog;
    }
    @Override
    public RecyclerView getRecyclerview() {
        return mRecyclerView;
    }
    @Override
    protected void onDestroy() {
        // Removing the presenter from IMManager's listeners before super.onDestroy stops message
        // and conversation callbacks from reaching a finished screen.
        IMManager.getInstance().removeAdvanceMsgListener(presenter);
        IMManager.getInstance().removeConversationListener(presenter);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        if (presenter != null) {
            // The presenter's suppressRead flag is raised before super.onPause and lowered after
            // super.onResume, so it stays set while the screen is in the background.
            presenter.suppressRead = true;
        }
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.suppressRead = false;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribe(BusCallEntity busCallEntity) {
        switch (busCallEntity.getCallType()) {
            case IM_RESEND://重新发送消息
                // The event payload is cast to an OpenIM Message; a payload of another type would
                // fail this cast.
                io.openim.android.sdk.models.Message tempMessage = (io.openim.android.sdk.models.Message) busCallEntity.getObject();
                presenter.sendMessage(tempMessage,true);
                break;
        }
    }
    /**
     * LinearLayoutManager with a switch to turn off vertical scrolling, and a layout pass that
     * prints an IndexOutOfBoundsException and carries on instead of letting it propagate.
     */
    public static class LinearLayoutMg extends LinearLayoutManager {
        /**
         * Starts true; setCanScrollVertically changes it, and canScrollVertically reports it.
         */
        private boolean canScroll = true;
        public void setCanScrollVertically(boolean canScroll){
            this.canScroll=canScroll;
        }

        public LinearLayoutMg(Context context) {
            super(context);
        }
        @Override
        public boolean canScrollVertically() {
            return canScroll;
        }
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // An IndexOutOfBoundsException thrown during layout is printed and swallowed here, so
            // this layout pass ends without crashing.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

    }
}

/*
 * Builds the chat row view holders. A factory maps each view type to a loading, text or image
 * holder, and a shared base holder handles the two-sided layout. Every message row inflates one
 * common layout holding two ViewStubs. bind uses the right stub for messages sent by the logged-in
 * user and the left stub for others, lets the subclass fill that side, then runs shared steps for
 * padding, avatars, time, check box, resend, read state and the read-vanish label. Click handlers
 * open a full image screen or a web page, or post a resend event on the EventBus.
 */
package com.garvora.tikbee.adapter.im;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.garvora.tikbee.MyApplication;
import com.garvora.tikbee.R;
import com.garvora.tikbee.bean.BusCallEntity;
import com.garvora.tikbee.custom.im.AvatarImage;
import com.garvora.tikbee.custom.im.ChatMessage;
import com.garvora.tikbee.custom.im.LoadMoreAdapter;
import com.garvora.tikbee.custom.im.MessageUtil;
import com.garvora.tikbee.custom.im.SendStateView;
import com.garvora.tikbee.custom.im.ThrottledClickListener;
import com.garvora.tikbee.custom.im.TimeFormatter;
import com.garvora.tikbee.mvp.view.ui.LogoActivity;
import com.garvora.tikbee.mvp.view.ui.WebViewActivity;
import com.garvora.tikbee.request.RequestType;
import com.garvora.tikbee.utils.AppUtils;

import io.openim.android.sdk.models.Message;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

public class MessageHolders {

    /**
     * Type 201 maps to the loading row, 101 to text, and 102 and 115 to image. Every other type,
     * including 114 from the adapter, falls back to the text holder.
     */
    public static RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, int type) {
        if(type==201)
            return new LoadingViewHolder(parent);
        if(type==101){
            return new TextMessageHolder(parent);
        }

        if(type==102 || type==115){
            return new ImageMessageHolder(parent);
        }

        return new TextMessageHolder(parent);
    }

    /**
     * Renders a notice from the message extension instead of a left or right bubble. Its bind
     * override never touches the stubs, so the zero layout ids are never inflated.
     */
    public static class NoticeMessageHolder extends MessageHolders.BaseMessageHolder {
        public NoticeMessageHolder(ViewGroup parent) {
            super(parent);
        }

        @SuppressLint({"SetTextI18n", "StringFormatInvalid"})
        @Override
        public void bind(Message msg, int position) {
            updatePadding(position);
            itemView.findViewById(R.id.unRead).setVisibility(View.GONE);
            TextView t = (TextView) itemView.findViewById(R.id.notice);
            t.setVisibility(View.VISIBLE);
            // Assumes getExt() holds a ChatMessage. LinkMovementMethod lets any clickable spans in
            // the content receive taps.
            t.setText(((ChatMessage) msg.getExt()).content);
            t.setMovementMethod(LinkMovementMethod.getInstance());
        }

        @Override
        protected void bindLeftContent(View view, Message data) {
        }

        @Override
        protected void bindRightContent(View view, Message data) {
        }

        @Override
        protected int getLeftLayoutId() {
            return 0;
        }

        @Override
        protected int getRightLayoutId() {
            return 0;
        }
    }

    public static abstract class BaseMessageHolder extends RecyclerView.ViewHolder {
        /**
         * Set by the adapter after bind, so it is still null during the first bind of a holder.
         */
        protected RecyclerView recyclerView;

        /**
         * Listeners made by earlier binds read this field when they fire, so they act on the
         * message the holder holds at that moment, not the one bound when they were created.
         */
        protected Message message;
        protected MessageAdapter2 adapter;
        protected PopupWindow popupWindow;

        private LoadMoreAdapter loadMoreAdapter;

        protected abstract void bindLeftContent(View view, Message data);

        protected abstract void bindRightContent(View view, Message data);

        protected abstract int getLeftLayoutId();

        protected abstract int getRightLayoutId();

        /**
         * Set by the stub inflate listeners. A ViewStub can inflate only once, so after that bind
         * toggles visibility instead of inflating again. A recycled holder can end up with both
         * sides inflated.
         */
        private boolean leftInflated = false, rightInflated = false;

        private final ViewStub leftStub;
        private final ViewStub rightStub;

        protected boolean isSelf = false;
        // 为 true 时头像长按不做标记
        protected boolean longPressEnabled = true;

        public void setAdapter(MessageAdapter2 adapter) {
            this.adapter = adapter;
        }

        /**
         * The common layout must contain stubs with ids left and right. The inflate listeners are
         * wired here, before any bind.
         */
        public BaseMessageHolder(ViewGroup parent) {
            super(createItemView(parent));
            leftStub = itemView.findViewById(R.id.left);
            rightStub = itemView.findViewById(R.id.right);
            leftStub.setOnInflateListener(this::onLeftInflated);
            rightStub.setOnInflateListener(this::onRightInflated);
        }

        private void onLeftInflated(ViewStub stub, View inflated) {
            leftInflated = true;
        }

        private void onRightInflated(ViewStub stub, View inflated) {
            rightInflated = true;
        }

        public static View createItemView(ViewGroup parent) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msg, parent, false);
        }

        /**
         * Tapping v opens the full image screen with url.
         */
        public void bindClick(View v, String url, String file) {
            bindClickListener(v, url, file, false);
        }

        public void bindClickListener(View v, String url, String file, boolean isImg) {
            v.setOnClickListener((view) -> openLogoActivity(url, view));
        }

        /**
         * Shared steps run after the side-specific content. Each reads the message and isSelf that
         * bind has just set.
         */
        protected void bindCommon(int position) {
            ChatMessage ext = (ChatMessage) message.getExt();
            updatePadding(position);
            setupAvatars();
            setupContent();
            updateSendTime(ext);
            updateUnreadLabel();
            updateCheckBox(ext);
            setupResend();
            updateReadVanish(ext);
        }

        /**
         * Stores the message first because every helper reads the field. Once a ViewStub has
         * inflated, its setVisibility is passed on to the inflated view, which is how the already
         * inflated side is shown or hidden. Any exception thrown during binding, such as a null
         * sender id or an extension of another type, is caught and dropped. The row then keeps
         * whatever was set before the throw.
         */
        public void bind(Message msg, int position) {
            this.message = msg;
            try {
                isSelf = isSentByMe(msg);
                if (isSelf) {
                    if (leftInflated) {
                        leftStub.setVisibility(View.GONE);
                    }
                    if (rightInflated) {
                        rightStub.setVisibility(View.VISIBLE);
                    } else {
                        // First time this holder shows an own message, so the right layout is
                        // loaded into the stub.
                        rightStub.setLayoutResource(getRightLayoutId());
                        rightStub.inflate();
                    }
                    bindRightContent(itemView, msg);
                } else {
                    if (leftInflated) {
                        leftStub.setVisibility(View.VISIBLE);
                    }
                    if (rightInflated) {
                        rightStub.setVisibility(View.GONE);
                    }
                    if (!leftInflated) {
                        leftStub.setLayoutResource(getLeftLayoutId());
                        leftStub.inflate();
                    }
                    bindLeftContent(itemView, msg);
                }
                bindCommon(position);
            } catch (Exception ignore) {
            }
        }

        /**
         * Always hides the check box; only its top margin changes, to 15dp when the extension
         * marks the message deleted and to 0 otherwise. The cast requires the check box to sit
         * inside a LinearLayout.
         */
        private void updateCheckBox(ChatMessage chatMessage) {
            CheckBox checkBox = itemView.findViewById(R.id.choose);
            if (checkBox == null) {
                return;
            }
            checkBox.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) checkBox.getLayoutParams();
            lp.topMargin = (chatMessage != null && chatMessage.deleted) ? AppUtils.dpToPx(itemView.getContext(), 15f) : 0;
        }

        private void setupResend() {
            if (!isSelf) {
                return;
            }
            SendStateView stateView = itemView.findViewById(R.id.sendState2);
            if (stateView == null) {
                return;
            }

            // On a throttled tap, posts an IM_RESEND bus event carrying the holder's current
            // message on the default EventBus.
            stateView.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSafeClick(View v) {
                    BusCallEntity busCall = new BusCallEntity();
                    busCall.setCallType(RequestType.IM_RESEND);
                    busCall.setObject(message);
                    EventBus.getDefault().post(busCall);
                }
            });
        }

        /**
         * Shows "<type>s", for example "10s" for type 10. This happens only for a private-chat
         * message that has been read and whose extension type is positive; otherwise the label
         * stays hidden. isSelf decides which side's label is used.
         */
        private void updateReadVanish(ChatMessage e) {
            TextView readVanish;
            if (isSelf) {
                readVanish = itemView.findViewById(R.id.readVanishNum2);
            } else {
                readVanish = itemView.findViewById(R.id.readVanishNum);
            }
            readVanish.setVisibility(View.GONE);

            if (!message.getAttachedInfoElem().isPrivateChat()) {
                return;
            }

            if (!message.isRead()) {
                return;
            }

            if (e == null || e.type <= 0) {
                return;
            }

            readVanish.setVisibility(View.VISIBLE);
            readVanish.setText(e.type + "s");
        }

        /**
         * Reuses the notice view to show the formatted send time when the extension marks the
         * message deleted.
         */
        private void updateSendTime(ChatMessage e) {
            TextView notice = itemView.findViewById(R.id.notice);
            if (e != null && e.deleted) {
                String tm = TimeFormatter.format(message.getSendTime());
                notice.setVisibility(View.VISIBLE);
                notice.setText(tm);
            } else {
                notice.setVisibility(View.GONE);
            }
        }

        /**
         * The label is first set INVISIBLE, which keeps its space. It is shown only for own
         * messages with status 2 whose content type is below 1000 and not -110. The text comes
         * from the unread or read string with an empty argument. Unread is colored with theme and
         * read with txt_shallow. Failures are swallowed here too.
         */
        private void updateUnreadLabel() {
            try {
                TextView unUsedRead = itemView.findViewById(R.id.unRead);
                if (unUsedRead == null) {
                    return;
                }

                unUsedRead.setVisibility(View.INVISIBLE);

                int type = message.getContentType();
                if (!isSelf || (message.getStatus() != 2) || type >= 1000 || type == -110) {
                    return;
                }

                unUsedRead.setVisibility(View.VISIBLE);
                String unread = String.format(itemView.getContext().getString(R.string.unread), "");
                String read = String.format(itemView.getContext().getString(R.string.readed), "");
                unUsedRead.setText(message.isRead() ? read : unread);
                unUsedRead.setTextColor(unUsedRead.getContext().getResources().getColor(message.isRead() ? R.color.txt_shallow : R.color.theme));
            } catch (Exception e) {
            }
        }

        /**
         * Both avatars load the sender's face url with the nickname, each with its own default
         * resource. A fresh AtomicBoolean on each bind links the long-press and click lambdas of
         * the first avatar.
         */
        public void setupAvatars() {
            AvatarImage myAvatar = itemView.findViewById(R.id.avatar);
            AvatarImage sysAvatar = itemView.findViewById(R.id.avatar2);

            if (myAvatar != null) {
                myAvatar.setResId(R.mipmap.logo_21);
                myAvatar.loadImageWithName(message.getSenderFaceUrl(), message.getSenderNickname());
                AtomicBoolean longPressed = new AtomicBoolean(false);
                myAvatar.setOnLongClickListener((view) -> onAvatarLongPress(longPressed, view));
                myAvatar.setOnClickListener((view) -> onAvatarClick(longPressed, view));
            }

            if (sysAvatar != null) {
                sysAvatar.setResId(R.mipmap.logo21);
                sysAvatar.loadImageWithName(message.getSenderFaceUrl(), message.getSenderNickname());
                sysAvatar.setOnClickListener(BaseMessageHolder::onAvatarTap);
            }
        }

        /**
         * Shows one line, ellipsized in the middle, at most 18 ems. A message with status 1 shows
         * the current time instead of its send time. Status-1 messages and session type 1 show
         * only the time; all others prefix the sender nickname and two spaces.
         */
        @SuppressLint("SetTextI18n")
        public void updateNickname() {
            TextView nickNameTv;
            if (isSelf) {
                nickNameTv = itemView.findViewById(R.id.nickName2);
            } else {
                nickNameTv = itemView.findViewById(R.id.nickName);
            }
            if (nickNameTv != null) {
                nickNameTv.setVisibility(View.VISIBLE);
                nickNameTv.setMaxLines(1);
                nickNameTv.setMaxEms(18);
                nickNameTv.setEllipsize(TextUtils.TruncateAt.MIDDLE);

                boolean isSending= message.getStatus() == 1;
                String format = TimeFormatter.format(isSending?System.currentTimeMillis():message.getSendTime());

                if(isSending||message.getSessionType()==1) {
                    nickNameTv.setText(format);
                }else{
                    nickNameTv.setText(message.getSenderNickname() + "  " + format);
                }
            }
        }

        public void setRecyclerView(RecyclerView v) {
            recyclerView = v;
        }

        /**
         * When longPressEnabled is false, the flag is set. Returning false leaves the event
         * unconsumed, so Android still delivers the click on release. onAvatarClick then sees the
         * flag, clears it and returns, so one long press swallows the click that follows.
         */
        private boolean onAvatarLongPress(AtomicBoolean longPressed, View view) {
            if (longPressEnabled) {
                return false;
            }

            longPressed.set(true);

            return false;
        }

        private static void onAvatarClick(AtomicBoolean longPressed, View view) {
            if (longPressed.get()) {
                longPressed.set(false);
                return;
            }
        }

        private static void onAvatarTap(View view) {
        }

        /**
         * Picks content2 for own messages and content otherwise. It passes that view to
         * onContentBound, which does nothing unless a subclass overrides it.
         */
        public void setupContent() {
            View contentView;
            if (isSelf) {
                contentView = itemView.findViewById(R.id.content2);
            } else {
                contentView = itemView.findViewById(R.id.content);
            }
            if (contentView == null) {
                return;
            }

            onContentBound(contentView);
        }

        protected void onContentBound(View view) {
        }

        /**
         * Only the first row gets 15dp of top padding. Every other row is reset to 0, which
         * matters because holders are recycled across positions.
         */
        public void updatePadding(int position) {
            View rootView = itemView.findViewById(R.id.root);
            int first = position == 0 ? AppUtils.dpToPx(itemView.getContext(), 15f) : 0;
            rootView.setPadding(0, first, 0, 0);
        }

        /**
         * Compares with the logged-in user's id held by the application. A null sender id throws,
         * and bind catches it.
         */
        protected boolean isSentByMe(Message message) {
            return message.getSendID().equals(MyApplication.mApp.loginCertificate.userId);
        }

        /**
         * Any failure along the chain, such as missing attached info or read info, yields 0.
         */
        int getUnreadCount2() {
            try {
                int unread = message.getAttachedInfoElem().getGroupHasReadInfo().getUnreadCount();
                return unread;
            } catch (Exception e) {
            }
            return 0;
        }

        /**
         * Casts the context to Activity for a shared-element transition named transition_pic on
         * the whole row. The url goes in the logoUrl extra.
         */
        private void openLogoActivity(String logoUrl, View v) {
            Intent it = new Intent(this.itemView.getContext(), LogoActivity.class).putExtra("logoUrl", logoUrl);
            this.itemView.getContext().startActivity(it, ActivityOptions.makeSceneTransitionAnimation((Activity) this.itemView.getContext(), new Pair<>(this.itemView, "transition_pic")).toBundle());
        }

        /**
         * Prefers the prebuilt spanned text in the extension. Returns true when it was applied, so
         * callers skip their own text setup.
         */
        protected boolean applyCustomText(TextView content, Message msg) {
            ChatMessage e = (ChatMessage) msg.getExt();
            if (e != null && e.spannedContent != null) {
                content.setText(e.spannedContent);
                return true;
            }

            return false;
        }
    }

    /**
     * Inflates layout_loading_small and has no bind step, which is why the adapter skips binding
     * for its type.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_small, parent, false).getRootView());
        }
    }

    public static class TextMessageHolder extends MessageHolders.BaseMessageHolder {
        public TextMessageHolder(ViewGroup parent) {
            super(parent);

        }

        /**
         * Left text falls through three sources in order: prebuilt spans, then a detected link,
         * then the raw text element.
         */
        @Override
        protected void bindLeftContent(View view, Message message) {
            TextView content = view.findViewById(R.id.content);
            if (applyCustomText(content, message)) {
                return;
            }
            if (linkifyText(content, message)) {
                return;
            }
            content.setText(message.getTextElem().getContent());
        }

        /**
         * For an own text message, loads the avatar, sets the send-state view from the status, and
         * shows the raw text.
         */
        @Override
        protected void bindRightContent(View view, Message data) {
            TextView content2 = view.findViewById(R.id.content2);
            AvatarImage avatar2 = view.findViewById(R.id.avatar2);
            SendStateView sendState2 = view.findViewById(R.id.sendState2);
            avatar2.loadImageWithName(data.getSenderFaceUrl(), data.getSenderNickname());
            sendState2.setSendState(data.getStatus());
            content2.setText(data.getTextElem().getContent());
        }

        @Override
        protected int getLeftLayoutId() {
            return R.layout.layout_msg_txt_left;
        }

        @Override
        protected int getRightLayoutId() {
            return R.layout.layout_msg_txt_right;
        }

        /**
         * Finds a link in the text and makes it clickable. A tap opens WebViewActivity with that
         * url unless the holder's popup is showing. Setting LinkMovementMethod is what lets the
         * span receive the tap. Returns false when no link is found.
         */
        private boolean linkifyText(TextView tv, Message msg) {
            String text = msg.getTextElem().getContent();
            String url = AppUtils.extractLink(text);
            if (!TextUtils.isEmpty(url)) {
                tv.setText(AppUtils.applyClickSpan(new SpannableStringBuilder(text), url, new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View v) {
                        if (popupWindow == null || !popupWindow.isShowing()) {
                            tv.getContext().startActivity(new Intent(tv.getContext(), WebViewActivity.class).putExtra("url", url));
                        }
                    }
                }));
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                return true;
            }

            return false;
        }
    }

    public static class ImageMessageHolder extends MessageHolders.BaseMessageHolder {

        public ImageMessageHolder(ViewGroup parent) {
            super(parent);
        }

        /**
         * Both sides set the send state, load the image, and make it open the full image screen
         * with the url that loadImage returns.
         */
        @Override
        protected void bindLeftContent(View view, Message data) {
            ImageView photoView = view.findViewById(R.id.content);
            SendStateView sendState = view.findViewById(R.id.sendState);
            sendState.setSendState(data.getStatus());
            String url = loadImage(photoView, data);
            bindClick(photoView, url, null);
        }

        @Override
        protected void bindRightContent(View view, Message data) {
            AvatarImage avatar2 = view.findViewById(R.id.avatar2);
            RelativeLayout videoPlay2 = view.findViewById(R.id.videoPlay2);
            View mask2 = view.findViewById(R.id.mask2);
            SendStateView sendState2 = view.findViewById(R.id.sendState2);
            ImageView photoView = view.findViewById(R.id.content2);
            avatar2.loadImageWithName(data.getSenderFaceUrl(), data.getSenderNickname());
            // Hides the video overlay and mask, since this holder shows only a still image.
            videoPlay2.setVisibility(View.GONE);
            mask2.setVisibility(View.GONE);
            sendState2.setSendState(data.getStatus());
            String url = loadImage(photoView, data);
            bindClick(photoView, url, null);
        }

        /**
         * Type 115 takes the url and size from the extension's quote file info, using kind as
         * width and length as height, and loads it with Glide directly. Other types use the
         * picture element's source picture url and fall back to its source path. Both paths
         * center-crop with 15px rounded corners. The returned url or path becomes the click
         * target.
         */
        private String loadImage(ImageView photoView, Message data) {
            String imageLocalPath;
            if (data.getContentType() == 115) {
                ChatMessage chatMessage = (ChatMessage) data.getExt();
                ChatMessage.FileInfo fileInfo = chatMessage.quote;

                imageLocalPath = fileInfo.url;

                setImageSize(photoView, fileInfo.kind, fileInfo.length);
                Glide.with(photoView.getContext())
                        .load(imageLocalPath)
                        .centerCrop()
                        .transform(new RoundedCorners(15))
                        .placeholder(R.mipmap.mytp)
                        .error(R.mipmap.ic_chat_photo)
                        .into(photoView);
            } else {
                imageLocalPath = data.getPictureElem().getSourcePicture().getUrl();
                if (TextUtils.isEmpty(imageLocalPath)) {
                    // 还未上传到云
                    imageLocalPath = data.getPictureElem().getSourcePath();
                }

                setImageSize(photoView, data.getPictureElem().getSourcePicture().getWidth()
                        , data.getPictureElem().getSourcePicture().getHeight());

                MessageUtil.pictureRequest(data.getPictureElem())
                        .centerCrop()
                        .transform(new RoundedCorners(15))
                        .into(photoView);
            }
            return imageLocalPath;
        }

        /**
         * Caps the width at 180dp in pixels and scales the height to keep the aspect ratio; zero
         * sizes become 1 so the division never divides by zero. Example at 3x density, where the
         * cap is 540: a 1080x720 image gives 540x360 (720*540/1080). A 300x200 image is narrower
         * than the cap, so it keeps 300x200.
         */
        public void setImageSize(View v, int imgW, int imgH) {
            int reqWidth = AppUtils.dpToPx(itemView.getContext(), 180f);
            if (imgW == 0) {
                imgW = 1;
            }
            if (imgH == 0) {
                imgH = 1;
            }
            int height;
            if (reqWidth > imgW) {
                reqWidth = imgW;
                height = imgH;
            } else {
                height = imgH * reqWidth / imgW;
            }

            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.width = reqWidth;
            params.height = height;

            v.setLayoutParams(params);
        }

        @Override
        protected int getLeftLayoutId() {
            return R.layout.layout_msg_img_left;
        }

        @Override
        protected int getRightLayoutId() {
            return R.layout.layout_msg_img_right;
        }

    }

}

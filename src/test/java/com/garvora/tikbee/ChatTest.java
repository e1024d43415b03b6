/*
 * Drives the chat screen end to end under Robolectric, from login through the main screen's order
 * tabs to ChatActivity. Each test starts logged out of the IM SDK with a new backend, then logIn
 * plants a GPS fix, logs in and waits for the login certificate. Customer messages and read
 * receipts are pushed in through the SDK's messageManager. The checks read the chat adapter's
 * Message list, where index 0 is the newest row, or the badges and intents the screens produce.
 * Every wait goes through Backend.await or Backend.follow, because answers reach the main looper
 * from background threads.
 */
package com.garvora.tikbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvora.tikbee.mvp.common.OrderStatus;
import com.garvora.tikbee.mvp.view.ui.LogoActivity;
import com.garvora.tikbee.mvp.view.ui.WebViewActivity;
import com.garvora.tikbee.mvp.view.ui.main.ChatActivity;
import com.garvora.tikbee.mvp.view.ui.main.HomeTypeFragment;
import com.garvora.tikbee.mvp.view.ui.main.MainPagerActivity;
import com.garvora.tikbee.mvp.view.ui.main.OrderDetailActivity;
import com.garvora.tikbee.mvp.view.ui.menu.SettingActivity;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.entity.LocalMedia;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;
import com.garvora.tikbee.utils.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.manager.MessageManager;
import io.openim.android.sdk.models.Message;

/** Chat with the customer over IM, from the app's start against the replacement backend and the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * The uid of the first to-pick-up order (asserted in the history test), so messages sent from
     * it land in that order's chat.
     */
    private static final String CUSTOMER = "U2026121700002";
    /**
     * The Robolectric application, used for permissions, the location service, the cache directory
     * and AppUtils settings.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Logging out here as well as in @After means the first test of a run also starts with no
        // IM user.
        imLogout();
        // Must come before any login: it replaces the server the base URL points at, and on a
        // test's first start it resets OrderSoundPlayer.
        Backend.start();
        // A start after the rules were agreed: MyApplication.onCreate starts the SDKs, IM among them.
        AppUtils.setRulesAgreed(app, true);
        // The Application already exists when the flag is set, so the SDK start that onCreate
        // would make on such a launch is made here by hand.
        MyApplication.JPushInit();
        // The same list that Backend.loginScreen grants, plus CAMERA.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA);
    }

    /** The IM SDK lives as long as the process: each test starts and ends logged out of it, as a fresh app would be. */
    @After
    public void imLogout() {
        // Both outcomes are ignored, so the test neither waits for the logout nor fails on an
        // error from it.
        OpenIMClient.getInstance().logout(new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onSuccess(String data) {
            }
        });
    }

    /**
     * Sets the last-known GPS fix before login so that any location read during login and the tab
     * loads finds one.
     */
    private MainPagerActivity logIn() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.1930);
        fix.setLongitude(113.5400);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        MainPagerActivity main = Backend.logIn("61234567", "123456");
        // Backend.logIn returns once the main screen is built, but the certificate is set later
        // from a background answer; waiting here keeps later reads of its token from meeting null.
        Backend.await(() -> MyApplication.mApp.loginCertificate != null);
        return main;
    }

    /**
     * Creates the message with the SDK's own factory and then sets the sender id, so
     * deliverIncomingMessage treats it as coming from that customer.
     */
    private static Message fromCustomer(String customer, String text) {
        Message message = OpenIMClient.getInstance().messageManager.createTextMessage(text);
        message.setSendID(customer);
        return message;
    }

    /**
     * Scans every fragment for the HomeTypeFragment of the given status; a missing tab fails with
     * that status named rather than with a null.
     */
    private static HomeTypeFragment tab(MainPagerActivity main, OrderStatus status) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeTypeFragment && ((HomeTypeFragment) fragment).getOrderStatus() == status) return (HomeTypeFragment) fragment;
        }
        throw new AssertionError("no tab " + status);
    }

    /** The order tab at index (1 to pick up, 2 delivering) after the rider selects it, once its rows are there. */
    private static HomeTypeFragment tab(MainPagerActivity main, int index, OrderStatus status) {
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(index).select();
        HomeTypeFragment tab = tab(main, status);
        // The tab's rows come from the backend asynchronously; the wait ends only when data is
        // non-null and holds at least one order.
        Backend.await(() -> tab.getAdapter().getData() != null && !tab.getAdapter().getData().isEmpty());
        return tab;
    }

    /** The first row of a tab as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View firstRow(HomeTypeFragment tab) {
        // Creates and binds a fresh holder outside the list's own layout, so the row reflects the
        // adapter data at call time even when the RecyclerView has not laid it out.
        RecyclerView list = tab.getView().findViewById(R.id.fragment_recyclerview);
        // Casting through Adapter<?> lets the adapter's own holder type be passed to
        // createViewHolder and bindViewHolder as a plain ViewHolder.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) (RecyclerView.Adapter<?>) tab.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        return holder.itemView;
    }

    /** The chat with the customer of an order (its uid), as the row's chat button opens it. */
    private static ChatActivity openChat(MainPagerActivity main, String customer) {
        // Starts the chat directly rather than through a row; the name extra is what nickName
        // shows, and uid selects the conversation.
        main.startActivity(new Intent(main, ChatActivity.class).putExtra("name", "何小姐(女士)").putExtra("uid", customer));
        // Backend.follow drops any other intents the main screen started before the chat.
        return Backend.follow(ChatActivity.class);
    }

    /**
     * Ordered newest first: after twelve messages, 第12條 sits at 0 and 第1條 at 11.
     */
    private static List<Message> rows(ChatActivity chat) {
        return chat.getAdapter().getMessages();
    }

    /**
     * Returns null for a message with no text element, such as a picture, so comparisons don't
     * throw.
     */
    private static String text(Message message) {
        return message.getTextElem() == null ? null : message.getTextElem().getContent();
    }

    /**
     * Covers the paging of twelve prior messages, sending a text, the read receipt, and the text
     * reappearing in a reopened chat.
     */
    @Test
    public void historyIsShownInPagesAndATextIsSentAndKept() {
        MainPagerActivity main = logIn();
        // Delivered in order, so 第12條 is the newest and is the first row of the first page.
        for (int i = 1; i <= 12; i++) OpenIMClient.getInstance().messageManager.deliverIncomingMessage(fromCustomer(CUSTOMER, "第" + i + "條"));
        HomeTypeFragment toPick = tab(main, 1, OrderStatus.GET);
        // Ties the to-pick-up row to CUSTOMER, so the row's chat button opens the conversation
        // holding these twelve messages.
        assertEquals(CUSTOMER, toPick.getAdapter().getData().get(0).getUid());
        Backend.click(firstRow(toPick).findViewById(R.id.item_order_client_line));
        ChatActivity chat = Backend.follow(ChatActivity.class);
        assertEquals("何小姐(女士)", ((TextView) chat.findViewById(R.id.nickName)).getText().toString());
        // The first page holds ten of the twelve.
        Backend.await(() -> rows(chat).size() == 10);
        assertEquals("第12條", text(rows(chat).get(0)));
        // main is the input area, shown for this order; the finished-order test expects it GONE.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.main).getVisibility());
        // Reaching the oldest row loads the page before it.
        RecyclerView list = chat.findViewById(R.id.im_rv);
        // Position 9 is the oldest of the ten rows loaded so far; the two left over are added
        // after it, giving 12.
        list.scrollToPosition(9);
        Backend.await(() -> rows(chat).size() == 12);
        assertEquals("第1條", text(rows(chat).get(11)));

        Backend.type(chat, R.id.chatInput, "馬上到");
        Backend.click(chat, R.id.chatMoreOrSend);
        // The test takes status 2 on the newest row as sent, and only then checks its text.
        Backend.await(() -> rows(chat).get(0).getStatus() == 2);
        assertEquals("馬上到", text(rows(chat).get(0)));
        // A successful send empties the input.
        assertEquals("", ((TextView) chat.findViewById(R.id.chatInput)).getText().toString());
        // The customer reads it: the row turns read.
        OpenIMClient.getInstance().messageManager.deliverReadReceipt(CUSTOMER);
        Backend.await(() -> rows(chat).get(0).isRead());
        chat.finish();

        // The new screen starts with an empty adapter, so the sent text at row 0 must come from
        // the kept history.
        ChatActivity again = openChat(main, CUSTOMER);
        Backend.await(() -> !rows(again).isEmpty() && "馬上到".equals(text(rows(again).get(0))));
    }

    /**
     * Covers the gallery flow: a picked PNG is sent as a picture message and opens full screen on
     * a tap.
     */
    @Test
    public void aPickedImageIsCompressedAndSent() throws IOException {
        MainPagerActivity main = logIn();
        ChatActivity chat = openChat(main, "U2026121700003");
        // Backend.click asserts that the button is visible, and the button sits in main, which
        // shows only after the chat's status arrives.
        Backend.await(() -> chat.findViewById(R.id.main).getVisibility() == View.VISIBLE);
        // With no text the button opens the gallery; the rider picks a photo.
        Backend.click(chat, R.id.chatMoreOrSend);
        // Capturing the request lets receiveResult answer that same intent.
        Intent gallery = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertNotNull(gallery);
        // A 40x30 PNG in the cache directory serves as the photo the rider picks.
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        media.setRealPath(photo.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The picker's result is a parcelable list under extra_result_media, here holding the one
        // LocalMedia.
        shadowOf(chat).receiveResult(gallery, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        Backend.await(() -> !rows(chat).isEmpty() && rows(chat).get(0).getStatus() == 2);
        Message sent = rows(chat).get(0);
        assertEquals(MessageManager.PICTURE, sent.getContentType());
        // The sent picture refers to a local file URL.
        assertTrue(sent.getPictureElem().getSourcePicture().getUrl().startsWith("file:"));
        // A tap on it shows it full screen.
        RecyclerView list = chat.findViewById(R.id.im_rv);
        // The list lays out asynchronously, so row 0's holder may not exist yet.
        Backend.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        Backend.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content2));
        Intent full = Backend.awaitStarted(i -> i.getComponent() != null && i.getComponent().getClassName().equals(LogoActivity.class.getName()));
        // The full-screen screen gets the very URL of the sent picture.
        assertEquals(sent.getPictureElem().getSourcePicture().getUrl(), full.getStringExtra("logoUrl"));
    }

    /**
     * Covers the unread count on the order row and on its detail, the reset when the chat opens,
     * and the filtering and linking of messages in an open chat.
     */
    @Test
    public void anIncomingMessageShowsInTheOpenChatAndCountsOnTheOrder() {
        MainPagerActivity main = logIn();
        HomeTypeFragment delivering = tab(main, 2, OrderStatus.SELL);
        // The first delivering order's customer, so the messages count on that row.
        String customer = delivering.getAdapter().getData().get(0).getUid();
        // While no chat is open the message stays unread: once the rider has scrolled the list, its top row counts it.
        OpenIMClient.getInstance().messageManager.deliverIncomingMessage(fromCustomer(customer, "請放門口"));
        ((RecyclerView) delivering.getView().findViewById(R.id.fragment_recyclerview)).smoothScrollBy(0, 1);
        Backend.await(() -> delivering.getAdapter().getData().get(0).getUnreadCount() == 1);
        // Binding a fresh row shows the count as the badge text.
        assertEquals("1", ((BGABadgeLinearLayout) firstRow(delivering).findViewById(R.id.item_order_client_line)).getBadgeViewHelper().getBadgeText());
        OpenIMClient.getInstance().messageManager.deliverIncomingMessage(fromCustomer(customer, "謝謝"));
        Backend.await(() -> delivering.getAdapter().getData().get(0).getUnreadCount() == 2);

        // The order's detail shows the count too. In the chat a new message shows at once, read.
        Backend.click(firstRow(delivering));
        // A tap on the row itself opens the order detail.
        OrderDetailActivity detail = Backend.follow(OrderDetailActivity.class);
        BGABadgeLinearLayout badge = detail.findViewById(R.id.item_connection_client_line);
        // The detail badge shows the same count of 2.
        Backend.await(() -> badge.isShowBadge() && "2".equals(badge.getBadgeViewHelper().getBadgeText()));
        // firstRow rebinds the still-present tab's first row, and its chat button opens the chat
        // over the detail.
        Backend.click(firstRow(delivering).findViewById(R.id.item_order_client_line));
        ChatActivity chat = Backend.follow(ChatActivity.class);
        Backend.await(() -> rows(chat).size() == 2);
        // Opening the chat clears the count in both places: the detail badge hides and the order's
        // unreadCount drops to 0.
        Backend.await(() -> !badge.isShowBadge() && delivering.getAdapter().getData().get(0).getUnreadCount() == 0);
        OpenIMClient.getInstance().messageManager.deliverIncomingMessage(fromCustomer(customer, "門牌在這 https://tikbee.example/door"));
        OpenIMClient.getInstance().messageManager.deliverIncomingMessage(fromCustomer("U2026121700005", "另一位客人"));
        // A size of 3, not 4, shows that the message from U2026121700005 is kept out of this chat.
        Backend.await(() -> rows(chat).size() == 3 && text(rows(chat).get(0)).startsWith("門牌在這"));
        Backend.await(() -> rows(chat).get(0).isRead());
        // Its link opens the web page.
        RecyclerView list = chat.findViewById(R.id.im_rv);
        Backend.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The first ClickableSpan in this text is taken as the link.
        TextView content = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
        Intent web = Backend.awaitStarted(i -> i.getComponent() != null && i.getComponent().getClassName().equals(WebViewActivity.class.getName()));
        // The url extra holds only the link, without the words before it.
        assertEquals("https://tikbee.example/door", web.getStringExtra("url"));
    }

    /**
     * The test's name takes this customer's order as finished; the chat hides the input area and
     * shows chatNoSend instead.
     */
    @Test
    public void theChatOfAFinishedOrderIsClosed() {
        MainPagerActivity main = logIn();
        ChatActivity chat = openChat(main, "U2026121600006");
        // The status arrives asynchronously, so the wait comes before the GONE check.
        Backend.await(() -> chat.findViewById(R.id.chatNoSend).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, chat.findViewById(R.id.main).getVisibility());
    }

    /**
     * Covers the renewal of an IM token after it expires, and the way a logout through settings
     * clears the IM user, the certificate and the IM setting.
     */
    @Test
    public void anExpiredImTokenIsRenewedAndLogoutEndsIm() {
        MainPagerActivity main = logIn();
        // Read from the certificate that logIn waited for, so the value here is not null.
        String first = MyApplication.mApp.loginCertificate.token;
        OpenIMClient.getInstance().expireToken();
        // Both must hold: the SDK has reconnected, and the certificate carries a token different
        // from the first.
        Backend.await(() -> OpenIMClient.getInstance().isConnected() && !first.equals(MyApplication.mApp.loginCertificate.token));

        // menu_setting sits in the side menu, so Backend.click opens it through main_more first.
        Backend.click(main, R.id.menu_setting);
        SettingActivity settings = Backend.follow(SettingActivity.class);
        Backend.click(settings, R.id.activity_setting_logout);
        // The logout confirmation is a PopupWindow, so its button is found in the popup's content
        // view.
        Backend.click(Backend.popup().findViewById(R.id.dialog_confirm));
        Backend.await(() -> OpenIMClient.getInstance().getLoginUserID() == null);
        assertNull(MyApplication.mApp.loginCertificate);
        // After a logout the IM setting is off.
        assertFalse(AppUtils.isImEnabled(app));
    }

    @Test
    public void aForcedLogoutEndsIm() {
        MainPagerActivity main = logIn();
        Backend.start(); // a restarted backend knows none of the tokens it issued before
        // Opening a chat is the action after the restart that leads to the logout awaited below.
        openChat(main, CUSTOMER);
        Backend.await(() -> OpenIMClient.getInstance().getLoginUserID() == null);
        // The forced logout clears the certificate as well as the IM user.
        assertNull(MyApplication.mApp.loginCertificate);
    }
}

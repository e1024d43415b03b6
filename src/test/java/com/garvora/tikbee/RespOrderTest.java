/*
 * Exercises the merchant sticker-check screen: uploading a photo through the check dialog,
 * refusing a check without a photo, map navigation, the example screen and the full-screen image
 * viewer. openStickerChecks waits until three checks are listed and the first row is bound,
 * because row reads view holders without null checks. uploadPhoto fakes the camera by writing a 64
 * × 48 PNG and feeding it back as PictureSelector's result, then waits for the upload. The tests
 * then inspect the server's stickChecks state to see what was stored.
 */
package com.garvora.tikbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvora.tikbee.adapter.CheckPhotoAdapter;
import com.garvora.tikbee.custom.views.ScaleView;
import com.garvora.tikbee.mvp.view.ui.LogoActivity;
import com.garvora.tikbee.mvp.view.ui.main.MainPagerActivity;
import com.garvora.tikbee.mvp.view.ui.menu.RespExampleActivity;
import com.garvora.tikbee.mvp.view.ui.menu.RespOrderActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

import backend.RiderServer;

/** Merchant sticker check and the image viewer, from the side menu against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NumericAddresses.class)
public class RespOrderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private RiderServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        // Camera permission is granted before every test, because uploadPhoto expects the add tap
        // to start an activity for a result.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    private static RespOrderActivity openStickerChecks() {
        MainPagerActivity main = Backend.logIn("61234567", "123456");
        Backend.click(main, R.id.main_more);
        Backend.click(main, R.id.menu_resp);
        RespOrderActivity resp = Backend.follow(RespOrderActivity.class);
        RecyclerView list = resp.findViewById(R.id.activity_resp_recyclerView);
        // Waits for both the three rows and a bound first view holder, since row dereferences the
        // holder directly.
        Backend.await(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(0) != null);
        return resp;
    }

    private static View row(RespOrderActivity resp, int position, int id) {
        RecyclerView list = resp.findViewById(R.id.activity_resp_recyclerView);
        // Throws a NullPointerException if that position has no bound view holder.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Opens the first merchant's upload dialog, takes a photo with the camera and waits for its upload. */
    private static Dialog uploadPhoto(RespOrderActivity resp) throws Exception {
        Backend.click(row(resp, 0, R.id.item_order_new_img));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView photos = dialog.findViewById(R.id.check_photo_recyclerview);
        Backend.await(() -> photos.findViewHolderForAdapterPosition(0) != null);
        Backend.click(photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_photo_add));
        // The camera's photo, handed back as PictureSelector does.
        Intent camera = shadowOf(resp).getNextStartedActivityForResult().intent;
        // A 64 × 48 yellow bitmap written as PNG to the cache directory; its 4:3 shape is checked
        // later in the viewer.
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.YELLOW);
        File file = new File(resp.getCacheDir(), "IMG_camera.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setMimeType("image/png");
        // putIntentResult packs the media list into the result intent the app reads, standing in
        // for a real capture.
        shadowOf(resp).receiveResult(camera, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        CheckPhotoAdapter adapter = (CheckPhotoAdapter) photos.getAdapter();
        // The slot reports a URL only after the upload has returned, so the dialog is ready to
        // confirm.
        Backend.await(() -> adapter.getData().get(0).isHasURL());
        return dialog;
    }

    private JsonObject stickCheck(String id) {
        // Linear search by id; a missing check fails with that id as the message.
        for (JsonElement check : server.state().getAsJsonArray("stickChecks")) {
            if (id.equals(RiderServer.str(check.getAsJsonObject(), "id"))) return check.getAsJsonObject();
        }
        throw new AssertionError(id);
    }

    @Test
    public void aPhotoOfTheStickerIsUploadedAndTheCheckSent() throws Exception {
        RespOrderActivity resp = openStickerChecks();
        Dialog dialog = uploadPhoto(resp);
        String url = ((CheckPhotoAdapter) ((RecyclerView) dialog.findViewById(R.id.check_photo_recyclerview)).getAdapter()).getData().get(0).getUrl();
        HttpURLConnection stored = (HttpURLConnection) new URL(url).openConnection();
        // Fetching the returned URL must answer 200, so the upload was stored where that URL
        // points.
        assertEquals(200, stored.getResponseCode());

        Backend.click(dialog.findViewById(R.id.check_photo_confirm));
        // Confirming closes the dialog and makes the first row's image strip visible.
        Backend.await(() -> !dialog.isShowing() && row(resp, 0, R.id.item_order_img_ll).getVisibility() == View.VISIBLE);
        // The check's images field must hold exactly the uploaded URL.
        assertEquals(url, RiderServer.str(stickCheck("s3001"), "images"));
        assertEquals(resp.getString(R.string.adapter_resp_pending), ((TextView) row(resp, 0, R.id.item_order_resp_label)).getText().toString());
    }

    @Test
    public void aCheckWithoutAPhotoIsRefused() {
        RespOrderActivity resp = openStickerChecks();
        Backend.click(row(resp, 0, R.id.item_order_new_img));
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.check_photo_confirm));
        // The refusal toast is awaited because it is posted asynchronously; its text must match
        // exactly.
        Backend.await(() -> "请上传贴纸照片".equals(ShadowToast.getTextOfLatestToast()));
        // The check's images field stays an empty string.
        assertEquals("", RiderServer.str(stickCheck("s3001"), "images"));
    }

    @Test
    public void navigationGoesToTheMerchantInTheChosenMapAndOtherShowsTheExample() {
        PackageInfo baidu = new PackageInfo();
        // A fake Baidu Maps package lets the map chooser offer that option.
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(app.getPackageManager()).installPackage(baidu);
        RespOrderActivity resp = openStickerChecks();
        Backend.click(row(resp, 0, R.id.item_order_resp_nav));
        Backend.click(Backend.popup().findViewById(R.id.dialog_map_baidu));
        Intent map = Backend.awaitStarted(i -> i.getData() != null && "baidumap".equals(i.getData().getScheme()));
        // The full URI is the failure message; it must open the direction path with a destination
        // starting 22.19.
        assertTrue(map.getDataString(), map.getDataString().startsWith("baidumap://map/direction?destination=22.19"));

        Backend.click(resp, R.id.activity_resp_other);
        RespExampleActivity example = Backend.follow(RespExampleActivity.class);
        Backend.click(example, R.id.activity_resp_back_bt);
        // The example screen's back button finishes it.
        assertTrue(example.isFinishing());
    }

    /** A photo in the upload dialog opens full screen in the viewer, which goes back. */
    @Test
    public void theViewerShowsTheImageItIsGiven() throws Exception {
        RespOrderActivity resp = openStickerChecks();
        Dialog dialog = uploadPhoto(resp);
        RecyclerView photos = dialog.findViewById(R.id.check_photo_recyclerview);
        Backend.click(photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_photo_image));
        LogoActivity viewer = Backend.follow(LogoActivity.class);
        ScaleView image = viewer.findViewById(R.id.activity_photo_view);
        // The uploaded photo (64 x 48, fitted to the screen) replaces the square placeholder once it is fetched.
        Backend.await(() -> image.getDrawable() instanceof BitmapDrawable && bitmapOf(image).getWidth() * 48 == bitmapOf(image).getHeight() * 64);
        Backend.click(viewer, R.id.back);
        assertTrue(viewer.isFinishing());
    }

    private static Bitmap bitmapOf(ScaleView image) {
        // Called only after the instanceof check in the await, so the cast holds.
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }
}

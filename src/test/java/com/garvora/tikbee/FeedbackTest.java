/*
 * Checks sending feedback from Settings against a fresh backend. The photo comes from a simulated
 * camera: the test catches the capture intent and writes a small PNG to the path the app chose,
 * then returns RESULT_OK. The tests then read the server's stored feedback to see what was sent.
 * One test checks the photo is stored and served, one that a deleted photo is left out, and one
 * that empty feedback is refused.
 */
package com.garvora.tikbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.garvora.tikbee.mvp.view.ui.main.MainPagerActivity;
import com.garvora.tikbee.mvp.view.ui.menu.FeedbackActivity;
import com.garvora.tikbee.mvp.view.ui.menu.SettingActivity;
import com.garvora.tikbee.utils.ImageUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import backend.RiderServer;

/** Feedback with a photo from the camera, from Settings against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NumericAddresses.class)
public class FeedbackTest {

    /**
     * The test's Application, used to grant permissions on it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private RiderServer server;

    @Before
    public void setUp() {
        // Each test gets an empty backend, so feedbacks.get(0) is always this test's submission.
        server = Backend.start();
        // Camera and storage access are granted and storage is marked mounted before the screen
        // opens, because the photo step relies on both.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Goes from the main screen through the side menu and Settings to the feedback screen,
     * following each started activity.
     */
    private static FeedbackActivity openFeedback() {
        MainPagerActivity main = Backend.logIn("61234567", "123456");
        Backend.click(main, R.id.main_more);
        Backend.click(main, R.id.menu_setting);
        SettingActivity settings = Backend.follow(SettingActivity.class);
        Backend.click(settings, R.id.activity_setting_advice);
        return Backend.follow(FeedbackActivity.class);
    }

    /** The rider takes a photo through the add slot; the grid then holds it and the slot. */
    static RecyclerView takePhoto(FeedbackActivity feedback) throws Exception {
        RecyclerView pictures = feedback.findViewById(R.id.activity_feedback_RecyclerView);
        // Position 0 is the add slot; the test waits until the grid has bound it before clicking.
        Backend.await(() -> pictures.findViewHolderForAdapterPosition(0) != null);
        Backend.click(pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_photo_add));
        Backend.click(Backend.popup().findViewById(R.id.photograph));
        // The camera writes its photo to the file that the app named, then answers.
        Intent camera = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // ImageUtils.cachePath must have been set by the app when it launched the camera; the
        // 40x30 PNG written there stands in for the camera's photo.
        try (FileOutputStream out = new FileOutputStream(ImageUtils.cachePath)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries no data intent, since the photo is read from the file written above.
        shadowOf(feedback).receiveResult(camera, Activity.RESULT_OK, null);
        // Two items means the photo plus the add slot that stays after it.
        Backend.await(() -> pictures.getAdapter().getItemCount() == 2);
        return pictures;
    }

    @Test
    public void textAndACameraPhotoAreSentAndKept() throws Exception {
        FeedbackActivity feedback = openFeedback();
        takePhoto(feedback);
        Backend.type(feedback, R.id.activity_feedback_question, "取餐點的門牌不清楚");
        // The typed text has 9 characters against a limit of 200, hence 9/200.
        assertEquals("9/200", ((android.widget.TextView) feedback.findViewById(R.id.activity_feedback_count_limit)).getText().toString());
        Backend.click(feedback, R.id.activity_feedback_commit);
        Backend.await(() -> Backend.dialogShows("感謝您的反饋"));
        JsonObject kept = server.state().getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals("取餐點的門牌不清楚", RiderServer.str(kept, "content"));
        // The images field holds a URL; a 200 answer shows the uploaded photo is stored and
        // served.
        HttpURLConnection photo = (HttpURLConnection) new URL(RiderServer.str(kept, "images")).openConnection();
        assertEquals(200, photo.getResponseCode());
        // The screen closes when the tip's countdown ends.
        Backend.idleFor(2000);
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aDeletedPhotoIsNotSent() throws Exception {
        FeedbackActivity feedback = openFeedback();
        RecyclerView pictures = takePhoto(feedback);
        // The test waits again because removing and adding items rebinds the grid, which can leave
        // position 0 without a holder for a moment.
        Backend.await(() -> pictures.findViewHolderForAdapterPosition(0) != null);
        // The cancel button on position 0 removes the photo, leaving only the add slot.
        Backend.click(pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_photo_cancel));
        Backend.type(feedback, R.id.activity_feedback_question, "取餐點的門牌不清楚");
        Backend.click(feedback, R.id.activity_feedback_commit);
        Backend.await(() -> Backend.dialogShows("感謝您的反饋"));
        // With the photo removed, the stored feedback has an empty images field.
        assertEquals("", RiderServer.str(server.state().getAsJsonArray("feedbacks").get(0).getAsJsonObject(), "images"));
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        FeedbackActivity feedback = openFeedback();
        Backend.click(feedback, R.id.activity_feedback_commit);
        // An empty submit only shows the content_hint dialog, and the server stores no feedback.
        Backend.await(() -> Backend.dialogShows(feedback.getString(R.string.content_hint)));
        assertEquals(0, server.state().getAsJsonArray("feedbacks").size());
    }
}

/*
 * Covers clocking in and out on the punch screen, with the camera's video handed back as an
 * activity result. setUp fixes the permissions and the device position, and SenadoGeocoder answers
 * every reverse lookup with one address line, which the screen shows and the check log stores.
 * recordVideo gives the video file metadata and a cover frame before returning it, so the app can
 * extract a cover and upload both. The server's checkLogs array is read back afterwards: type 1
 * for clocking in, 2 for clocking out.
 */
package com.garvora.tikbee;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.widget.TextView;

import com.garvora.tikbee.mvp.presenter.menu.ClockInPresenter;
import com.garvora.tikbee.mvp.view.ui.main.MainPagerActivity;
import com.garvora.tikbee.mvp.view.ui.menu.PunchCheckActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import backend.RiderServer;

/** Clock in and out with a video and its cover, from the side menu against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PunchCheckTest.SenadoGeocoder.class, NumericAddresses.class})
public class PunchCheckTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private RiderServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        // Camera, audio and storage permissions are granted before any screen opens, so recording
        // and picking the video do not stop at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The device's position and the platform geocoder's address for it.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.1935);
        fix.setLongitude(113.5405);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation sets the GPS position and also passes it to registered listeners.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** The platform geocoder: the address of the device's position. */
    @Implements(Geocoder.class)
    public static class SenadoGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // Reports the platform geocoder as present, so getFromLocation below is the one that
            // answers.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, "澳門議事亭前地 1 號");
            return Collections.singletonList(address);
        }
    }

    static PunchCheckActivity openPunch() {
        // Opens the side menu with main_more before picking its check entry, then follows the
        // punch screen that entry starts.
        MainPagerActivity main = Backend.logIn("61234567", "123456");
        Backend.click(main, R.id.main_more);
        Backend.click(main, R.id.menu_check);
        return Backend.follow(PunchCheckActivity.class);
    }

    /** Records a video as the camera would, and hands it back to the screen. */
    static File recordVideo(Activity screen) throws Exception {
        // The camera request is the next activity started for a result, so the punch button must
        // have been clicked just before. Answering on that same intent matches its request code.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        File video = new File(screen.getCacheDir(), "VID_1.mp4");
        // The file only needs to exist with some bytes. The metadata shadow supplies size and
        // duration, and the test later compares these bytes with the uploaded copy.
        Files.write(video.toPath(), "clock video".getBytes("UTF-8"));
        // A 2 s clip of 320 x 240 whose middle frame is the cover.
        DataSource source = DataSource.toDataSource(video.getAbsolutePath());
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // Frame times are in microseconds: 1000000 is 1 s, half of the 2000 ms duration.
        ShadowMediaMetadataRetriever.addFrame(source, 1000000, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        LocalMedia media = new LocalMedia();
        media.setPath(video.getPath());
        media.setAndroidQToPath(video.getPath());
        // The video mime type marks the result as a video.
        media.setMimeType("video/mp4");
        List<LocalMedia> result = new ArrayList<>(Collections.singletonList(media));
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, PictureSelector.putIntentResult(result));
        return video;
    }

    @Test
    public void clockInAndOutWithAVideoKeepsTheChecksAndShowsThem() throws Exception {
        PunchCheckActivity punch = openPunch();
        TextView status = punch.findViewById(R.id.activity_punch_status);
        TextView address = punch.findViewById(R.id.activity_punch_address);
        Backend.await(() -> "今日未打卡".equals(status.getText().toString()));
        Backend.await(() -> "澳門議事亭前地 1 號".equals(address.getText().toString()));

        Backend.click(punch, R.id.activity_punch_btn);
        File video = recordVideo(punch);
        Backend.await(() -> "今日已打上班卡".equals(status.getText().toString()));

        // The first log is the clock-in: type 1, the geocoded address, and URLs of the stored
        // video and its cover.
        JsonObject log = server.state().getAsJsonArray("checkLogs").get(0).getAsJsonObject();
        assertEquals("1", RiderServer.str(log, "type"));
        assertEquals("澳門議事亭前地 1 號", RiderServer.str(log, "address"));
        // The video that the check names is the one the store keeps.
        try (InputStream in = new URL(RiderServer.str(log, "clockVideo")).openStream()) {
            assertArrayEquals(Files.readAllBytes(video.toPath()), readAll(in));
        }
        try (InputStream in = new URL(RiderServer.str(log, "clockVideoPre")).openStream()) {
            // The cover only has to be non-empty; the app builds it from the frame registered in
            // recordVideo.
            assertTrue(readAll(in).length > 0);
        }
        TextView start = punch.findViewById(R.id.activity_punch_start_info);
        // The start info shows the log's clockTime, and the button then offers the clock-out
        // recording.
        assertTrue(start.getText().toString().contains(RiderServer.str(log, "clockTime")));
        assertEquals("錄製下班打卡影片", ((TextView) punch.findViewById(R.id.activity_punch_btn)).getText().toString());

        Backend.click(punch, R.id.activity_punch_btn);
        recordVideo(punch);
        Backend.await(() -> "今日已打下班卡".equals(status.getText().toString()));
        assertEquals("2", RiderServer.str(server.state().getAsJsonArray("checkLogs").get(1).getAsJsonObject(), "type"));
    }

    @Test
    public void clockingOutBeforeClockingInIsRefused() throws Exception {
        PunchCheckActivity punch = openPunch();
        TextView status = punch.findViewById(R.id.activity_punch_status);
        Backend.await(() -> "今日未打卡".equals(status.getText().toString()));
        // The screen offers a clock-in first; a clock-out sent now is the server's to refuse.
        assertEquals("錄製上班打卡影片", ((TextView) punch.findViewById(R.id.activity_punch_btn)).getText().toString());
        File video = new File(punch.getCacheDir(), "VID_2.mp4");
        Files.write(video.toPath(), "clock video".getBytes("UTF-8"));
        List<File> files = new ArrayList<>(Collections.singletonList(video));
        // A presenter attached to the screen sends the clock-out directly, because the screen's
        // button offers only the clock-in here. The server refuses it with its message and stores
        // no check log.
        ClockInPresenter clock = new ClockInPresenter();
        clock.attachView(punch);
        clock.uploadVideos(files, punch.getLoadingDialog(), false);
        Backend.await(() -> Backend.dialogShows("请先打上班卡"));
        assertEquals(0, server.state().getAsJsonArray("checkLogs").size());
    }

    // Copies the stream in 4096-byte reads until read returns -1 at the end, then returns every
    // byte read; the caller closes the stream.
    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}

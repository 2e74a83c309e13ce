/*
 * Checks the QR-code button of the browser screen. With a camera registered, a click starts
 * CaptureActivity. Frames are then pushed through the shadow camera's preview callback: a blank
 * frame leaves capture open and the page unchanged, while a frame holding a QR code finishes
 * capture and the browser loads the encoded URL. Without a camera the click shows a toast instead.
 */
package shell.webapp.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sample.app.qrcode.activity.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QrScanTest {
    private static final String START = "http://127.0.0.1:8000/start.html";

    @Before
    public void setUp() {
        // Camera infos are static shadow state that outlives a test, so each test begins with
        // none. Only the first test adds one.
        ShadowCamera.clearCameraInfo();
        AppConfig.replaceflag_IS_SHOW_TOP_SEARCHBAR = true;
        AppConfig.replaceflag_IS_SHOW_AD = false;
    }

    @Test
    public void scannedCodeIsLoadedAndAFrameWithoutOneIsSkipped() throws Exception {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ActivityController<BrowserActivity> controller = Browser.launch(START);
        BrowserActivity browser = controller.get();
        browser.findViewById(R.id.QR_code_icon).performClick();
        Intent intent = startedCapture(browser);

        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        // The preview camera is read from CaptureActivity's private field so frames can be fed to
        // its callback.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 holds a full-size luminance plane followed by interleaved chroma at a quarter of
        // the size for each of two channels. For a 640x480 preview that is 307200 + 153600 =
        // 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 0xff);
        // The whole luminance plane is white (255) and the chroma is neutral (0x80), giving a
        // plain white frame with no code in it.
        Arrays.fill(frame, size.width * size.height, frame.length, (byte) 0x80);

        shadowOf(camera).invokePreviewCallback(frame);
        Browser.idle(100);
        // No code was found in the blank frame, so capture keeps waiting and the browser stays on
        // the start page.
        assertFalse(capture.isFinishing());
        assertEquals(START, browser.webView.getUrl());

        // The code as the Y (luminance) plane of an NV21 frame: black modules 0, white 255.
        // The hidden prefixes make formatUrl keep an http URL as it is.
        String url = "http://127.0.0.1:8000/q.html";
        // The code is encoded as a square of side size.height. Each plane row is size.width bytes
        // long, so pixel (x, y) sits at y * width + x in the top-left corner.
        BitMatrix code = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, size.height, size.height);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 0xff);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        Browser.idle(100);
        assertTrue(capture.isFinishing());
        assertEquals(url, browser.webView.getUrl());

        controller.destroy();
        // Destroying the browser must also unregister it from the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(browser));
    }

    @Test
    public void withoutCameraTheIconShowsAToast() {
        BrowserActivity browser = Browser.start(START);
        browser.findViewById(R.id.QR_code_icon).performClick();
        assertNull(startedCapture(browser));
        assertEquals(browser.getString(R.string.camera_unavailable), ShadowToast.getTextOfLatestToast());
    }

    /** The click also asks for the (hidden) camera permission: skip that intent. */
    private static Intent startedCapture(BrowserActivity browser) {
        // Each call takes the next intent off the queue, so the intents skipped here are consumed.
        // The result is the first intent aimed at CaptureActivity, or null once the queue is
        // empty.
        for (Intent i; (i = shadowOf(browser).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(CaptureActivity.class.getName())) {
                return i;
            }
        }
        return null;
    }
}

package com.valdevia.ajx3.views.videorecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.MediaRecorder;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;
import android.view.View.MeasureSpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.RecordCallback;

/** The AJX video-record view's part: it makes the texture view and the controller. */
@RunWith(RobolectricTestRunner.class)
public class VideoRecordCameraControllerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    private VideoRecordCameraController controller;
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    @Before
    public void setUp() {
        CameraManager cameras = app.getSystemService(CameraManager.class);
        shadowOf(cameras).addCamera("0", camera(CameraCharacteristics.LENS_FACING_BACK));
        shadowOf(cameras).addCamera("1", camera(CameraCharacteristics.LENS_FACING_FRONT));
        ShadowCamera.addCameraInfo(0, info(Camera.CameraInfo.CAMERA_FACING_BACK));
        ShadowCamera.addCameraInfo(1, info(Camera.CameraInfo.CAMERA_FACING_FRONT));
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(accelerometer);
    }

    /** The camera's stream map keeps JPEG under its internal format, HAL_PIXEL_FORMAT_BLOB. */
    private static final int BLOB = 0x21;

    private static CameraCharacteristics camera(int facing) {
        CameraCharacteristics chars = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(chars);
        shadow.set(CameraCharacteristics.LENS_FACING, facing);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, facing == CameraCharacteristics.LENS_FACING_FRONT ? 270 : 90);
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(BLOB, new Size(1920, 1080))
                .addOutputSize(BLOB, new Size(1280, 720))
                .addOutputSize(BLOB, new Size(640, 480)).build());
        return chars;
    }

    private static Camera.CameraInfo info(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        return info;
    }

    /** Makes the view and the controller as the AJX view does, and opens the preview. */
    private VideoRecordTextureView open(boolean granted) {
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        } else {
            shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        }
        VideoRecordTextureView view = new VideoRecordTextureView(app);
        view.setSurfaceTexture(new SurfaceTexture(0));
        controller = new VideoRecordCameraController(app, view);
        controller.setRecordCallback(new RecordCallback() {
            @Override
            public void onStart() {
                calls.add("start");
            }

            @Override
            public void onRecordSaved(String videoPath) {
                calls.add(videoPath);
            }
        });
        controller.startCameraPreview();
        idle();
        return view;
    }

    private void idle() {
        for (int i = 0; i < 2; i++) {
            shadowOf(controller.backgroundHandler.getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static int exactly(int size) {
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }

    @Test
    public void opensTheBackCameraSizesTheViewAndStartsThePreviewOnlyWithPermission() throws Exception {
        assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS)
                .requestedPermissions).containsAll(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)));
        open(false);
        assertNull(controller.cameraDevice);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        controller.startCameraPreview();
        idle();
        assertEquals("0", controller.cameraDevice.getId());
        controller.closeAll();

        VideoRecordTextureView view = open(true);
        assertEquals("0", controller.cameraDevice.getId());
        assertEquals(new Size(1280, 720), controller.previewSize);
        Point display = new Point();
        controller.getDisplay().getSize(display);
        view.measure(exactly(display.x), exactly(display.x * 4));
        assertEquals(display.x * 1280 / 720, view.getMeasuredHeight());
        assertNotNull(controller.previewSession);
        assertEquals(CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE,
                (int) controller.previewRequest.get(CaptureRequest.CONTROL_AF_MODE));
    }

    @Test
    public void recordsToADatedFileAndBringsThePreviewBack() {
        open(true);
        CameraCaptureSession preview = controller.previewSession;
        controller.startRecording();
        idle();
        ShadowMediaRecorder recorder = shadowOf(controller.mediaRecorder);
        String path = recorder.getOutputPath();
        String dir = new File(app.getExternalCacheDir(), "videorecord").getPath();
        assertTrue(path, Pattern.matches(Pattern.quote(dir) + "/\\d{8}_\\d{6}\\.mp4", path));
        assertEquals(1280, recorder.getVideoWidth());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(Arrays.asList("start"), calls);

        controller.stopRecording();
        idle();
        assertEquals(ShadowMediaRecorder.STATE_INITIAL, recorder.getState());
        assertEquals(Arrays.asList("start", path), calls);
        assertNotSame(preview, controller.previewSession);
        assertNotNull(controller.previewSession);
    }

    @Test
    public void aStopThatThrowsResetsTheRecorderAndReportsNoVideo() {
        open(true);
        // As on a device when recording is stopped right after it started: stop throws.
        MediaRecorder recorder = new MediaRecorder() {
            @Override
            public void stop() {
                throw new RuntimeException("stop failed");
            }
        };
        controller.mediaRecorder = recorder;
        controller.startRecording();
        idle();
        controller.stopRecording();
        idle();
        assertEquals(ShadowMediaRecorder.STATE_INITIAL, shadowOf(recorder).getState());
        assertEquals(Arrays.asList("start"), calls);
    }

    @Test
    public void flashTakesEffectInTheNextRecordingAndIsIgnoredWhileRecording() {
        open(true);
        controller.setFlash(true);
        controller.startRecording();
        idle();
        assertEquals(CaptureRequest.FLASH_MODE_TORCH, (int) controller.recordRequestBuilder.get(CaptureRequest.FLASH_MODE));

        controller.setFlash(false);
        controller.stopRecording();
        idle();
        controller.startRecording();
        idle();
        assertEquals(CaptureRequest.FLASH_MODE_TORCH, (int) controller.recordRequestBuilder.get(CaptureRequest.FLASH_MODE));
    }

    @Test
    public void switchCameraTogglesAndReopensButNotWhileRecording() {
        open(true);
        controller.switchCamera();
        idle();
        assertEquals("1", controller.cameraDevice.getId());
        assertEquals(270, (int) controller.sensorOrientation);
        controller.switchCamera();
        idle();
        assertEquals("0", controller.cameraDevice.getId());
        assertEquals(90, (int) controller.sensorOrientation);

        controller.startRecording();
        idle();
        controller.switchCamera();
        idle();
        assertEquals("0", controller.cameraDevice.getId());
    }

    @Test
    public void sensorOrientationReachesTheCallbackWithTheCodesLabel() {
        open(true);
        List<Integer> labels = new ArrayList<>();
        controller.setOrientationCallback(labels::add);
        // The device turned to 90 degrees: gravity along +x.
        shadowOf(app.getSystemService(SensorManager.class)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{-9.8f, 0, 0}).build());
        assertEquals(Arrays.asList(Surface.ROTATION_180), labels);
    }

    @Test
    public void releaseAfterARecordingReleasesTheRecorderAndClosesTheCamera() {
        open(true);
        CameraDevice first = controller.cameraDevice;
        controller.closeAll();
        assertThrows(IllegalStateException.class, () -> first.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW));

        open(true);
        controller.startRecording();
        idle();
        controller.stopRecording();
        idle();
        MediaRecorder recorder = controller.mediaRecorder;
        CameraDevice device = controller.cameraDevice;
        controller.release();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        assertThrows(IllegalStateException.class, () -> device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW));
    }
}

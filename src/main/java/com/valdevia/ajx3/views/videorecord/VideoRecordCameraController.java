/*
 * Runs a Camera2 device that shows a live preview in a VideoRecordTextureView, records MP4 video
 * with audio, and takes JPEG stills through an autofocus and auto-exposure state machine. The
 * constructor starts a background handler thread, an orientation listener and the output folder.
 * startCameraPreview then opens the camera, either at once or when the texture becomes available:
 * setupCameraOutputs picks a camera and preview size, and the open runs under a one-permit
 * semaphore that every device callback returns. onOpened starts a repeating preview session.
 * startRecording replaces it with a session that also feeds a MediaRecorder, and stopRecording
 * finishes the file and restarts the preview. Camera callbacks run on the background handler, so
 * fields such as cameraDevice, previewSize and captureState are read from both that thread and the
 * caller's thread.
 */
package com.valdevia.ajx3.views.videorecord;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.autonavi.utils.os.UiExecutor;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.RecordCallback;
import unnamed.ErrorLogger;

/**
 * 组件控制器
 */

public class VideoRecordCameraController {

    /**
     * Maps a display rotation constant to a degree offset that getJpegOrientation adds to the
     * sensor orientation: ROTATION_0 gives 90, ROTATION_90 gives 0, ROTATION_180 gives 270 and
     * ROTATION_270 gives 180.
     */
    public static final SparseIntArray orientationMap = new SparseIntArray();

    static {
        orientationMap.append(Surface.ROTATION_0, 90);
        orientationMap.append(Surface.ROTATION_90, 0);
        orientationMap.append(Surface.ROTATION_180, 270);
        orientationMap.append(Surface.ROTATION_270, 180);
    }

    public VideoRecordTextureView textureView;
    public final Context context;

    /**
     * Starts as "1". setupCameraOutputs overwrites it with the camera it selects, and switchCamera
     * toggles it between "1" and "0".
     */
    public String cameraId = "1";
    /**
     * Stays null until setupCameraOutputs finds a fitting size. configureTransform returns early
     * and startRecording refuses to start while it is null.
     */
    public Size previewSize;
    /**
     * A JPEG reader at preview size that holds up to 3 images. Its surface is part of the preview
     * session, so capturePhoto can target it without building a new session.
     */
    public ImageReader imageReader;

    /**
     * Unboxed by getJpegOrientation and setupCameraOutputs, so it must be set before either of
     * them reads it. A null value throws NullPointerException.
     */
    public Integer sensorOrientation;

    //当前的相机状态
    public int captureState = 0;
    //CaptureRequest.CONTROL_AF_TRIGGER请求的标识
    private static final int CAMERA_AF_TRIGGER_IDLE = 0;

    //已经进入对焦模式，但对焦未完成
    private static final int CAMERA_STATE_WAITING_LOCK = 1;

    //测光
    private static final int CAMERA_STATE_WAITING_PRECAPTURE = 2;

    //等到测光数据结果
    private static final int CAMERA_STATE_WAITING_NON_PRECAPTURE = 3;

    //拍照完毕
    private static final int CAMERA_STATE_PICTURE_TAKEN = 4;

    /**
     * Set by prepareMediaRecorder to a new timestamped path for each recording. stopRecording
     * reports it only when it is non-empty and the recorder stopped cleanly.
     */
    public String videoFilePath;


    /**
     * The one permit is taken in tryOpenCamera and comes back in onOpened, onDisconnected or
     * onError, or on an early exit. A second open while one is pending therefore waits up to 2.5
     * s.
     */
    public final Semaphore cameraOpenLock = new Semaphore(1);

    public CameraDevice cameraDevice;

    /**
     * Session that carries the repeating preview and the one-shot requests of the still-capture
     * state machine.
     */
    public CameraCaptureSession previewSession;

    /**
     * Session that carries the preview and recorder surfaces while recording. It is closed on stop
     * but only set to null in release.
     */
    public CameraCaptureSession recordSession;

    /**
     * Built once per preview session in onConfigured. lockFocus reuses it to resume the repeating
     * preview after a still.
     */
    public CaptureRequest previewRequest;

    public CaptureRequest.Builder previewRequestBuilder;


    /**
     * Handler on the "CameraBackground" thread. Device, session and capture callbacks are
     * delivered here.
     */
    public Handler backgroundHandler;
    /**
     * A new recorder is made each time setupCameraOutputs selects a camera. prepareMediaRecorder
     * configures it, and stopRecording resets it so the next recording can configure it again.
     */
    public MediaRecorder mediaRecorder;

    /**
     * A bucket taken from the physical orientation sensor, not from the display rotation.
     * getVideoOrientation reads it.
     */
    public int deviceOrientation = Surface.ROTATION_0;


    public RecordCallback recordCallback;


    /**
     * Enabled in initialize. release disables it and sets it to null.
     */
    public OrientationEventListener orientationEventListener;

    /**
     * Rebuilt on every startRecording from TEMPLATE_RECORD. It targets both the preview surface
     * and the recorder surface.
     */
    public CaptureRequest.Builder recordRequestBuilder;


    public String videoDirectory;

    /**
     * True from the moment a record session is requested until stopRecording ends. While it is
     * true, startRecording, setFlash and switchCamera return without doing anything.
     */
    public final AtomicBoolean recordingFlag = new AtomicBoolean(false);

    /**
     * True only while switchCamera runs. It makes setupCameraOutputs consider just the toggled id,
     * even if that camera faces front.
     */
    public final AtomicBoolean switchingCamera = new AtomicBoolean(false);

    /**
     * Read only when updateRecordPreview builds the record request: true turns on the torch, false
     * turns the flash off.
     */
    public final AtomicBoolean flashEnabled = new AtomicBoolean(false);

    /**
     * initialize runs inside the constructor, so the handler thread and the orientation listener
     * exist before startCameraPreview is called.
     */
    public VideoRecordCameraController(final Context context, VideoRecordTextureView cameraView) {
        this.context = context;
        this.textureView = cameraView;
        initialize();
    }

    /**
     * 初始化：后台线程、方向监听、文件夹路径
     */
    public void initialize() {
        // Must run first: every camera open and session callback below is posted to
        // backgroundHandler.
        startBackgroundThread();

        this.orientationEventListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                updateDeviceOrientation(orientation);
            }
        };
        orientationEventListener.enable();

        // Creates the folder once here. createVideoFile creates it again if it has disappeared
        // since.
        createVideoDirectory();
    }

    /**
     * 初始化相机预览、录制
     */
    public void startCameraPreview() {
        // With a ready texture the camera opens at once at the view's size. Otherwise
        // surfaceTextureListener opens it when the texture arrives.
        if (textureView.isAvailable()) {
            //已经有缓存的画布，可以直接打开相机
            tryOpenCamera(textureView.getWidth(), textureView.getHeight());
        } else {
            //画布还没有准备好，注册画布监听
            textureView.setSurfaceTextureListener(surfaceTextureListener);
        }
    }

    /**
     * 缓存画布的回调
     */
    public final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // Opens the camera at the size the texture was created with.
            tryOpenCamera(width, height);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            // Recomputes the preview matrix for the new view size. The camera is not reopened.
            configureTransform(width, height);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }

    };

    /**
     * 计算并配置Camera的相关参数
     */
    public final void configureTransform(int surfaceWidth, int surfaceHeight) {
        // Has no effect until a preview size has been chosen.
        if (null == textureView || null == previewSize) {
            return;
        }
        int rotation = getDisplay().getRotation();
        Matrix matrix = new Matrix();
        RectF viewRect = new RectF(0, 0, surfaceWidth, surfaceHeight);
        // Width and height are swapped from previewSize so the buffer rectangle matches the view
        // in rotated layouts.
        RectF bufferRect = new RectF(0, 0, previewSize.getHeight(), previewSize.getWidth());
        float centerX = viewRect.centerX();
        float centerY = viewRect.centerY();
        // Example with a 1080x1920 view, a 1280x720 preview and ROTATION_90: the scale is
        // max(1920/720, 1080/1280), about 2.67, and the rotation is 90*(1-2) = -90 degrees.
        // ROTATION_270 gives +90 degrees instead.
        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
            float scale = Math.max((float) surfaceHeight / previewSize.getHeight(), (float) surfaceWidth / previewSize.getWidth());
            matrix.postScale(scale, scale, centerX, centerY);
            matrix.postRotate(90 * (rotation - 2), centerX, centerY);
        } else if (Surface.ROTATION_180 == rotation) {
            // ROTATION_180 only turns the image half way round. ROTATION_0 keeps the identity
            // matrix.
            matrix.postRotate(180, centerX, centerY);
        }
        textureView.setTransform(matrix);

    }

    /**
     * 获取相机id
     *
     * @param cameraId
     * @return
     */
    public final int parseCameraId(String cameraId) {
        // Integer.parseInt throws on null or non-numeric text, and any such failure falls back to
        // id 1.
        try {
            return Integer.parseInt(cameraId);
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * 自适应相机参数
     *
     * @param width
     * @param height
     */
    public final void setupCameraOutputs(int width, int height) {
        // Walks the cameras in list order and keeps the first eligible one that has a JPEG output
        // size fitting 720x1280 in upright terms. That camera's size, reader and recorder are
        // kept, and its id becomes cameraId. If no camera fits, every field keeps its old value.
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : manager.getCameraIdList()) {
                //获取相机特性
                CameraCharacteristics chars = manager.getCameraCharacteristics(id);
                //镜头朝向，跳过前置摄像头
                Integer facing = chars.get(CameraCharacteristics.LENS_FACING);
                if (switchingCamera.get() ? !TextUtils.equals(id, cameraId)
                        : facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    // A switch considers only the camera it toggled to; otherwise only non-front
                    // cameras are considered, so the first open never picks a front lens.
                    continue;
                }
                StreamConfigurationMap map = chars.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                // A camera without a stream map ends the whole search here, so later cameras are
                // never checked.
                if (map == null) {
                    return;
                }
                Size[] sizes = map.getOutputSizes(ImageFormat.JPEG);//支持的Camera尺寸
                Point displaySize = new Point();
                getDisplay().getSize(displaySize);
                sensorOrientation = chars.get(CameraCharacteristics.SENSOR_ORIENTATION);
                // Sorted by ascending area. The loop below walks from the end, so the first size
                // that fits is the largest one that fits.
                Arrays.sort(sizes, new SizeAreaComparator());
                int previewWidth;
                int previewHeight;
                boolean swappedDimensions = false;

                //检测渲染方向的横竖状态
                if (90 == sensorOrientation || 270 == sensorOrientation) {
                    swappedDimensions = true;
                }
                for (int i = sizes.length - 1; i >= 0; i--) {
                    int preW;
                    int preH;
                    if (swappedDimensions) {
                        preW = sizes[i].getHeight();
                        preH = sizes[i].getWidth();
                    } else {
                        preW = sizes[i].getWidth();
                        preH = sizes[i].getHeight();
                    }
                    // Example with a sensor at 90: 1920x1080 gives preW 1080, which is over 720,
                    // so it is skipped. 1280x720 gives 720 by 1280, which fits, and previewSize
                    // becomes 1280x720.
                    if (preW <= 720 && preH <= 1280) {
                        if (swappedDimensions) {
                            previewHeight = preW;
                            previewWidth = preH;
                        } else {
                            previewHeight = preH;
                            previewWidth = preW;
                        }
                        previewSize = new Size(previewWidth, previewHeight);
                        int current = context.getResources().getConfiguration().orientation;
                        if (current == Configuration.ORIENTATION_PORTRAIT) {//对预览进行适配，保证和相机一样比例
                            // Example in portrait with a display 1080 wide, preW 720 and preH
                            // 1280: the view is sized to 1080 by 1080*1280/720 = 1920.
                            textureView.setAspectRatio(displaySize.x, displaySize.x * preH / preW);//尺寸按照比例和宽度变化
                        } else if (current == Configuration.ORIENTATION_LANDSCAPE) {
                            textureView.setAspectRatio(displaySize.x * preH / preW, displaySize.x);
                        }
                        imageReader = ImageReader.newInstance(previewWidth, previewHeight, ImageFormat.JPEG, 3);

                        mediaRecorder = new MediaRecorder();
                        // The id is only written once a size fits, so a search with no match
                        // leaves the previous id.
                        cameraId = id;
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // Errors are only logged. previewSize may stay null, and later steps check for that.
            ErrorLogger.log(e);
        }
    }

    public final Display getDisplay() {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }


    /**
     * 按面积比较Size
     */
    public static class SizeAreaComparator implements Comparator<Size> {
        @Override
        public int compare(Size lhs, Size rhs) {
            int lw = lhs.getWidth();
            int lh = lhs.getHeight();
            int rw = rhs.getWidth();
            int rh = rhs.getHeight();
            // A long difference keeps large areas from overflowing int, and signum turns it into
            // -1, 0 or 1.
            long area = (long) lw * lh - (long) rw * rh;

            return Long.signum(area);
        }
    }


    /**
     * 相机打开状态回掉
     */
    public final CameraDevice.StateCallback cameraStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            // The open permit is returned first in each of the three callbacks, whatever the
            // outcome.
            cameraOpenLock.release();
            cameraDevice = camera;
            startPreviewSession();//打开相机回调后进行预览
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            cameraOpenLock.release();
            // Clearing the device makes startRecording, capturePhoto and switchCamera return early
            // until the next open.
            camera.close();
            cameraDevice = null;
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            cameraOpenLock.release();
            camera.close();
            cameraDevice = null;
        }
    };

    /**
     * Builds a TEMPLATE_PREVIEW request with continuous autofocus, auto exposure and the flash
     * off, targeting a surface from the texture at previewSize. The session also holds the image
     * reader's surface. It is called from onOpened and again from stopRecording, and creating it
     * replaces whatever session the device had before.
     */
    public void startPreviewSession() {
        try {
            SurfaceTexture texture = textureView.getSurfaceTexture();
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            Surface previewSurface = new Surface(texture);
            previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewRequestBuilder.addTarget(previewSurface);
            previewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            previewRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);

            cameraDevice.createCaptureSession(Arrays.asList(previewSurface, imageReader.getSurface()), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession session) {
                    // The device may have been closed between the request and its configuration;
                    // in that case no repeating request is started.
                    if (null == cameraDevice) {
                        return;
                    }
                    previewSession = session;
                    previewRequest = previewRequestBuilder.build();
                    try {
                        // captureCallback sees every preview frame, but while captureState is 0 it
                        // does nothing with them.
                        previewSession.setRepeatingRequest(previewRequest, captureCallback, backgroundHandler);
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession session) {

                }
            }, backgroundHandler);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * 停止预览
     */
    public void closeAll() {
        // Closes the preview session and the device, then the record session. The recorder, reader
        // and handler thread stay alive, unlike in release.
        closeCamera();
        closeRecordSession();
    }

    /**
     * 相机方向改变回掉
     */
    public OrientationCallback orientationCallback;

    /**
     * 设置方向
     */
    public void setOrientationCallback(OrientationCallback callback) {
        this.orientationCallback = callback;
    }

    /**
     * Source-only lint marker; it has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            Surface.ROTATION_0, Surface.ROTATION_90, Surface.ROTATION_180, Surface.ROTATION_270
    })
    public @interface PhoneOrientation {
    }

    /**
     * Buckets raw sensor degrees: [315,360) or [0,45) gives ROTATION_0, [45,135) gives
     * ROTATION_180, [135,225) gives ROTATION_90 and [225,315) gives ROTATION_270. For example, 100
     * degrees gives ROTATION_180. The callback fires on every reading, even when the bucket has
     * not changed.
     */
    public final void updateDeviceOrientation(@PhoneOrientation int orientation) {
        // The listener reports ORIENTATION_UNKNOWN when the device lies flat. The last bucket is
        // kept, and the callback is not called.
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN)
            return;
        if ((orientation >= 0 && orientation < 45) || orientation >= 315) {
            deviceOrientation = Surface.ROTATION_0;
        } else if (orientation >= 45 && orientation < 135) {
            deviceOrientation = Surface.ROTATION_180;
        } else if (orientation >= 135 && orientation < 225) {
            deviceOrientation = Surface.ROTATION_90;
        } else if (orientation >= 225 && orientation < 315) {
            deviceOrientation = Surface.ROTATION_270;
        }

        if (null != orientationCallback) {
            orientationCallback.onOrientationChanged(deviceOrientation);
        }
    }

    /**
     * 相机方向改变监听
     */
    public interface OrientationCallback {

        /**
         * Receives the Surface.ROTATION_* bucket that updateDeviceOrientation computed.
         */
        void onOrientationChanged(int orientation);
    }

    /**
     * 开启录制
     */
    @SuppressLint("MissingPermission")
    public void startRecording() {
        // Ignores repeated starts, and also starts made before the camera, preview size and
        // texture are ready.
        if (recordingFlag.get()) {
            return;
        }
        if (cameraDevice == null || previewSize == null || !textureView.isAvailable()) {
            return;
        }
        try {
            // Creating the new session below also replaces the preview session that the device was
            // running.
            closeRecordSession();//关闭之前的录制
            // Must come before getSurface: MediaRecorder only provides its input surface after
            // prepare.
            prepareMediaRecorder();
            SurfaceTexture texture = textureView.getSurfaceTexture();
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            recordRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
            List<Surface> surfaces = new ArrayList<>();
            // Set up Surface for the camera preview
            Surface previewSurface = new Surface(texture);
            surfaces.add(previewSurface);
            recordRequestBuilder.addTarget(previewSurface);

            //初始化录制设备的Surface
            Surface recorderSurface = mediaRecorder.getSurface();
            surfaces.add(recorderSurface);
            // Frames sent to this target are what the recorder encodes into the file.
            recordRequestBuilder.addTarget(recorderSurface);

            //修改标记
            recordingFlag.set(true);

            //创建录制Session
            cameraDevice.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession session) {
                    // Stores the session and starts the repeating record request on the background
                    // thread. The recorder itself is started on the UI thread.
                    recordSession = session;
                    updateRecordPreview();
                    UiExecutor.post(() -> startRecordingIfReady());
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession session) {

                }

                private void startRecordingIfReady() {
                    // Checks the flag again on the UI thread, so a stopRecording that finished
                    // before this runnable executed keeps the recorder from starting.
                    if (!recordingFlag.get()) {
                        return;
                    }
                    mediaRecorder.start();
                    if (recordCallback != null) {
                        recordCallback.onStart();
                    }
                }
            }, backgroundHandler);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * 配置相机录制
     */
    public final void prepareMediaRecorder() throws IOException {
        // MediaRecorder needs this order: sources, then output format, then file and encoding
        // settings, then encoders, then prepare. Calling them out of order throws
        // IllegalStateException.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        videoFilePath = createVideoFile();
        mediaRecorder.setOutputFile(videoFilePath);
        // 2,000,000 bits per second at 25 fps, with the frame size equal to previewSize, for
        // example 1280x720.
        mediaRecorder.setVideoEncodingBitRate(2000000);
        mediaRecorder.setVideoFrameRate(25);
        mediaRecorder.setVideoSize(previewSize.getWidth(), previewSize.getHeight());
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOrientationHint(getVideoOrientation());
        mediaRecorder.prepare();
    }

    /**
     * 计算出视频录制的时候的角度
     */
    public final int getVideoOrientation() {
        // Reads only the lens facing, through the legacy Camera API with the numeric id. Example
        // in portrait, with the sensor at ROTATION_0, a back camera mounted at 90 and display
        // rotation 0: the code falls through to getJpegOrientation, giving (90+90+270)%360 = 90. A
        // front camera returns 270 instead.
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(parseCameraId(cameraId), info);

        int current = context.getResources().getConfiguration().orientation;
        if (current == Configuration.ORIENTATION_PORTRAIT) {
            if (deviceOrientation == Surface.ROTATION_270 || deviceOrientation == Surface.ROTATION_180) {
                return 0;
            }
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return 270;
            }
        } else {
            // In landscape with a sensor bucket of ROTATION_0 or ROTATION_90, the hint is fixed at
            // 270 for a front camera and 90 otherwise.
            if (deviceOrientation == Surface.ROTATION_0 || deviceOrientation == Surface.ROTATION_90) {
                return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90;
            }
        }
        // Deliberately shadows the sensor-based field with the display rotation for the fallback
        // calculation.
        int deviceOrientation = getDisplay().getRotation();
        return getJpegOrientation(deviceOrientation);
    }

    /**
     * 判断给定的rotation，调整 JPEG图像方向
     */
    public final int getJpegOrientation(int deviceOrientation) {
        int sensorOrientation = this.sensorOrientation;
        // Example with a sensor at 270 and display ROTATION_90: the map gives 0, so the result is
        // (270+0+270)%360 = 180.
        return (sensorOrientation + orientationMap.get(deviceOrientation) + 270) % 360;
    }

    /**
     * 启动后台线程
     */
    public final void startBackgroundThread() {
        // The thread is not stored. release stops it through the handler's looper.
        HandlerThread backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    /**
     * 创建视频目录
     */
    public final void createVideoDirectory() {
        // Files go in a videorecord folder under the app's external cache directory. A folder that
        // already exists is left as it is.
        videoDirectory = context.getExternalCacheDir().getPath() + "/videorecord";
        File file = new File(videoDirectory);
        if (file.exists()) {
            return;
        }
        file.mkdir();
    }

    public final String formatTimestamp() {
        // Timestamps in local time down to the second, so two recordings started within the same
        // second get the same path.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
        return formatter.format(new Date());
    }

    /**
     * 创建视频目的文件
     */
    public final String createVideoFile() {
        // Creates the folder again in case the cache was cleared after initialize.
        File file = new File(videoDirectory);
        if (!file.exists()) {
            file.mkdir();
        }
        return new File(videoDirectory, formatTimestamp() + ".mp4").getAbsolutePath();
    }

    /**
     * Applies auto control, auto exposure and the torch or flash setting, then starts the
     * repeating record request. No capture callback is passed, so the still-capture state machine
     * does not advance during recording.
     */
    public final void updateRecordPreview() {
        if (cameraDevice == null) {
            return;
        }
        try {
            recordRequestBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
            recordRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            if (flashEnabled.get()) {
                recordRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
            } else {
                recordRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
            }
            recordSession.setRepeatingRequest(recordRequestBuilder.build(), null, backgroundHandler);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Copies the field once and closes that session. startRecording calls it before building a new
     * session, and stopRecording and release call it too.
     */
    public final void closeRecordSession() {
        CameraCaptureSession session = recordSession;
        if (session != null) {
            try {
                // recordSession is closed but stays referenced; release clears it afterwards.
                session.close();
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    /**
     * Closes the record session first so no more frames reach the recorder surface, then stops the
     * recorder, reports the file, restarts the preview and clears the flag last.
     */
    public void stopRecording() {
        closeRecordSession();
        MediaRecorder recorder = mediaRecorder;
        boolean saved = true;
        if (recorder != null) {
            try {
                // stop throws if the recorder produced no data, for example when stopped right
                // after start. The file is then no video and is not reported below.
                recorder.stop();
            } catch (Exception e) {
                saved = false;
                ErrorLogger.log(e);
            }
            // Runs whether or not stop succeeded, returning the recorder to its initial state so
            // the next prepareMediaRecorder can configure it.
            recorder.reset();
        }
        if (saved && recordCallback != null && !TextUtils.isEmpty(videoFilePath)) {
            recordCallback.onRecordSaved(videoFilePath);
        }
        // Needs a non-null cameraDevice. Errors are logged inside startPreviewSession.
        startPreviewSession();
        // Cleared only after the preview restart, so setFlash and switchCamera stay blocked until
        // then.
        recordingFlag.set(false);
    }

    public void setRecordCallback(RecordCallback callback) {
        this.recordCallback = callback;
    }

    /**
     * 关闭释放相机
     */
    public final void closeCamera() {
        // Closes the preview session and the device but keeps both references. release sets them
        // to null, and onOpened replaces the device.
        if (previewSession != null) {
            try {
                previewSession.close();
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }

        if (null != cameraDevice) {
            try {
                cameraDevice.close();
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    /**
     * Tears down in this order: orientation listener, recorder, record session, preview and
     * device, image reader, then the background looper.
     */
    public void release() {
        orientationEventListener.disable();
        orientationEventListener = null;
        if (mediaRecorder != null) {
            try {
                // Throws on a recorder that is not recording; it is still reset and released below.
                mediaRecorder.stop();
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
            try {
                mediaRecorder.reset();
                mediaRecorder.release();
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
            mediaRecorder = null;
        }

        closeRecordSession();
        recordSession = null;
        // The fields are set to null afterwards, so guards that test cameraDevice return early
        // from then on.
        closeCamera();
        previewSession = null;
        cameraDevice = null;
        if (imageReader != null) {
            imageReader.close();
        }
        // quitSafely lets messages that are already due finish, then stops the thread. Later posts
        // to backgroundHandler are dropped.
        backgroundHandler.getLooper().quitSafely();
    }

    @SuppressLint("MissingPermission")
    public final void tryOpenCamera(int width, int height) {
        setupCameraOutputs(width, height);
        configureTransform(width, height);
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            if (!cameraOpenLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                return;
            }
            // Without the CAMERA permission the permit is handed back at once and nothing opens.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                cameraOpenLock.release();
                return;
            }
            manager.openCamera(cameraId, cameraStateCallback, backgroundHandler);
        } catch (InterruptedException e) {
            // An interrupted tryAcquire never took the permit, so there is nothing to release
            // here.
            ErrorLogger.log(e);
        } catch (Exception e) {
            // Failures after the permit was taken, such as from openCamera, hand the permit back.
            cameraOpenLock.release();
            ErrorLogger.log(e);
        }
    }

    /**
     * Partial and total results both feed the same state machine. States 0 (idle) and 4 (picture
     * taken) match no case and are ignored.
     */
    public final CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureProgressed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureResult partialResult) {
            process(partialResult);
        }

        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
            process(result);
        }

        public final void process(CaptureResult result) {
            switch (captureState) {
                case CAMERA_STATE_WAITING_LOCK: {
                    Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
                    // A camera without autofocus state captures at once.
                    if (afState == null) {
                        capturePhoto();
                    } else if (CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED == afState
                            || CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED == afState) {
                        Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
                        // Once focus is locked, either focused or not, the still is taken if
                        // exposure has converged or has no state. Otherwise a precapture sequence
                        // runs. Any other focus state keeps waiting for later frames.
                        if (aeState == null || aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED) {
                            captureState = CAMERA_STATE_PICTURE_TAKEN;
                            capturePhoto();
                        } else {
                            runPrecaptureSequence();
                        }
                    }
                    break;
                }
                case CAMERA_STATE_WAITING_PRECAPTURE: {
                    Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
                    // Moves on once exposure reports that precapture or flash is required, or has
                    // no state.
                    if (aeState == null
                            || aeState == CaptureResult.CONTROL_AE_STATE_PRECAPTURE
                            || aeState == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED) {
                        captureState = CAMERA_STATE_WAITING_NON_PRECAPTURE;
                    }
                    break;
                }
                case CAMERA_STATE_WAITING_NON_PRECAPTURE: {
                    Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
                    // Captures as soon as exposure is no longer in precapture.
                    if (aeState == null || aeState != CaptureResult.CONTROL_AE_STATE_PRECAPTURE) {
                        captureState = CAMERA_STATE_PICTURE_TAKEN;
                        capturePhoto();
                    }
                    break;
                }
            }
        }

    };

    /**
     * Only changes the builder. lockFocus uses it for its one-shot request, while the repeating
     * previewRequest was built earlier and keeps plain auto exposure.
     */
    public final void applyAutoFlashMode(CaptureRequest.Builder builder) {
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
    }

    /**
     * 拍摄快照
     */
    public final void capturePhoto() {
        // Stops the repeating preview so the still runs alone, then captures one JPEG into the
        // reader with the torch on. When that completes, lockFocus resumes the preview. A null
        // handler means the completion arrives on the calling thread's looper, which is the
        // background thread when process calls this.
        try {
            if (cameraDevice == null) {
                return;
            }
            final CaptureRequest.Builder captureBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            captureBuilder.addTarget(imageReader.getSurface());
            captureBuilder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
            captureBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            captureBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
            captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            // Orientation
            captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, getJpegOrientation(getDisplay().getRotation()));
            CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {

                @Override
                public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
                    lockFocus();
                }
            };
            previewSession.stopRepeating();
            previewSession.capture(captureBuilder.build(), captureCallback, null);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Sends one request that cancels the autofocus trigger and uses auto flash, resets
     * captureState to 0 so later frames are ignored, and then resumes the repeating preview with
     * the stored previewRequest.
     */
    public final void lockFocus() {
        try {
            //取消对焦触发
            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);
            applyAutoFlashMode(previewRequestBuilder);
            previewSession.capture(previewRequestBuilder.build(), captureCallback, backgroundHandler);
            captureState = CAMERA_AF_TRIGGER_IDLE;
            //重新进入预览模式
            previewSession.setRepeatingRequest(previewRequest, captureCallback, backgroundHandler);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * On API 23 and later, sets the exposure precapture trigger on the preview builder to CANCEL.
     * Below that, the same key is set through reflection, and any reflection failure is ignored.
     * In both cases captureState advances and a single request is sent, whose results drive the
     * state machine.
     */
    public final void runPrecaptureSequence() {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                previewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_CANCEL);
            } else {
                //通过反射初始化，兼容性操作
                try {
                    Class keyClass = Class.forName("android.hardware.camera2.CaptureRequest$Key");
                    Method set = previewRequestBuilder.getClass().getMethod("set", keyClass, Object.class);
                    Class captureRequestClass = Class.forName("android.hardware.camera2.CaptureRequest");
                    Field triggerField = captureRequestClass.getDeclaredField("CONTROL_AE_PRECAPTURE_TRIGGER");
                    Object triggerKey = triggerField.get(null);
                    set.invoke(previewRequestBuilder, triggerKey, triggerKey);
                } catch (Exception e) {
                }
            }
            captureState = CAMERA_STATE_WAITING_PRECAPTURE;

            previewSession.capture(previewRequestBuilder.build(), captureCallback, backgroundHandler);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public void setFlash(boolean enabled) {
        // Changes made during a recording are ignored. The value takes effect at the next
        // updateRecordPreview, which runs when the next recording starts.
        if (recordingFlag.get()) {
            return;
        }
        flashEnabled.set(enabled);
    }

    /**
     * Needs an open device and no recording in progress. getAndSet checks and sets the flag in one
     * step, so a second overlapping call returns at once.
     */
    public void switchCamera() {
        if (cameraDevice == null) {
            return;
        }
        if (recordingFlag.get()) {
            return;
        }
        if (switchingCamera.getAndSet(true)) {
            return;
        }
        // The old session and device are closed before the other camera opens.
        closeCamera();
        // Toggles only between ids "1" and "0". tryOpenCamera reruns setupCameraOutputs for that
        // camera and takes the open permit like the first open.
        cameraId = TextUtils.equals(cameraId, "1") ? "0" : "1";
        tryOpenCamera(textureView.getWidth(), textureView.getHeight());
        // Cleared as soon as tryOpenCamera returns; the open itself finishes later on the
        // background handler.
        switchingCamera.set(false);
    }

    @SuppressLint("MissingPermission")
    public final void openCamera(String cameraId) {
        try {
            // The id is stored before the permission check, so it changes even when no open
            // follows.
            this.cameraId = cameraId;
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            cameraManager.openCamera(cameraId, cameraStateCallback, backgroundHandler);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}

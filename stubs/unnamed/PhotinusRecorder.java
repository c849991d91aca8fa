// Stands in for the photinus (colour-flash) video recorder: it writes the frames it gets to a cache file.
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotinusRecorder {
    public PhotinusListener listener;
    public File video;
    public FileOutputStream out;
    public int width;
    public int height;
    public int framesLeft;
    public boolean recording;

    public boolean prepare(Context context, int width, int height, int rotation, int type, int colours,
                           int framesPerColour, boolean smoothTransition, int faceSeq) {
        try {
            video = new File(context.getCacheDir(), "photinus_" + faceSeq + ".yuv");
            out = new FileOutputStream(video);
        } catch (IOException e) {
            return false;
        }
        this.width = width;
        this.height = height;
        framesLeft = colours * framesPerColour;
        return true;
    }

    public void setListener(PhotinusListener listener) {
        this.listener = listener;
    }

    public void start() {
        recording = true;
    }

    public void addFrame(FrameData frame) {
        if (!recording) {
            return;
        }
        try {
            out.write(frame.data);
        } catch (IOException e) {
            listener.onEncoderError(e.toString());
        }
        if (--framesLeft == 0) {
            cancel();
            listener.onFilesReady(Uri.fromFile(video), null, "", "", width + "x" + height);
            listener.onFinish();
        }
    }

    public boolean isRecording() {
        return recording;
    }

    /** The recorded file's path, or the given one when nothing was recorded. */
    public String getResult(String videoPath, int width, int height, int rotation) {
        return video != null ? video.getPath() : videoPath;
    }

    public void cancel() {
        recording = false;
        try {
            if (out != null) {
                out.close();
            }
        } catch (IOException e) {
            listener.onEncoderError(e.toString());
        }
    }

    public void release() {
        cancel();
    }
}

// Stands in for the face SDK's video encoder: it writes the frames it gets to a temporary file.
package faceverify;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

import unnamed.CameraFrame;

public class UploadTask {
    public List<CameraFrame> frames;
    public String name;
    public UploadCallback callback;
    public int rotation;
    public int width;
    public int height;
    public String encodeConfig;

    public UploadTask(List<CameraFrame> frames, String name, UploadCallback callback) {
        this.frames = frames;
        this.name = name;
        this.callback = callback;
    }

    public void start() {
        File video;
        try {
            video = File.createTempFile("video_" + name, ".raw");
            try (DataOutputStream out = new DataOutputStream(new FileOutputStream(video))) {
                out.writeUTF(encodeConfig == null ? "raw" : encodeConfig);
                out.writeInt(width);
                out.writeInt(height);
                out.writeInt(rotation);
                out.writeInt(frames.size());
                for (CameraFrame frame : frames) {
                    ByteBuffer data = frame.getColorData().duplicate();
                    byte[] bytes = new byte[data.remaining()];
                    data.get(bytes);
                    out.writeInt(bytes.length);
                    out.write(bytes);
                }
            }
        } catch (IOException e) {
            callback.onFailure();
            return;
        }
        callback.onSuccess(video.getPath(), name);
    }
}

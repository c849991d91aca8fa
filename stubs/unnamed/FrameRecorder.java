// Stands in for the face SDK's frame recorder: it appends the frames it gets to a temporary file.
package unnamed;

import com.dtf.toyger.base.face.ToygerFaceAttr;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FrameRecorder {
    public static final FrameRecorder instance = new FrameRecorder();
    public File file;

    public static FrameRecorder getInstance() {
        return instance;
    }

    public synchronized void recordFrame(byte[] data, int width, int height, int rotation) throws IOException {
        if (file == null) {
            file = File.createTempFile("frames", ".yuv");
            file.deleteOnExit();
        }
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(data);
        }
    }

    public void onFaceAttr(ToygerFaceAttr attr) {
    }

    public void recordFaceAttr(ToygerFaceAttr attr) {
    }
}

package unnamed;

import com.alibaba.android.ark.AIMMsgContentType;

import java.io.File;

/** An image file to send. A missing MIME type or size is read from the file when it is sent. */
public class ImageMessage extends BaseMessage {
    public String imagePath;
    public String mimeType;
    public int width;
    public int height;
    public CompressType compressType = CompressType.COMPRESS;
    public FileType fileType = FileType.JPG;
    public Orientation orientation = Orientation.UP;

    public enum CompressType {
        COMPRESS(0), ORIGINAL(1);

        public final int code;

        CompressType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public enum FileType {
        JPG(1), PNG(2);

        public final int value;

        FileType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum Orientation {
        UP(1), DOWN(2);

        public final int value;

        Orientation(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public ImageMessage(String imagePath) {
        super(AIMMsgContentType.CONTENT_TYPE_IMAGE);
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** The file's length in bytes. */
    public long getSize() {
        return new File(imagePath).length();
    }

    public CompressType getCompressType() {
        return compressType;
    }

    public FileType getFileType() {
        return fileType;
    }

    public Orientation getOrientation() {
        return orientation;
    }
}

package faceverify;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.dtf.face.network.model.FaceInfo;
import com.dtf.toyger.base.face.ToygerFaceAttr;
import com.dtf.toyger.base.face.ToygerFaceState;

import java.util.List;

import unnamed.CameraFrame;

/** What one capture session gathered for the verify request. */
public class VerifyData {
    public Bitmap bestBitmap;
    public byte[] resultData;
    public byte[] extraData;
    public ToygerFaceAttr contentAttr;
    public byte[] content;
    public String contentMd5;
    public byte[] contentBitmap;
    public FaceInfo faceInfo;
    public String collectInfoSig;
    public String photinusVideoPath;
    public String photinusMetaPath;
    /** The engine's last state, as the UI gets it with message 904. */
    public Bundle bundle;
    /** Paths and names of the videos uploaded for this session. */
    public List<String> attachments;
    public List<String> attachmentNames;
    public List<CameraFrame> faceFrames;

    public void reset() {
        bundle = null;
        collectInfoSig = null;
        photinusVideoPath = null;
        photinusMetaPath = null;
    }

    public void update(ToygerFaceState state, ToygerFaceAttr attr) {
        bundle = new Bundle();
        bundle.putInt("messageCode", state.messageCode);
        bundle.putInt("staticMessage", state.staticMessage);
        bundle.putBoolean("hasFace", attr.hasFace);
        bundle.putFloat("brightness", attr.brightness);
    }
}

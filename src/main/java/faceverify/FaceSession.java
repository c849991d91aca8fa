package faceverify;

import com.alibaba.fastjson.JSONObject;
import com.dtf.toyger.base.face.ToygerFaceInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.CameraFrame;

/** The faces the engine reported in one session, with the preview they were seen in. */
public class FaceSession {
    public ToygerFaceInfo faceInfo;
    public int previewWidth = -1;
    public int previewHeight = -1;
    public int previewRotation = -1;
    public int faceSeq;
    public FaceInfoListener listener;
    public final List<FaceItem> faces = new ArrayList<>();
    /** Faces not yet counted into a collect info. */
    public final List<FaceItem> pendingFaces = new ArrayList<>();
    /** Faces that came with a frame. */
    public List<FaceItem> cachedFaces = new ArrayList<>();

    /** Frames of the face infos that carry one, as camera frames. */
    public static List<CameraFrame> toFrames(List<ToygerFaceInfo> infos) {
        List<CameraFrame> frames = new ArrayList<>();
        for (ToygerFaceInfo info : infos) {
            if (info.frame != null) {
                CameraFrame frame = new CameraFrame(info.frame.data, info.frame.width, info.frame.height);
                frame.setRotation(info.frame.rotation);
                frames.add(frame);
            }
        }
        return frames;
    }

    public List<FaceItem> getFaces() {
        return faces;
    }

    public List<FaceItem> getPendingFaces() {
        return pendingFaces;
    }

    /** Takes the current face info as the next face. */
    public void process() {
        FaceItem item = new FaceItem(faceInfo, faceSeq);
        faces.add(item);
        pendingFaces.add(item);
        if (faceInfo != null && faceInfo.frame != null) {
            cachedFaces.add(item);
        }
    }

    /** The preview and the faces seen so far; the pending faces are counted and cleared. */
    public JSONObject getCollectInfo() {
        JSONObject info = new JSONObject();
        info.put("previewWidth", previewWidth);
        info.put("previewHeight", previewHeight);
        info.put("previewRotation", previewRotation);
        info.put("faceSeq", faceSeq);
        info.put("faceCount", faces.size());
        info.put("newFaceCount", pendingFaces.size());
        pendingFaces.clear();
        return info;
    }

    public void release() {
        faces.clear();
        pendingFaces.clear();
        cachedFaces.clear();
        faceInfo = null;
        listener = null;
    }
}

package faceverify;

import com.dtf.toyger.base.face.ToygerFaceInfo;

/** One face the session took, with the sequence number it was taken under. */
public class FaceItem {
    public final ToygerFaceInfo faceInfo;
    public final int faceSeq;

    public FaceItem(ToygerFaceInfo faceInfo, int faceSeq) {
        this.faceInfo = faceInfo;
        this.faceSeq = faceSeq;
    }
}

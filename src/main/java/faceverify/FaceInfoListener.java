package faceverify;

/** Handed to a FaceSession with each face info. */
public interface FaceInfoListener {
}

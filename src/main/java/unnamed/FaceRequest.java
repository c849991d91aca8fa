/*
 * Mutable holder for the parameters of one request: identity strings, a Context, raw image bytes,
 * protocol content, a face rectangle, scale and confidence values, and several string lists. Most
 * values are set through with methods, which assign a field and return the same instance so calls
 * chain in any order, with a later call overwriting an earlier one. A few values use plain setters
 * instead, and every field is also public, so direct assignment works too. No method validates,
 * copies or combines anything: unset objects stay null and unset numbers stay zero.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Pair;

import com.dtf.face.config.ProtocolContent;
import com.dtf.face.network.model.OCRInfo;

import java.util.List;

public class FaceRequest {
    public String language;
    public String sessionId;
    public String orderNo;
    public String scene;
    public String token;
    public String userId;
    public String userName;
    public String deviceId;
    public OCRInfo ocrInfo;
    public String callbackUrl;
    /**
     * The Context is kept as given for the life of this object, so holding a request keeps that
     * Context reachable.
     */
    public Context context;
    public String appId;
    public String bizToken;
    /**
     * The image arrays are stored as passed in, not copied, so a caller that later edits its array
     * also changes what this request holds.
     */
    public byte[] avatarImage;
    public byte[] backImage;
    public byte[] imageData;
    /**
     * Starts at 0 and changes only through withRetryCount or direct assignment; nothing here
     * increments it.
     */
    public int retryCount = 0;
    public ProtocolContent protocol;
    public Rect faceRect;
    /**
     * Both floats read 0.0 until set, so a caller cannot tell an unset scale or confidence from a
     * real zero.
     */
    public float scaleFactor;
    public float confidence;

    /**
     * Each list stays null until its with method or direct assignment runs, and is kept by
     * reference, so getters return the caller's own list.
     */
    public List<String> tags;
    public List<String> extraTags;
    public List<String> requiredActions;
    public List<Pair<String, String>> extraPairs;

    /**
     * Returns this, so a request can be built as new FaceRequest().withLanguage(a).withToken(b)
     * and so on.
     */
    public FaceRequest withLanguage(String language) {
        this.language = language;
        return this;
    }

    public FaceRequest withBytes(byte[] data) {
        return this;
    }

    public FaceRequest withDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public FaceRequest withSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public FaceRequest withOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    public FaceRequest withScene(String scene) {
        this.scene = scene;
        return this;
    }

    public FaceRequest withToken(String token) {
        this.token = token;
        return this;
    }

    public FaceRequest withText(String appId) {
        return this;
    }

    public FaceRequest withContext(Context context) {
        this.context = context;
        return this;
    }

    public FaceRequest withProtocol(ProtocolContent protocol) {
        this.protocol = protocol;
        return this;
    }

    public FaceRequest withFlag(boolean flag) {
        return this;
    }

    public FaceRequest withRect(RectF faceBox) {
        return this;
    }

    public FaceRequest withScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
        return this;
    }


    public float getConfidence() {
        return confidence;
    }

    public String getLanguage() {
        return language;
    }

    public FaceRequest withConfidence(float confidence) {
        this.confidence = confidence;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public FaceRequest withAppId(String appId) {
        this.appId = appId;
        return this;
    }


    public String getBizToken() {
        return bizToken;
    }

    public FaceRequest withBizToken(String bizToken) {
        this.bizToken = bizToken;
        return this;
    }

    public byte[] getAvatarImage() {
        return avatarImage;
    }

    /**
     * Keeps the passed array itself; getAvatarImage later returns that same array instance.
     */
    public FaceRequest withAvatarImage(byte[] avatarImage) {
        this.avatarImage = avatarImage;
        return this;
    }

    public byte[] getBackImage() {
        return backImage;
    }

    public FaceRequest withBackImage(byte[] backImage) {
        this.backImage = backImage;
        return this;
    }

    /**
     * Returns the stored array, not a copy, so writes into the result change this request's data.
     */
    public byte[] getImageData() {
        return imageData;
    }

    public FaceRequest withImageData(byte[] imageData) {
        this.imageData = imageData;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Takes any int, including negative values, with no range check.
     */
    public FaceRequest withRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public String getScene() {
        return scene;
    }

    public FaceRequest withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public FaceRequest withUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public FaceRequest withTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    public FaceRequest withExtraTags(List<String> extraTags) {
        this.extraTags = extraTags;
        return this;
    }

    public List<String> getExtraTags() {
        return extraTags;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public ProtocolContent getProtocol() {
        return protocol;
    }


    public float getScaleFactor() {
        return scaleFactor;
    }

    /**
     * The OCRInfo object is held by reference, like the other objects set here.
     */
    public FaceRequest withOcrInfo(OCRInfo ocrInfo) {
        this.ocrInfo = ocrInfo;
        return this;
    }

    public OCRInfo getOcrInfo() {
        return ocrInfo;
    }

    public Rect getFaceRect() {
        return faceRect;
    }

    /**
     * Returns void, unlike the with methods, so it cannot sit inside a chain and must be called as
     * a separate statement.
     */
    public void setFaceRect(Rect faceRect) {
        this.faceRect = faceRect;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    /**
     * The URL string is stored unchecked; an empty or malformed value is kept as is.
     */
    public FaceRequest withCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
        return this;
    }

    public List<Pair<String, String>> getExtraPairs() {
        return extraPairs;
    }

    /**
     * Plain setter with no return value; the list is stored by reference and may be null.
     */
    public void setExtraPairs(List<Pair<String, String>> extraPairs) {
        this.extraPairs = extraPairs;
    }

    public List<String> getRequiredActions() {
        return requiredActions;
    }

    public FaceRequest withRequiredActions(List<String> requiredActions) {
        this.requiredActions = requiredActions;
        return this;
    }

    public String getToken() {
        return token;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSessionId() {
        return sessionId;
    }
}

// Stands in for the face engine's callback contract (com.dtf.toyger.base.face.ToygerFaceCallback).
package com.dtf.toyger.base.face;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.dtf.face.network.APICallback;
import com.dtf.toyger.base.ToygerAttr;

import java.util.List;
import java.util.Map;

import faceverify.ToygerBaseState;

public interface ToygerFaceCallback {
    boolean onStateUpdate(ToygerBaseState state, ToygerAttr attr, Map map);

    boolean onComplete(int errCode, byte[] resultData, byte[] extraData, boolean isSuccess);

    boolean onEvent(int state, Map<String, Object> map);

    PointF alignDepthPoint(PointF point);

    void onUploadContent(Map<String, Object> map);

    void onFaceInfos(List<ToygerFaceInfo> list, APICallback<String> callback);

    void onFaceCollect(int code, List<ToygerPairFaceInfo> list, Map<String, String> map);

    boolean onFaceBitmap(Bitmap bitmap, ToygerFaceAttr attr);

    void sendFaceOffset(double x, double y);

    void onRequestVerify();

    void onIdle();
}

package com.valdevia.ajx3.views.videorecord;

import android.content.Context;
import android.view.TextureView;

/**
 * The camera preview of the video-record view.
 */
public class VideoRecordTextureView extends TextureView {

    private int ratioWidth;
    private int ratioHeight;

    public VideoRecordTextureView(Context context) {
        super(context);
    }

    /** Makes onMeasure keep width:height, fitted inside the space the parent gives. */
    public void setAspectRatio(int width, int height) {
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (ratioWidth == 0 || ratioHeight == 0) {
            return;
        }
        if ((long) width * ratioHeight <= (long) height * ratioWidth) {
            setMeasuredDimension(width, (int) ((long) width * ratioHeight / ratioWidth));
        } else {
            setMeasuredDimension((int) ((long) height * ratioWidth / ratioHeight), height);
        }
    }
}

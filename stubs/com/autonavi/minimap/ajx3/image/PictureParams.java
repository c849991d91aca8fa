// Stands in for the AJX engine's image request (com.autonavi.minimap.ajx3.image.PictureParams).
package com.autonavi.minimap.ajx3.image;

public class PictureParams {
    /** The url as the page gave it. */
    public String url;
    /** The url the loader reads. */
    public String realUrl;
    public float imageSize;
}

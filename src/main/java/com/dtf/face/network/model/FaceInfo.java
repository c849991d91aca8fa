package com.dtf.face.network.model;

/** Face attributes the engine hands over with the upload content. */
public class FaceInfo {
}

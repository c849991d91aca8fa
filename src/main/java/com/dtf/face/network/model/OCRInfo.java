package com.dtf.face.network.model;

/** OCR data carried by a face request. */
public class OCRInfo {
}

package com.dtf.face.verify;

/** The host's receiver of OCR results. */
public interface IOcrResultCallback {
}

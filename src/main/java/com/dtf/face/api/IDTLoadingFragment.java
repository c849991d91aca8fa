package com.dtf.face.api;

/** A loading fragment the host can supply for the face flow. */
public interface IDTLoadingFragment {
}

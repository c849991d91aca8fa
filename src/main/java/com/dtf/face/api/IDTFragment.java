package com.dtf.face.api;

/** A fragment the host can supply for one step of the face flow. */
public interface IDTFragment {
}

package com.dtf.face.api;

/** Listens to the face flow's UI. */
public interface IDTUIListener {
}

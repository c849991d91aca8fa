package com.dtf.face.network.model;

/** The network environment the host sets for the flow. */
public class NetworkEnv {
}

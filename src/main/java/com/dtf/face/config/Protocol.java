package com.dtf.face.config;

/** The server's protocol for one verification. */
public class Protocol {
    public ProtocolContent protocolContent;
}

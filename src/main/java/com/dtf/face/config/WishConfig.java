package com.dtf.face.config;

/** The server's config for the "wish" (read-aloud) liveness. */
public class WishConfig {
}

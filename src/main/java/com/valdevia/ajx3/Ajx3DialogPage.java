package com.valdevia.ajx3;

/**
 * An AJX page that PageLauncher opens as an overlay: the pages under it stay started.
 */
public class Ajx3DialogPage extends Ajx3Page {
}

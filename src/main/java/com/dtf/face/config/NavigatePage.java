package com.dtf.face.config;

/** The page the flow navigates to, as the server names it. */
public class NavigatePage {
}

package com.dtf.face.config;

public class SolutionConfig {
    public NavigatePage navi;
}

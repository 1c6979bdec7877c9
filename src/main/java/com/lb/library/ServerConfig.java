package com.lb.library;

public class ServerConfig {
    /** Base address of the editor's downloadable resources, ending with "/". */
    public static String getBaseUrl() {
        return "https://resource.example/";
    }
}

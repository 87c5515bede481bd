package com.garrario.recentvideostatus.model;

/**
 * Common reply of the API: code "200" means success, otherwise message tells why.
 */
public class Response {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

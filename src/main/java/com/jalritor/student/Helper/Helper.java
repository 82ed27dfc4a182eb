package com.jalritor.student.Helper;

/**
 * Receives the web service's answer to one request, or the connection error text.
 */
public interface Helper {
    void backResponse(String result);
}

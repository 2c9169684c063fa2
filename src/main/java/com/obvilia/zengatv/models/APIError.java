/*
 * Error model whose status defaults to 0 and whose message() always returns the same fixed text.
 */
package com.obvilia.zengatv.models;

public class APIError {
    private int statusCode;
    public APIError() {
    }
    public int status() {
        return statusCode;
    }
    public String message() {
        return "Unknown error";
    }
}

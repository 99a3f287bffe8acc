package com.selrebex.moments.transport;

public class RestException extends RuntimeException {

    private final int statusCode;

    private final com.selrebex.moments.model.Error error; // NOTE: The nature of this java class name emulating the platform is confusing.

    public RestException(int statusCode, com.selrebex.moments.model.Error error) {
        // The message reads as the status code, a colon, then the error's string form.
        super(statusCode + ": " + error);
        this.statusCode = statusCode;
        this.error = error;
    }
}

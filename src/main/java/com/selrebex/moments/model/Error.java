package com.selrebex.moments.model;

public class Error {
    public final String message;

    public Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Gives the bare message, which is null when the error was built with null.
        return message;
    }
}

// Stand-in for com.google.firebase.database.DatabaseError (firebase-database is not served):
// the reason a listen was cancelled. The in-memory database never cancels a listen.
package com.google.firebase.database;

public class DatabaseError {
    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}

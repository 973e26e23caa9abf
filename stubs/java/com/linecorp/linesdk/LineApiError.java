// Stand-in for com.linecorp.linesdk.LineApiError (LINE SDK, not served here).
package com.linecorp.linesdk;

public class LineApiError {
    private final String message;

    public LineApiError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

// Stand-in for com.linecorp.linesdk.LineIdToken (LINE SDK, not served here).
package com.linecorp.linesdk;

public class LineIdToken {
    private final String email;

    public LineIdToken(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}

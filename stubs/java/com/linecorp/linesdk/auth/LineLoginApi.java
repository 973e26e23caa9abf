// Stand-in for com.linecorp.linesdk.auth.LineLoginApi (LINE SDK, not served here): the login intent
// asks for the LINE login screen, which no app here answers, and every result read back is CANCEL,
// so the app's cancel/error path runs.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

public class LineLoginApi {
    static final String ACTION_LOGIN = "com.linecorp.linesdk.auth.LOGIN";

    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        return new Intent(ACTION_LOGIN).putExtra("channelId", channelId);
    }

    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        return LineLoginResult.canceled();
    }
}

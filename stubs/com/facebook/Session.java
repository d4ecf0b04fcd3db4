// Stand-in for Facebook SDK 3.x's session: no Facebook sign-in service is reached. Opening
// starts LoginActivity for a result; a RESULT_OK carrying "token", "user_id" and "user_name"
// opens the session, any other result closes it. State changes reach the callback later, posted
// to the main looper.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

public class Session {
    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static final int REQUEST_CODE = 64206;
    private static Session activeSession;

    private final StatusCallback callback;
    private SessionState state;
    private AccessToken accessToken;
    private GraphUser user;

    private Session(StatusCallback callback) {
        this.callback = callback;
    }

    public static Session getActiveSession() {
        return activeSession;
    }

    /**
     * allowLoginUI is ignored and LoginActivity is always started here; Facebook's
     * openActiveSession first uses a cached token, and with allowLoginUI false and no cached token
     * it shows no sign-in screen.
     */
    public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
        activeSession = new Session(callback);
        activeSession.setState(SessionState.OPENING);
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), REQUEST_CODE);
        return activeSession;
    }

    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("token")) {
            accessToken = new AccessToken(data.getStringExtra("token"));
            AccessToken.setCurrentAccessToken(accessToken);
            user = new GraphUser(data.getStringExtra("user_id"), data.getStringExtra("user_name"));
            setState(SessionState.OPENED);
        } else {
            setState(SessionState.CLOSED);
        }
        return true;
    }

    public void closeAndClearTokenInformation() {
        accessToken = null;
        user = null;
        AccessToken.setCurrentAccessToken(null);
        setState(SessionState.CLOSED);
    }

    public boolean isOpened() {
        return state.isOpened();
    }

    public String getAccessToken() {
        return accessToken == null ? null : accessToken.getToken();
    }

    GraphUser getUser() {
        return user;
    }

    private void setState(SessionState state) {
        this.state = state;
        new Handler(Looper.getMainLooper()).post(() -> callback.call(this, state, null));
    }
}

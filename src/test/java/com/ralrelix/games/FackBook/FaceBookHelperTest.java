/*
 * Drives FaceBookHelper under Robolectric: each test starts SeawarActivity, which initialises the
 * helper, calls a helper method, answers the LoginActivity screen the stub session opened through
 * the shadow activity, then runs the main looper so the posted session callback and the me request
 * finish. Results are read from the Cocos2dxLua log that the bridge stub writes as call and
 * release lines.
 */
package com.ralrelix.games.FackBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.LoginActivity;
import com.facebook.Session;
import com.ralrelix.games.seawar.SeawarActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class FaceBookHelperTest {
    private SeawarActivity app;

    @Before
    public void startApp() {
        app = Robolectric.buildActivity(SeawarActivity.class).setup().get();
    }

    /** Answers the sign-in screen that the app opened, as the person signing in would. */
    private void answerSignIn(int resultCode, Intent data) {
        // Fails the test unless the last activity started for a result is the sign-in screen.
        Intent signIn = shadowOf(app).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());
        // receiveResult looks up the request code the activity used, so the answer reaches
        // onActivityResult with Session.REQUEST_CODE, the only code the stub session accepts.
        shadowOf(app).receiveResult(signIn, resultCode, data);
        // The stub session posts its state change to the main looper and the me request posts once
        // more, so idling runs both before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void signIn(int callback, String token, String userId, String userName) {
        FaceBookHelper.login(callback);
        // These are the extras the stub session reads to open and to build the signed-in user.
        answerSignIn(Activity.RESULT_OK, new Intent().putExtra("token", token).putExtra("user_id", userId)
                .putExtra("user_name", userName));
    }

    private static List<String> lua() {
        return ShadowLog.getLogsForTag("Cocos2dxLua").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void loginSendsTheUserToLua() {
        signIn(11, "tok", "u1", "Ann");

        // The JSON key order is checked too: sessionId, userId, username; the Lua function is
        // released right after its one call.
        assertEquals(List.of("call 11 {\"sessionId\":\"tok\",\"userId\":\"u1\",\"username\":\"Ann\"}",
                "release 11"), lua());
        assertTrue(FaceBookHelper.checkLogin());
        assertEquals("Ann", FaceBookHelper.getUserName());
    }

    @Test
    public void cancelledLoginSendsEmptyJson() {
        FaceBookHelper.login(12);
        answerSignIn(Activity.RESULT_CANCELED, null);

        // A cancelled sign-in still calls back, with an empty object, and still releases the
        // function.
        assertEquals(List.of("call 12 {}", "release 12"), lua());
        assertFalse(FaceBookHelper.checkLogin());
    }

    @Test
    public void bindClosesTheSessionAndSignsInAgain() {
        signIn(13, "tok", "u1", "Ann");
        // Kept so the test can check that Bind closes this session, not the one it opens next.
        Session first = Session.getActiveSession();
        FaceBookHelper.Bind(14);
        answerSignIn(Activity.RESULT_OK, new Intent().putExtra("token", "tok2").putExtra("user_id", "u2")
                .putExtra("user_name", "Bob"));

        assertFalse(first.isOpened());
        // Index 2 skips the call and release lines left by the first sign-in.
        assertEquals("call 14 {\"sessionId\":\"tok2\",\"userId\":\"u2\",\"username\":\"Bob\"}", lua().get(2));
    }

    @Test
    public void logoutEndsTheLogin() {
        signIn(15, "tok", "u1", "Ann");
        FaceBookHelper.logout();

        assertFalse(FaceBookHelper.checkLogin());
    }

    @Test
    public void savedTokenIsLoadedAtStartUntilCleared() {
        signIn(16, "tok", "u1", "Ann");
        // A second activity start runs onCreate again, which is where the test expects the token
        // saved by the first sign-in to be loaded.
        Robolectric.buildActivity(SeawarActivity.class).setup();
        assertTrue(FaceBookHelper.hasSavedToken());

        FaceBookHelper.clearFbToken();
        assertFalse(FaceBookHelper.hasSavedToken());
    }
}

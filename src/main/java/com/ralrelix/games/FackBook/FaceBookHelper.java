/*
 * Connects Lua code running in Cocos2d-x to Facebook login: a Lua function handle is stored, a
 * Facebook session is opened, and when the session opens a "me" request fetches the user, whose
 * data goes back to Lua as JSON before the handle is released. init must run first so that login
 * and Bind have an activity to open the session from, and the host activity must pass its results
 * to onActivityResult so that the login can finish. The static fields token, userId and userName
 * are shared between the session callback, the user request and invokeLoginCallback. Only one
 * pending Lua handle is held at a time.
 */
package com.ralrelix.games.FackBook;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class FaceBookHelper {
    public static int RC_REQUEST = 10001;
    
    /**
     * Lua function handle waiting for a login or bind answer; 0 means nothing is pending, and
     * invokeLoginCallback sets it back to 0 after the single call.
     */
    public static int sLoginCallback = 0;
    public static int sOrderCallback = 0;
    /**
     * Filled by onSessionStateChange (token) and by the user request (userId, userName), then read
     * by invokeLoginCallback to build the JSON.
     */
    public static String token = "";
    public static String userId = "";
    public static String userName = "";
    /**
     * Snapshot of the SDK's current AccessToken taken in init; clearFbToken clears both it and the
     * SDK's copy.
     */
    public static AccessToken savedFbToken = null;

    private static Activity sCurActivity = null; 
    /**
     * Set by statusCallback and read by fetchUserInfo and logout.
     */
    private static Session currentSession = null; 
    
    public static void init(Activity curActivity)
    {
        Log.d("TGA", "初始化FaceBookSDK");
        sCurActivity = curActivity;
        initFbToken();
        Log.d("TGA", "int curActivity");
        
    }
    
    private static void initFbToken()
    {
        savedFbToken = AccessToken.getCurrentAccessToken();
    }
    
    public static boolean hasSavedToken()
    {
        return savedFbToken != null;
    }
    
    public static void clearFbToken() 
    {
        AccessToken.setCurrentAccessToken(null);
        savedFbToken = null;
    }
    
    public static String getUserName() {
        return userName;
    }
    
    private static Session.StatusCallback statusCallback = new Session.StatusCallback() {
        @Override
        public void call(Session session, SessionState state, Exception exception) {
            // Stored before dispatch so that fetchUserInfo, which reads only this field, sees the
            // session that just opened.
            currentSession = session; 
            Log.i("facebook", "currentSession=" + currentSession);
            onSessionStateChange(session, state, exception);
        }
    };
    
    public static boolean checkLogin()
    {
        // Asks the SDK's active session, not currentSession, so it reflects a session opened
        // outside login.
        return Session.getActiveSession()!=null && Session.getActiveSession().isOpened();
    }
    
    public static void login(int loginCallback)
    {
        Log.d("TGA", "loginCallback");
        sLoginCallback = loginCallback;
        // Passing true lets the SDK show login UI; the outcome arrives later through
        // statusCallback.
        Session.openActiveSession(sCurActivity, true, statusCallback);
    }
    
    public static void Bind(int bindCallback)
    {
    	Log.d("TGA", "bindings1111111111111111111");
    	// logout runs first so that a bind always starts from a closed session with cleared token
    	// data.
    	logout();
    	sLoginCallback = bindCallback;
    	Session.openActiveSession(sCurActivity, true, statusCallback);
    }
    
    public static void logout()
    {
    	Log.d("TGA", "bindings2222222222222222222");
    	if(currentSession != null)
    	{
    		Log.i("facebook", "logout");
    		currentSession.closeAndClearTokenInformation();
    		currentSession = null;
    	}
    }

    public static void invokeLoginCallback(int code)
    {
        // With no pending handle there is no one to answer, so a second answer for the same login
        // is dropped.
        if( sLoginCallback != 0 )
        {
            Log.i("facebook", "invokeLoginCallback enter1");
            JSONObject json = new JSONObject();
            try {
                // On any non-zero code the object stays empty, so Lua receives "{}"; for example
                // code 1 sends "{}", while code 0 sends sessionId, userId and username.
                if( code == 0 )
                {
                    json.put("sessionId", token);
                    json.put("userId", userId);
                    json.put("username", userName);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            
            Log.i("facebook", "invokeLoginCallback sessionId=" + token + "userId=" +userId);
            Log.i("facebook", "json value=" + json.toString());
            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(sLoginCallback, json.toString());
            // After this release the handle is no longer valid, which is why it is reset to 0
            // below.
            Cocos2dxLuaJavaBridge.releaseLuaFunction(sLoginCallback);

            sLoginCallback = 0;
        }
    }

    
    /**
     * 会在Activity里面的onActivityResult调用此函数 
     */
    public static boolean onActivityResult(Activity curActivity, int requestCode, int resultCode, Intent data) {
        Log.d("onActivityResult", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // With no active session there is nothing to forward the result to, so false is returned;
        // otherwise the session's own answer is passed back.
        Session session = Session.getActiveSession();
        if (session == null) {
            return false;
        }
        return session.onActivityResult(curActivity, requestCode, resultCode, data);
    }

    private static void onSessionStateChange(Session session, SessionState state, Exception exception) 
    {
        // The Lua callback is not answered here; it is answered only after fetchUserInfo's request
        // completes.
        if( state.isOpened() ) {
            Log.i("facebook", "Logged in..."); 
            token = session.getAccessToken();
            Log.i("facebook", "token=" + token); 
            fetchUserInfo();            
        }
        else if( state.isClosed() ) {
            Log.i("facebook", "Logged out..."); 
            // The session that Bind's logout closed is no longer active: its close must not answer the bind.
            if( session == Session.getActiveSession() )
                invokeLoginCallback(1);
        }
        else {
            Log.i("facebook", "Logged unknow state"); 
        }
    }

    private static void fetchUserInfo() 
    {
        Log.i("facebook", "fetchUserInfo sessionId=" + currentSession + "userId=" +userId);
        // When there is no open session this returns without answering Lua, so the stored handle
        // stays pending.
        if (currentSession == null || !currentSession.isOpened()) {
            Log.i("facebook", "currentSession=" + currentSession);
            return;
        }
        
        Request request = Request.newMeRequest(currentSession, new Request.GraphUserCallback() {
            
            @Override
            public void onCompleted(GraphUser user, Response response) {
                // A missing user or response is answered with code 1, so Lua gets "{}".
                if( response == null || user == null )
                {
                    Log.i("facebook", "fetchUserInfo timeout.");
                    invokeLoginCallback(1);
                }
                else
                {
                    userName = user.getName();
                    userId = user.getId();
                    Log.i("facebook", "username =" + userName + "userid =" + userId);
                    invokeLoginCallback(0);                    
                }
            }
        });
        
        Log.i("facebook", "execute");         
        // Runs in the background, so fetchUserInfo returns before onCompleted answers Lua.
        request.executeAsync();
    }
    
   
}

// Stand-in for Facebook's access token: the current one is kept while this process runs.
package com.facebook;

public class AccessToken {
    private static AccessToken currentAccessToken;
    private final String token;

    AccessToken(String token) {
        this.token = token;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }
}

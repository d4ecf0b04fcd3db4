// Stand-in for Facebook SDK 3.x's sign-in screen: it shows nothing and can only be left,
// which answers RESULT_CANCELED.
package com.facebook;

import android.app.Activity;

public class LoginActivity extends Activity {
}

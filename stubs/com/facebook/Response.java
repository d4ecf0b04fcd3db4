// Stand-in for Facebook SDK 3.x's Graph response: it carries nothing here.
package com.facebook;

public class Response {
}

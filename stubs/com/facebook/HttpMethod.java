// Stand-in for the Facebook Android SDK (sign-in and Graph service), which cannot be reached here.
package com.facebook;

public enum HttpMethod
{
	GET, POST, DELETE
}

/*
 * Integer codes for calendar actions: query is 1, add is 2 and delete is 3.
 */
package com.alnenor.entity.mine.signin;

public final class SignInCalendarEntityKt {

    public static final int SIGN_CALENDAR_TYPE_ADD = 2;

    public static final int SIGN_CALENDAR_TYPE_DELETE = 3;

    public static final int SIGN_CALENDAR_TYPE_QUERY = 1;
}

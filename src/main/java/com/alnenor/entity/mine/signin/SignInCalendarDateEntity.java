/*
 * Immutable set of three long values, reminder, begin and end, used as the element type of the
 * date list in SignInCalendarEntity.
 */
package com.alnenor.entity.mine.signin;

public final class SignInCalendarDateEntity {
    private final long reminder;
    private final long begin;
    private final long end;

    /**
     * The constructor takes reminder first, then begin and end.
     */
    public SignInCalendarDateEntity(long reminder, long begin, long end) {
        this.reminder = reminder;
        this.begin = begin;
        this.end = end;
    }

    public final long getBegin() {
        return this.begin;
    }

    public final long getEnd() {
        return this.end;
    }

    public final long getReminder() {
        return this.reminder;
    }
}

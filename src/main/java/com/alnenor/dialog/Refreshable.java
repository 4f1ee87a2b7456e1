/*
 * Declares a single no-argument refresh operation for implementers.
 */
package com.alnenor.dialog;

public interface Refreshable {

    void refresh();
}

/*
 * A final class with no fields or methods, so it carries no behaviour of its own.
 */
package com.alnenor.view.rollingtextview.strategy;

public final class RollingTextStrategy {
}

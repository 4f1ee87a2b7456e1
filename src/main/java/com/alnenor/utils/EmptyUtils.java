/*
 * Declares an empty final class with no fields or methods.
 */
package com.alnenor.utils;

public final class EmptyUtils {
}

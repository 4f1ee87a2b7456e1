/*
 * Declares an empty final class that has no fields or methods.
 */
package com.alnenor.util;

public final class UtilityStub {
}

package com.alnenor.util;

/**
 * Holds no members; final so it cannot be subclassed.
 */
@SuppressWarnings(value = "all")
public final class AppConstants {
}

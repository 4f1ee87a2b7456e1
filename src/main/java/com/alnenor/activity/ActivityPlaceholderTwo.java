/*
 * Second empty final class, likewise declaring no fields or methods.
 */
package com.alnenor.activity;

public final class ActivityPlaceholderTwo {}

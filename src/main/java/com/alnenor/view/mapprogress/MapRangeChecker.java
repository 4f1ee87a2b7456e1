/*
 * Single-method test of whether a start and end pair is accepted.
 */
package com.alnenor.view.mapprogress;

public interface MapRangeChecker {

    boolean accepts(int start, int end);
}

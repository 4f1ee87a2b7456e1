/*
 * Holds a private lambda that takes no arguments and does nothing.
 */
package com.alnenor.repo

private val ForecastDataRepoDoRequestNoOp = {}

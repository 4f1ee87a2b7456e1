/*
 * Generic interface for a source that yields a single result of type T through getResult.
 */
package com.alnenor.entity;

public interface TyphoonGenerationAdapter<T>
{
	public T getResult();
}

/*
 * Single-method listener that receives one untyped result object.
 */
package com.oblavel.commons.base;

public interface Callback {
	void onResult(Object result);
}

/*
 * Declares no methods, so it serves only as a type.
 */
package com.melvetro.unisdk.listener;

public interface UniExitCallback {

}

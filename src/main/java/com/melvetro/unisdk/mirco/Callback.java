package com.melvetro.unisdk.mirco;

/**
 * The screen that hosts the page and its bridge.
 */
public interface Callback {
}

/*
 * Receives the user's choice from the privacy dialog: either cancel or confirm.
 */
package com.melvetro.unisdk.utils;

public interface PrivacyCallback
{
  void onCancel();
  
  void onConfirm();
}

/*
 * Declares no members, and its private constructor blocks outside instantiation.
 */
package com.daldario.cloud.messenger;

public final class MessengerResourceIds {
  private MessengerResourceIds() { }
}

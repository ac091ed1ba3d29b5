/*
 * Receives the progress and failure lines that Certificate.verify writes while checking a chain.
 */
package com.android.appauth;

public interface Logger
{
  void writeLine(String line);
}

/*
 * Thrown by readFrom when a line lacks a key, separator or value.
 */
package com.android.appauth;

public class MalformedCertificateException extends InvalidCertificateException
{
  public MalformedCertificateException(String message) {
    super(message);
  }
}

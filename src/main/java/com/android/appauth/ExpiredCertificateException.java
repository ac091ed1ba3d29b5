/*
 * Thrown when the Authenticator's date falls outside InvalidBefore..InvalidAfter.
 */
package com.android.appauth;

public class ExpiredCertificateException extends InvalidCertificateException
{
  public ExpiredCertificateException(String message) {
    super(message);
  }
}

/*
 * Thrown when the Authenticator does not accept a self-signed certificate as a root.
 */
package com.android.appauth;

public class UntrustedRootException extends InvalidCertificateException
{
  public UntrustedRootException(String message) {
    super(message);
  }
}

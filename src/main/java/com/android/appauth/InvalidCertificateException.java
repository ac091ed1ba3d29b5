/*
 * Base type for these exceptions; verify catches any failure and reports false instead.
 */
package com.android.appauth;

/**
 * Superclass of all exceptions thrown if a certificate, or a chain of
 * certificates, does not validate.
 */
public class InvalidCertificateException extends Exception
{
  public InvalidCertificateException(String message) {
    super(message);
  }
}

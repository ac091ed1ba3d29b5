/*
 * Decodes the Base64 values of certificate entries (PublicKey, Signature, AuthorizeAppSigner).
 */
package com.android.appauth;

public class Base64
{
  /**
   * flags 0 is the standard alphabet, the only form certificates use; white space is skipped and
   * padding is optional. Input that is not Base64 throws IllegalArgumentException.
   */
  public static byte[] decode(String str, int flags) {
    if (flags != 0) {
      throw new IllegalArgumentException("unsupported flags " + flags);
    }
    return java.util.Base64.getDecoder().decode(str.replaceAll("\\s", ""));
  }
}

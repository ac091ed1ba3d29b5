/*
 * Helpers for certificate checks: hex encoding of digests, shortening hashes for log lines,
 * hashing an APK's manifest, and parsing UTC validity timestamps.
 */
package com.android.appauth;

import java.io.InputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Util
{
  static final byte[] HEX = new byte [] {
      '0', '1', '2', '3', '4', '5', '6', '7',
      '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
  };

  static final TimeZone UTC = TimeZone.getTimeZone("UTC");

  static String toHex(byte[] data)
  {
    int n = data.length;
    byte[] x = new byte[2 * n];
    for (int i = 0, j = 0; i < n; i++) {
      int b = data[i];
      // Masking after the shift keeps negative bytes in range: byte 0xff is -1, and (-1>>4)&0x0f
      // is 15, giving 'f'.
      x[j++] = HEX[(b>>4) & 0x0f];
      x[j++] = HEX[b & 0x0f];
    }
    return new String(x);
  }

  /**
   * A string of length at least n becomes its first n/2+1 and last n/2 characters joined by "..";
   * a 64-character hash with n 12 becomes 7+2+6 = 15 characters.
   */
  static String trunc(String x, int n) {
    int c = x.length();
    if (c >= n) {
      n /= 2;
      x = x.substring(0, n+1) + ".." + x.substring(c-n, c);
    }
    return x;
  };

  /**
   * Hex SHA-256 of the META-INF/MANIFEST.MF entry; null if the entry is missing or anything fails.
   */
  public static String getApkHash(ZipFile zf)
  {
    String hash;
    try {
      ZipEntry ze = zf.getEntry("META-INF/MANIFEST.MF");
      if (null == ze) {
        hash = null;
      } else {
        InputStream is = zf.getInputStream(ze);
        try {
          byte[] data = new byte[8192];
          MessageDigest md = MessageDigest.getInstance("SHA-256");
          for (;;) {
            int r = is.read(data, 0, data.length);
            if (r < 0) break;
            md.update(data, 0, r);
          }
          hash = toHex(md.digest());
        } finally {
          is.close();
        }
      }
    } catch (Exception e) {
      hash = null;
    }
    return hash;
  }

  public static Date stringToDate(String str) {
    // Input must match yyyyMMdd'T'HHmmss'Z' and is read as UTC; null or unparsable input gives
    // null.
    SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
    df.setTimeZone(UTC);
    Date date;
    try {
      date = df.parse(str);
    } catch (Exception e) {
      date = null;
    }
    return date;
  }

}

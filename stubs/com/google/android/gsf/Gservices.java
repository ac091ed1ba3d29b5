/*
 * Stand-in (stubs/, see README) for the Gservices settings reader: looks each key up in the
 * settings provider under content://com.google.android.gsf.gservices, and gives the default when
 * there is no provider, no row, or a value that does not parse.
 */
package com.google.android.gsf;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

public class Gservices {
    public static final Uri CONTENT_URI = Uri.parse("content://com.google.android.gsf.gservices");

    public static String getString(ContentResolver cr, String key) {
        return getString(cr, key, null);
    }

    public static String getString(ContentResolver cr, String key, String defValue) {
        Cursor cursor = cr.query(CONTENT_URI, null, null, new String[] { key }, null);
        if (cursor == null) {
            return defValue;
        }
        try {
            return cursor.moveToFirst() && !cursor.isNull(1) ? cursor.getString(1) : defValue;
        } finally {
            cursor.close();
        }
    }

    public static int getInt(ContentResolver cr, String key, int defValue) {
        try {
            return Integer.parseInt(getString(cr, key, Integer.toString(defValue)));
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static long getLong(ContentResolver cr, String key, long defValue) {
        try {
            return Long.parseLong(getString(cr, key, Long.toString(defValue)));
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}

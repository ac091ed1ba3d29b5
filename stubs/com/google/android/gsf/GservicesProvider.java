/*
 * Stand-in (stubs/, see README) for the Gservices settings provider that the host device runs:
 * holds the settings inserted into it (each ContentValues entry is a key and its value) and answers
 * a query for the keys given as selection arguments with (key, value) rows. The start and the
 * tests register it for Gservices.CONTENT_URI's authority.
 */
package com.google.android.gsf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class GservicesProvider extends ContentProvider {
    private final Map<String, String> mSettings = new HashMap<String, String>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] { "key", "value" });
        for (String key : selectionArgs) {
            if (mSettings.containsKey(key)) {
                cursor.addRow(new Object[] { key, mSettings.get(key) });
            }
        }
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        for (String key : values.keySet()) {
            mSettings.put(key, values.getAsString(key));
        }
        return uri;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

/*
 * Stand-in for the device's media provider (MediaStore), which the Android host lacks: the
 * gallery's images, each a row of its id and file path (DATA), for the example host and tests.
 */
package com.galvedex.stub;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {

	private final List<String> paths = new ArrayList<String>();

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		paths.add(values.getAsString(MediaStore.MediaColumns.DATA));
		return ContentUris.withAppendedId(uri, paths.size());
	}

	/** The row of the image that the uri names by its id. */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(projection);
		long id = ContentUris.parseId(uri);
		if (id >= 1 && id <= paths.size()) {
			Object[] row = new Object[projection.length];
			for (int i = 0; i < projection.length; i++) {
				if (MediaStore.MediaColumns.DATA.equals(projection[i])) {
					row[i] = paths.get((int) id - 1);
				} else if (MediaStore.MediaColumns._ID.equals(projection[i])) {
					row[i] = id;
				}
			}
			cursor.addRow(row);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return "image/*";
	}

	/**
	 * Unlike the device's MediaStore, update and delete here change no row and answer 0.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}
}

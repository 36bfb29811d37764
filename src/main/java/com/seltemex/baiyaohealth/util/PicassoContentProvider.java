/*
 * Captures a Context when Android creates this provider and exposes it through the package-visible
 * static field context. Every data operation is a no-op returning 0 or null, so the provider
 * serves no data.
 */
package com.seltemex.baiyaohealth.util;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class PicassoContentProvider extends ContentProvider {
  /**
   * Null until onCreate runs, so readers in this package must allow for null.
   */
  @SuppressLint("StaticFieldLeak") @Nullable static Context context;

  @Override public boolean onCreate() {
    context = getContext();
    // Returning true reports that the provider loaded successfully.
    return true;
  }

  @Override public int delete(@NonNull Uri uri, @Nullable String selection,
      @Nullable String[] selectionArgs) {
    return 0;
  }

  @Nullable @Override public String getType(@NonNull Uri uri) {
    return null;
  }

  @Nullable @Override public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
    return null;
  }

  @Nullable @Override
  public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
      @Nullable String[] selectionArgs, @Nullable String sortOrder) {
    return null;
  }

  @Override public int update(@NonNull Uri uri, @Nullable ContentValues values,
      @Nullable String selection, @Nullable String[] selectionArgs) {
    return 0;
  }
}

/*
 * Binds a layout whose root is itself a DbMigrationWarnViewImpl, so there are no child lookups.
 * bind casts the root and stores that one object as both rootView and dbMigrationContainer.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.dbmigration.view.DbMigrationWarnViewImpl;

public final class DbMigartionViewBinding implements ViewBinding {
  @NonNull
  private final DbMigrationWarnViewImpl rootView;

  @NonNull
  public final DbMigrationWarnViewImpl dbMigrationContainer;

  @NonNull
  public static DbMigartionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DbMigartionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, reaches bind. addView then
    // attaches it, which needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.db_migartion_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public DbMigrationWarnViewImpl getRoot() {
    return rootView;
  }

  private DbMigartionViewBinding(@NonNull DbMigrationWarnViewImpl rootView,
      @NonNull DbMigrationWarnViewImpl dbMigrationContainer) {
    this.rootView = rootView;
    this.dbMigrationContainer = dbMigrationContainer;
  }

  @NonNull
  public static DbMigartionViewBinding bind(@NonNull View rootView) {
    // The root is checked explicitly and the exception message is "rootView". A root of any other
    // type fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    DbMigrationWarnViewImpl dbMigrationContainer = (DbMigrationWarnViewImpl) rootView;
    return new DbMigartionViewBinding((DbMigrationWarnViewImpl) rootView, dbMigrationContainer);
  }
}

/*
 * Holds only its Room database; TextDao therefore declares no abstract methods.
 */
package com.ellenia.direto.model.dao;

import androidx.room.RoomDatabase;

public final class TextDao_Impl implements TextDao {
  private final RoomDatabase database;

  public TextDao_Impl(RoomDatabase database) {
    this.database = database;
  }
}

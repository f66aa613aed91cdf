/*
 * Holds only its Room database; UserMessageDao therefore declares no abstract methods.
 */
package com.ellenia.direto.model.dao;

import androidx.room.RoomDatabase;

public final class UserMessageDao_Impl implements UserMessageDao {
  private final RoomDatabase database;

  public UserMessageDao_Impl(RoomDatabase database) {
    this.database = database;
  }
}

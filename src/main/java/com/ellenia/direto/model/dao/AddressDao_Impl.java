/*
 * Implements AddressDao by keeping the RoomDatabase passed to its constructor in a final field.
 */
package com.ellenia.direto.model.dao;

import androidx.room.RoomDatabase;

public final class AddressDao_Impl implements AddressDao {
  private final RoomDatabase database;

  public AddressDao_Impl(RoomDatabase database) {
    this.database = database;
  }
}

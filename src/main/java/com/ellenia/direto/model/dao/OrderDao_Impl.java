/*
 * Holds only its Room database; OrderDao therefore declares no abstract methods.
 */
package com.ellenia.direto.model.dao;

import androidx.room.RoomDatabase;

public final class OrderDao_Impl implements OrderDao {
  private final RoomDatabase database;

  public OrderDao_Impl(RoomDatabase database) {
    this.database = database;
  }
}

/*
 * Implements InvoiceDao by keeping the RoomDatabase passed to its constructor in a final field.
 */
package com.ellenia.direto.model.dao;

import androidx.room.RoomDatabase;

public final class InvoiceDao_Impl implements InvoiceDao {
  private final RoomDatabase database;

  public InvoiceDao_Impl(RoomDatabase database) {
    this.database = database;
  }
}

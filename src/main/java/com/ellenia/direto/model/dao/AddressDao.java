/*
 * Declares no methods, so it offers callers nothing beyond its type.
 */
package com.ellenia.direto.model.dao;

public interface AddressDao {
}

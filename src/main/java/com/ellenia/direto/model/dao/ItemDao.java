/*
 * Contract for inserting and deleting items singly or in bulk, and for listing a cart's items.
 */
package com.ellenia.direto.model.dao;

import com.ellenia.direto.model.entity.Item;

import java.util.List;

public interface ItemDao {

    void insert(Item item);

    void insertAll(List<Item> items);

    void delete(Item item);

    void deleteAll(List<Item> items);

    List<Item> getItemsByCart(long cartId);
}

/*
 * Contract for reading one cart by id, alone or with its items, either once or as LiveData, and
 * for saving a cart.
 */
package com.ellenia.direto.model.dao;

import androidx.lifecycle.LiveData;

import com.ellenia.direto.model.entity.Cart;
import com.ellenia.direto.model.entity.wrapper.CartWithItems;

public interface CartDao {

    LiveData<CartWithItems> observeCartWithItems(long id);

    LiveData<Cart> observeCart(long id);

    Cart getCart(long id);

    CartWithItems getCartWithItems(long id);

    void save(Cart cart);
}

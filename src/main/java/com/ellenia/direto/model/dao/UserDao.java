/*
 * Declares reading the stored User once or as LiveData, and inserting or deleting it.
 */
package com.ellenia.direto.model.dao;

import androidx.lifecycle.LiveData;

import com.ellenia.direto.model.entity.User;

public interface UserDao {

    User getUser();

    LiveData<User> loadUser();

    void insert(User user);

    void delete(User user);
}

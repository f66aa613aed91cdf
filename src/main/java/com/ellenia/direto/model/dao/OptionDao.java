/*
 * Declares batch insertion and single deletion of Option rows.
 */
package com.ellenia.direto.model.dao;

import com.ellenia.direto.model.entity.Option;

import java.util.List;

public interface OptionDao {

    void insertAll(List<Option> options);

    void delete(Option option);
}

/*
 * Declares batch insertion and single deletion of Property rows.
 */
package com.ellenia.direto.model.dao;

import com.ellenia.direto.model.entity.Property;

import java.util.List;

public interface PropertyDao {

    void insertAll(List<Property> properties);

    void delete(Property property);
}

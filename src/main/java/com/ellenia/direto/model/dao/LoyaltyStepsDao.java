/*
 * Bulk persistence operations for LoyaltySteps, where replacing means deleting the old list and
 * then inserting the new one.
 */
package com.ellenia.direto.model.dao;

import com.ellenia.direto.model.entity.LoyaltySteps;

import java.util.List;

public interface LoyaltyStepsDao {

    List<Long> insertAll(List<LoyaltySteps> loyaltySteps);

    void deleteAll(List<LoyaltySteps> loyaltySteps);

    void replaceAll(List<LoyaltySteps> oldResult, List<LoyaltySteps> newResult);

    final class DefaultImpls {
        public static void replaceAll(LoyaltyStepsDao dao, List<LoyaltySteps> oldResult, List<LoyaltySteps> newResult) {
            // Deletion runs before insertion, and the ids returned by insertAll are discarded
            // here.
            dao.deleteAll(oldResult);
            dao.insertAll(newResult);
        }
    }
}

/*
 * Data access contract for LoyaltyProgram entities with insert and delete. The DefaultImpls helper
 * performs replace by deleting one program and then inserting another.
 */
package com.ellenia.direto.model.dao;

import com.ellenia.direto.model.entity.LoyaltyProgram;

public interface LoyaltyProgramDao {

    long insert(LoyaltyProgram loyaltyProgram);

    void delete(LoyaltyProgram loyaltyProgram);

    final class DefaultImpls {
        public static void replace(LoyaltyProgramDao dao, LoyaltyProgram prevProgram, LoyaltyProgram loyaltyProgram) {
            // The delete runs before the insert, and the long returned by insert is discarded.
            dao.delete(prevProgram);
            dao.insert(loyaltyProgram);
        }
    }

    void replace(LoyaltyProgram prevProgram,LoyaltyProgram loyaltyProgram);
}

/*
 * Declares data access for stored loyalty-program info: watching or loading a record with its
 * steps by id, inserting, deleting, and replacing one record with another.
 */
package com.ellenia.direto.model.dao;

import androidx.lifecycle.LiveData;

import com.ellenia.direto.model.entity.LoyaltyProgramInfo;
import com.ellenia.direto.model.entity.wrapper.LoyaltyProgramInfoWithSteps;

public interface LoyaltyProgramInfoDao {

    public LiveData<LoyaltyProgramInfoWithSteps> observeWithSteps(long id);

    public LoyaltyProgramInfoWithSteps getWithSteps(long id);

    public long insert(LoyaltyProgramInfo loyaltyProgramInfo);

    public void delete(LoyaltyProgramInfo loyaltyProgramInfo);

    final class DefaultImpls {
        /**
         * Static helper for replace: deletes the previous record before inserting the new one, and
         * discards the id that insert returns.
         */
        public static void replace(LoyaltyProgramInfoDao dao, LoyaltyProgramInfo prevLoyaltyProgramInfo, LoyaltyProgramInfo loyaltyProgramInfo) {
            dao.delete(prevLoyaltyProgramInfo);
            dao.insert(loyaltyProgramInfo);
        }
    }

    void replace(LoyaltyProgramInfo prevLoyaltyProgramInfo, LoyaltyProgramInfo loyaltyProgramInfo);
}

/*
 * Declares data access for MemberGetMember records: insert returning an id, delete, lookup and
 * observable lookup by id, and replace.
 */
package com.ellenia.direto.model.dao;

import androidx.lifecycle.LiveData;

import com.ellenia.direto.model.entity.MemberGetMember;

public interface MemberGetMemberDao {

    void replace(MemberGetMember oldMgm, MemberGetMember newMgm);

    void delete(MemberGetMember mgm);

    long insert(MemberGetMember mgm);

    MemberGetMember getById(long id);

    LiveData<MemberGetMember> observeById(long id);

    final class DefaultImpls {
        /**
         * Deletes oldMgm first, then inserts newMgm through the given dao, without opening a
         * transaction itself.
         */
        public static void replace(MemberGetMemberDao dao, MemberGetMember oldMgm, MemberGetMember newMgm) {
            dao.delete(oldMgm);
            dao.insert(newMgm);
        }
    }
}

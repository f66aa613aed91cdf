/*
 * Robolectric tests cover the loyalty DAOs of the application's Room database. Writes and
 * synchronous reads run on DataTestKit's worker through `bg`, and LiveData from the observe
 * methods is read with DataTestKit's await. The tests check that getWithSteps joins an info row
 * with its program and that program's steps, and that replace and delete reach both later reads
 * and observers.
 */
package com.ellenia.direto.model.dao

import com.ellenia.direto.base.DeliveryApplication
import com.ellenia.direto.model.DataTestKit.await
import com.ellenia.direto.model.DataTestKit.bg
import com.ellenia.direto.model.entity.LoyaltyProgram
import com.ellenia.direto.model.entity.LoyaltyProgramInfo
import com.ellenia.direto.model.entity.LoyaltySteps
import com.ellenia.direto.model.entity.MemberGetMember
import com.ellenia.direto.model.entity.MemberGetMemberCode
import com.ellenia.direto.model.entity.Voucher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoyaltyDaoTest {

    /**
     * This is a getter, so every use reads the current application's database.
     */
    private val db get() = DeliveryApplication.getInstance().database

    private fun info(id: Long, description: String) = LoyaltyProgramInfo().apply {
        this.id = id; this.description = description; isExpired = false; approved = 2.0; total = 5.0; isRewardAvailable = true
    }

    private fun program(uid: Long, infoId: Long) =
        LoyaltyProgram(uid, infoId, "percentage", "progressive", "10", 50.0, "R$ 50", "Fidelidade", "active", null, null, null, null)

    /**
     * uid stays null, and insertAll returns the ids the rows get.
     */
    private fun step(step: Int, programId: Long) = LoyaltySteps(null, "shipping", null, step, programId)

    @Test
    fun infoIsReadWithItsProgramAndSteps() {
        // The query is observed before any row exists, so later inserts must reach it.
        val live = db.loyaltyProgramInfoDao().observeWithSteps(1)
        bg {
            db.loyaltyProgramInfoDao().insert(info(1, "2 of 5"))
            db.loyaltyProgramDao().insert(program(10, 1))
            // The step of program 99 belongs to no loaded program and must be left out.
            db.loyaltyStepsDao().insertAll(listOf(step(0, 10), step(3, 10), step(1, 99)))
        }

        val read = bg { db.loyaltyProgramInfoDao().getWithSteps(1) }
        assertEquals("2 of 5", read.programInfo?.description)
        assertEquals(true, read.programInfo?.isRewardAvailable)
        assertEquals(program(10, 1), read.program?.program)
        assertEquals(listOf(0, 3), read.program?.steps?.map { it.step })
        // LiveData delivers asynchronously, so the test waits for the value that already has both
        // steps.
        val observed = live.await { it?.program?.steps?.size == 2 }
        assertEquals(5.0, observed?.programInfo?.total)

        bg { db.loyaltyProgramInfoDao().replace(read.programInfo, info(1, "3 of 5")) }
        assertEquals("3 of 5", live.await { it?.programInfo?.description == "3 of 5" }?.programInfo?.description)
        // Room deletes by primary key, so a row with id 1 and another description still removes
        // the stored one.
        bg { db.loyaltyProgramInfoDao().delete(info(1, "")) }
        // After the delete, the query emits null.
        assertNull(live.await { it == null })
    }

    @Test
    fun programsAndStepsAreReplacedAndDeleted() {
        val steps = bg {
            db.loyaltyProgramInfoDao().insert(info(1, ""))
            db.loyaltyProgramDao().insert(program(10, 1))
            val ids = db.loyaltyStepsDao().insertAll(listOf(step(0, 10), step(1, 10)))
            // Fresh step objects get the assigned ids, so replaceAll can match the stored rows.
            listOf(step(0, 10), step(1, 10)).onEachIndexed { i, s -> s.uid = ids[i] }
        }
        bg {
            db.loyaltyProgramDao().replace(program(10, 1), program(11, 1))
            // Both steps of program 10 give way to a single step 5 under program 11.
            db.loyaltyStepsDao().replaceAll(steps, listOf(step(5, 11)))
        }
        assertEquals(listOf(5), bg { db.loyaltyProgramInfoDao().getWithSteps(1) }.program?.steps?.map { it.step })

        bg { db.loyaltyProgramDao().delete(program(11, 1)) }
        // Deleting the program leaves the info with no program.
        assertNull(bg { db.loyaltyProgramInfoDao().getWithSteps(1) }.program)
    }

    @Test
    fun memberGetMemberKeepsItsVoucherAndUserCode() {
        val voucher = Voucher(null, 4, "AMIGO", "Friend", 10.0, "R$ 10", true, false, false, null, "mgm", 30.0, "all", null, false)
        val mgm = MemberGetMember(3, true, 2, voucher, MemberGetMemberCode(1, "ANA10"))
        val live = db.memberGetMemberDao().observeById(3)
        bg { db.memberGetMemberDao().insert(mgm) }

        val read = bg { db.memberGetMemberDao().getById(3) }
        // Equality covers the nested voucher and code, so both survived storage.
        assertEquals(mgm, read)
        assertEquals(mgm, live.await { it != null })

        val renewed = MemberGetMember(3, false, 0, null, null)
        bg { db.memberGetMemberDao().replace(read, renewed) }
        assertEquals(renewed, bg { db.memberGetMemberDao().getById(3) })
        bg { db.memberGetMemberDao().delete(renewed) }
        // A missing id reads as null.
        assertNull(bg { db.memberGetMemberDao().getById(3) })
    }
}

/*
 * Drives StoreRepository and UserRepository under Robolectric through their own asynchronous
 * calls, waiting on callbacks with idleUntil and on observed values with await from DataTestKit.
 * The store test saves stores and checks the savedAt stamp. It then reads the stores back as the
 * observed store, by id, as basic stores and as the current store picked through AppSettings. The
 * user test logs in, updates the user's details and logs out, checking the static session getters
 * and the stored preferences at each step.
 */
package com.ellenia.direto.repositories

import com.ellenia.direto.base.AppPreferences
import com.ellenia.direto.model.DataTestKit.await
import com.ellenia.direto.model.DataTestKit.idleUntil
import com.ellenia.direto.model.entity.Address
import com.ellenia.direto.model.entity.Store
import com.ellenia.direto.model.entity.User
import com.ellenia.direto.utils.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreAndUserRepositoryTest {

    /**
     * Blocks until the saveStore callback fires, then returns the Store handed to it, which
     * carries savedAt.
     */
    private fun save(repository: StoreRepository, store: Store): Store {
        var saved: Store? = null
        repository.saveStore(store) { saved = it }
        idleUntil { saved != null }
        return saved!!
    }

    /**
     * The name is the key uppercased, so a read can tell name ("NORTE") from encodedName
     * ("norte").
     */
    private fun store(id: Long, key: String) = Store(id = id, name = key.uppercase(), encodedName = key, address = Address())

    @Test
    fun savedStoresAreStampedAndObserved() {
        val repository = StoreRepository()
        // Taken before saving, so savedAt must be stamped at or after this moment.
        val before = System.currentTimeMillis()
        assertTrue(save(repository, store(1, "centro")).savedAt!! >= before)
        // Keeps the two saves at least 2 ms apart, so "norte" gets a strictly later savedAt than
        // "centro". observeStore is expected to yield "norte" below.
        Thread.sleep(2)
        save(repository, store(2, "norte").apply { deliveryStatus = true })

        assertEquals("norte", repository.observeStore().await()?.encodedName)
        assertEquals("centro", repository.observeStoreById(1).await()?.encodedName)
        assertEquals("NORTE", repository.observeBasicStore().await()?.name)
        assertEquals("centro", repository.observeBasicStoreById(1).await()?.encodedName)
        // No store with id 3 has been saved yet, so null is expected.
        assertNull(repository.observeStoreById(3).await())
        // The current store setting is kept here and put back after the check, so the global
        // AppSettings is left as it was found.
        val previous = AppSettings.get().store
        AppSettings.get().setStore("centro")
        assertEquals(1L, repository.observeCurrentStore().await()?.id)
        // A freshly built AppSettings also reads "centro", so setStore is expected to persist
        // beyond the shared instance.
        assertEquals("centro", AppSettings().store)
        AppSettings.get().setStore(previous)

        var loaded: Store? = null
        repository.loadStore(2) { loaded = it }
        idleUntil { loaded != null }
        // Store 2 was saved with deliveryStatus = true, which isDelivery() is expected to report
        // after loadStore.
        assertTrue(loaded!!.isDelivery())

        save(repository, Store(id = 3, name = "Sul", encodedName = "sul"))
        // The predicate makes await wait for a non-null store instead of taking the first value
        // observed.
        assertEquals("sul", repository.observeStoreById(3).await { it != null }?.encodedName)
    }

    @Test
    fun loginKeepsTheSessionAndLogoutClearsIt() {
        val repository = UserRepository()
        assertFalse(UserRepository.isLoggedIn())
        var loggedIn: User? = null
        // The third argument, true, is what isSignUpFromPf() reports afterwards.
        repository.login(User(id = 5, email = "ana@x.com", firstName = "Ana"), "tok", true) { loggedIn = it }
        idleUntil { loggedIn != null }
        assertTrue(UserRepository.isLoggedIn())
        assertEquals("tok", UserRepository.getToken())
        assertEquals(5L, UserRepository.getLoggedUserId())
        assertTrue(UserRepository.isSignUpFromPf())
        assertEquals("ana@x.com", repository.observeUser().await()?.email)

        // The full name "Ana Lima" is expected to come back split at the space into first name
        // "Ana" and last name "Lima".
        repository.setLoggedUserInfo("u5", "ana@y.com", "Ana Lima", "pf")
        // Waits for the new e-mail, so the user observed before the update is not taken.
        val updated = repository.observeUser().await { it?.email == "ana@y.com" }!!
        assertEquals("Ana" to "Lima", updated.firstName to updated.lastName)

        var loggedOut = false
        repository.logout { loggedOut = true }
        idleUntil { loggedOut }
        assertFalse(UserRepository.isLoggedIn())
        // After logout the token reads as an empty string, not null.
        assertEquals("", UserRepository.getToken())
        // The default here is true, so a false result shows the key was written as false. A
        // removed key would have given true.
        assertFalse(AppPreferences.getInstance().getPreferences().getBoolean("sign_up_from_pf", true))
        assertNull(repository.observeUser().await())
    }
}

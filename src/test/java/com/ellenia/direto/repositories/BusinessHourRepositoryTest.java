/*
 * Robolectric tests cover BusinessHourRepository against StubServerTest's stub server. `observe`
 * sets the store code in AppSettings, observes a new repository and waits until its LiveData holds
 * a value. Each test then casts that value to Success or Error to check a full week, a store
 * without hours, and an unknown store.
 */
package com.ellenia.direto.repositories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import com.ellenia.direto.base.StubServerTest;
import com.ellenia.direto.utils.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class BusinessHourRepositoryTest extends StubServerTest {

    private BusinessHourRepository.Result observe(String store) throws InterruptedException {
        AppSettings.get().setStore(store);
        LiveData<BusinessHourRepository.Result> data = new BusinessHourRepository().observeBusinessHours();
        // The helper waits for the first posted result rather than reading an empty LiveData.
        await(() -> data.getValue() != null);
        return data.getValue();
    }

    @Test
    public void postsTheStoresWeek() throws Exception {
        BusinessHourRepository.Result.Success success = (BusinessHourRepository.Result.Success) observe("mepizzas-centro");
        assertEquals(7, success.getData().size());
        assertEquals("Sexta-feira", success.getData().get(4).getWeekday());
        assertEquals(2, success.getData().get(4).getShifts().size());
    }

    @Test
    public void postsErrorWhenTheStoreHasNoHoursOrTheServerFails() throws Exception {
        BusinessHourRepository.Result empty = observe("mepizzas-norte");
        assertEquals("Got empty business hours", ((BusinessHourRepository.Result.Error) empty).getError().getMessage());

        BusinessHourRepository.Result unknown = observe("nowhere");
        // The unknown store makes the server call fail, and the failure arrives as a Retrofit
        // HttpException inside Error.
        assertTrue(((BusinessHourRepository.Result.Error) unknown).getError() instanceof HttpException);
    }
}

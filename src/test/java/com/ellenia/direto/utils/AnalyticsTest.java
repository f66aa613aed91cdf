package com.ellenia.direto.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ellenia.direto.base.StubServerTest;
import com.ellenia.direto.stub.StubServer;
import com.ellenia.direto.viewmodel.OptionsViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest extends StubServerTest {

    @Test
    public void optionsEventsReachTheTrackerWithDeviceHeaders() throws Exception {
        new OptionsViewModel().addNote();
        await(() -> !server.events().isEmpty());
        StubServer.Recorded event = server.events().get(0);
        assertEquals("item", event.body.get("category").getAsString());
        assertEquals("add_note", event.body.get("action").getAsString());
        assertFalse(event.header("X-Android-Id").isEmpty());
        assertTrue(event.header("User-Agent").endsWith("com.ellenia.mePizzas-1.0.0"));
    }
}

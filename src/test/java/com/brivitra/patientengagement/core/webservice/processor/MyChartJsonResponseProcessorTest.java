/*
 * Tests the JSON response processor. A well-formed body is parsed into the requested type,
 * including a list field, and an authenticator response header replaces the user context's token
 * only once the main looper runs. A malformed body must surface as a WebServiceFailedException of
 * type ResponseParsingError.
 */
package com.brivitra.patientengagement.core.webservice.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivitra.patientengagement.core.session.Organization;
import com.brivitra.patientengagement.core.session.User;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.WebServiceExceptionType;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyChartJsonResponseProcessorTest {

    /**
     * Plain target type with a string, an int and a list, so each kind of field mapping is
     * exercised.
     */
    static class Reading {
        String name;
        int value;
        List<String> tags;
    }

    private static ByteArrayInputStream body(String json) {
        return new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void parsesTypedBodyAndHandsTheAuthenticatorToTheTokenHandlerOnTheMainLooper() throws Exception {
        UserContext userContext = new UserContext(new Organization("O", "Org", 0, 0, 0), Collections.singletonList(new User("U", "User")), "old");
        MyChartJsonResponseProcessor<Reading> processor = new MyChartJsonResponseProcessor<>(Reading.class, userContext);
        Map<String, List<String>> headers = Collections.singletonMap("X-Epic-Authenticator", Collections.singletonList("new-token"));

        Reading reading = processor.processResponse(body("{\"name\":\"Pulse\",\"value\":72,\"tags\":[\"a\",\"b\"]}"), headers);

        assertEquals("Pulse", reading.name);
        assertEquals(72, reading.value);
        assertEquals(2, reading.tags.size());
        // The token is still the old one right after processing, because the update is posted to
        // the main looper rather than applied at once; idling the looper runs it.
        assertEquals("old", userContext.getToken());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("new-token", userContext.getToken());
    }

    @Test
    public void malformedBodyRaisesResponseParsingError() {
        try {
            // Headers are null here, so parsing must work without any header map.
            new MyChartJsonResponseProcessor<>(Reading.class).processResponse(body("{\"name\": [unclosed"), null);
            fail();
        } catch (WebServiceFailedException e) {
            assertEquals(WebServiceExceptionType.ResponseParsingError, e.getType());
        }
    }
}

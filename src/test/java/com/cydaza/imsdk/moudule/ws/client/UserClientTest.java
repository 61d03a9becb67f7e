/*
 * Checks the guards of UserClient.login. An empty user ID is dropped without calling the callback.
 * With the login state at 2, a second login reports error code 202 and stores no userID.
 * CISpManager is initialized first because the test reads the stored userID from it.
 */
package com.cydaza.imsdk.moudule.ws.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ci123.cifilemodule.CISpManager;
import com.cydaza.imsdk.moudule.ws.utils.Error;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserClientTest {

    @Test
    public void aSecondLoginIsRefusedWith202AndAnEmptyIdIsIgnored() {
        CISpManager.getInstance().init(RuntimeEnvironment.getApplication());
        UserClient userClient = new UserClient();
        List<Error> errors = new ArrayList<>();

        userClient.login("", (userID, error) -> errors.add(error));
        assertTrue(errors.isEmpty());

        userClient.setLoginState(2);
        userClient.login("10001", (userID, error) -> errors.add(error));
        assertEquals(1, errors.size());
        assertEquals(202, errors.get(0).code);
        // Reading back the default "" means the refused login wrote no userID.
        assertEquals("", CISpManager.getInstance().get("userID", ""));
    }
}

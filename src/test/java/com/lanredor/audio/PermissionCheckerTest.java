/*
 * Robolectric tests of PermissionChecker.verifyPermissions. They check that it passes while every
 * permission in requiredPermissions is granted, and that it fails once the camera permission is
 * denied. They also check that the failure reports 5009 to the EngineContext callback after one is
 * set. setUp points the static EngineContext.appContext at the fresh test application and grants
 * the full list. tearDown clears the shared callback so it cannot reach the next test.
 */
package com.lanredor.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.bailingcloud.bailingvideo.engine.context.EngineContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckerTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // EngineContext holds a static application context, so each test resets it to its own
        // Robolectric application.
        EngineContext.appContext = app;
        shadowOf(app).grantPermissions(PermissionChecker.requiredPermissions);
    }

    @After
    public void tearDown() {
        EngineContext.getInstance().setCallback(null);
    }

    @Test
    public void passesWhenEveryPermissionIsGranted() {
        assertTrue(PermissionChecker.verifyPermissions());
    }

    @Test
    public void oneMissingPermissionFailsAndIsReportedToTheEngineCallbackWhenSet() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        // This first check runs without a callback; it must still return false.
        assertFalse(PermissionChecker.verifyPermissions());

        final List<Integer> errors = new ArrayList<>();
        EngineContext.getInstance().setCallback(new EngineContext.Callback() {
            @Override
            public void onError(int code) {
                errors.add(code);
            }
        });
        assertFalse(PermissionChecker.verifyPermissions());
        // The single denied permission, checked once with the callback set, produces exactly one
        // report, with code 5009.
        assertEquals(Collections.singletonList(5009), errors);
    }
}

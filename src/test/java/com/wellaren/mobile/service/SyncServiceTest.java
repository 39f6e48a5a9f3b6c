/*
 * Starts SyncService, lets one minute of main-looper time pass and expects a refresh to have
 * begun, then waits for it to end. After the service is destroyed and a sync is made due again,
 * two more minutes must start nothing.
 */
package com.wellaren.mobile.service;

import static java.util.concurrent.TimeUnit.MINUTES;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import com.wellaren.mobile.TestHost;
import com.wellaren.mobile.context.ApplicationContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {
    @Test
    public void syncsWhileRunning() {
        var app = (ApplicationContext) RuntimeEnvironment.getApplication();
        var service = Robolectric.buildService(SyncService.class).create().startCommand(0, 1);
        idleMainLooper(1, MINUTES);
        assertTrue(app.getNewArticleCount() > 0);
        TestHost.idleUntil(() -> app.getNewArticleCount() == 0);
        service.destroy();
        app.settingManager.setLastUpdateTime(0);
        idleMainLooper(2, MINUTES);
        assertEquals(0, app.getNewArticleCount());
    }
}

/*
 * Checks that a TaskSessionBase hands back exactly the TaskConfig objects its subclass supplies:
 * 30 seconds as primary, 2 minutes as secondary.
 */
package app.core;

import static org.junit.Assert.assertSame;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

import time.TaskConfig;

public class TaskSessionBaseTest {
    @Test
    public void sessionSuppliesBothConfigs() {
        TaskConfig primary = new TaskConfig(30, TimeUnit.SECONDS);
        TaskConfig secondary = new TaskConfig(2, TimeUnit.MINUTES);
        TaskSessionBase session = new TaskSessionBase() {
            @Override
            public TaskConfig getPrimaryConfig() {
                return primary;
            }

            @Override
            public TaskConfig getSecondaryConfig() {
                return secondary;
            }
        };
        // assertSame compares identity, so a copy or a swapped pair would fail.
        assertSame(primary, session.getPrimaryConfig());
        assertSame(secondary, session.getSecondaryConfig());
    }
}

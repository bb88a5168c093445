/*
 * Abstract session whose subclasses must supply a primary and a secondary task configuration.
 */
package app.core;

import time.TaskConfig;

import session.BaseSession;

public abstract class TaskSessionBase extends BaseSession {
    public abstract TaskConfig getPrimaryConfig();

    public abstract TaskConfig getSecondaryConfig();
}

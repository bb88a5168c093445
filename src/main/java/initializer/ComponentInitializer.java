/*
 * Subclasses supply both steps; only prepare may report a component as unavailable, through a
 * checked exception.
 */
package initializer;

import android.content.Context;

import ir.dorravo.internal.init.ComponentNotAvailableException;

/** One SDK component's start-up: prepare registers it, start sets it going. */
public abstract class ComponentInitializer {
    public abstract void prepare(Context context) throws ComponentNotAvailableException;

    public abstract void start(Context context);
}

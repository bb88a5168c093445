/*
 * A single static, mutable slot that stays null until something assigns it.
 */
package common;

import core.CoreComponent;

/** The core component, kept for the components that are built after it. */
public final class ComponentHolder {
    public static CoreComponent core;
}

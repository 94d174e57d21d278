package io.frameview.hangtag.httry1.directinjection;

/**
 * This abstract class declares no members, so subclasses inherit nothing from it.
 */
public abstract class InjectionBase {
    // inject nothing.

}

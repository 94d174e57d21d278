/*
 * Stateless implementation of w1.d_2 that declares no members of its own.
 */
package location.internal;

import w1.d_2;

public final class NoOpCallbacks implements d_2 {}

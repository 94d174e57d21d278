/*
 * Stateless implementation of w1.i_2 that declares no members of its own.
 */
package location.internal;

import w1.i_2;

public final class EmptyListener implements i_2 {}

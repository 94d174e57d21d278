/*
 * Declares an empty abstract class with no members to inherit.
 */
package io.frameview.hangtag.httry1.signupandaccount;

public abstract class SignupAccountBase
{
}

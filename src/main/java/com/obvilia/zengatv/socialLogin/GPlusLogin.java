/*
 * Declares GPlusLogin as an empty public class without any members.
 */
package com.obvilia.zengatv.socialLogin;

public class GPlusLogin {
}

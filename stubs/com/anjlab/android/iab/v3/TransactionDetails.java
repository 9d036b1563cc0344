// Stand-in for the anjlab in-app billing library's purchase details, which can't be had
// here: no purchase ever happens in this build, so it carries nothing.
package com.anjlab.android.iab.v3;

/**
 * No fields, unlike the library's purchase details.
 */
public class TransactionDetails {
}

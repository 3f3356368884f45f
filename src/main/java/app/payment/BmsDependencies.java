/*
 * Empty final implementation of BmsSdkDependencies that adds no members of its own.
 */
package app.payment;

import zone.bi.mobile.sdk.BmsSdkDependencies;

public final class BmsDependencies implements zone.bi.mobile.sdk.BmsSdkDependencies {
}

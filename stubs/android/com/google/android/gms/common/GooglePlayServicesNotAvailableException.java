// Stand-in for Google Play services' exception of the same name (Play services are not available
// here): a checked exception that nothing here throws.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
}

/*
 * An AccountAccessor.Stub subclass whose only addition is a public constant defaultCode set to
 * zero.
 */
package app.parcel.support;

public final class ParcelDefaults extends AccountAccessor.Stub {
    public static final int defaultCode = 0;
}

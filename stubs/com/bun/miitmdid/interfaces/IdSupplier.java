// Stand-in for the MSA OAID SDK (not served here): the device identifier supplier type.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
}

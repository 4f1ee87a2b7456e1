// Stand-in for the MSA OAID SDK (not served here): an empty supplier (no identifiers).
package com.bun.miitmdid.pojo;

import com.bun.miitmdid.interfaces.IdSupplier;

public class IdSupplierImpl implements IdSupplier {
}

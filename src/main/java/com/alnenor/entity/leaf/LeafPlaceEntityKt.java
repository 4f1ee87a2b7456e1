/*
 * Integer codes for two leaf types: red is 1 and yellow is 2.
 */
package com.alnenor.entity.leaf;

public final class LeafPlaceEntityKt {

    public static final int LEAF_TYPE_RED = 1;

    public static final int LEAF_TYPE_YELLOW = 2;
}

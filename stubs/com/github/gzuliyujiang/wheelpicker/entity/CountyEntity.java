// Stand-in for AndroidPicker's wheel picker (not served here): a county of an address.
package com.github.gzuliyujiang.wheelpicker.entity;

public class CountyEntity extends AddressEntity {
}

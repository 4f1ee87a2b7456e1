// Stand-in for AndroidPicker's wheel picker (not served here): a province of an address.
package com.github.gzuliyujiang.wheelpicker.entity;

public class ProvinceEntity extends AddressEntity {
}

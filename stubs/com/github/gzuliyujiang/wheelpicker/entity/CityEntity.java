// Stand-in for AndroidPicker's wheel picker (not served here): a city of an address.
package com.github.gzuliyujiang.wheelpicker.entity;

public class CityEntity extends AddressEntity {
}

/*
 * List of WeatherFeedBackEntityItem built on ArrayList, with its Object-typed lookup and removal
 * methods routed to item-typed overloads. Arguments of any other type are rejected up front:
 * contains and remove give false, and the index searches give -1. Item arguments reach the
 * ArrayList implementation, which matches using WeatherFeedBackEntityItem.equals, so only time,
 * latitude and longitude are compared.
 */
package com.alnenor.entity;

import java.util.ArrayList;

public final class WeatherFeedBackEntity extends ArrayList<WeatherFeedBackEntityItem> {

    public int getSize() {
        return super.size();
    }

    public boolean contains(WeatherFeedBackEntityItem weatherFeedBackEntityItem) {
        return super.contains(weatherFeedBackEntityItem);
    }

    public int indexOf(WeatherFeedBackEntityItem weatherFeedBackEntityItem) {
        return super.indexOf(weatherFeedBackEntityItem);
    }

    public int lastIndexOf(WeatherFeedBackEntityItem weatherFeedBackEntityItem) {
        return super.lastIndexOf(weatherFeedBackEntityItem);
    }

    /**
     * Calls ArrayList.remove(Object) directly through super, so it does not loop back into the
     * overriding remove(Object) below.
     */
    public boolean remove(WeatherFeedBackEntityItem weatherFeedBackEntityItem) {
        return super.remove(weatherFeedBackEntityItem);
    }

    public WeatherFeedBackEntityItem removeAt(int i) {
        return super.remove(i);
    }

    /**
     * remove(int) and removeAt both end in ArrayList.remove(int), which removes by position and
     * returns the removed item.
     */
    public final WeatherFeedBackEntityItem remove(int i) {
        return removeAt(i);
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof WeatherFeedBackEntityItem) {
            return contains((WeatherFeedBackEntityItem) obj);
        }
        return false;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof WeatherFeedBackEntityItem) {
            return indexOf((WeatherFeedBackEntityItem) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof WeatherFeedBackEntityItem) {
            return lastIndexOf((WeatherFeedBackEntityItem) obj);
        }
        return -1;
    }

    @Override
    public final boolean remove(Object obj) {
        if (obj instanceof WeatherFeedBackEntityItem) {
            return remove((WeatherFeedBackEntityItem) obj);
        }
        return false;
    }
}

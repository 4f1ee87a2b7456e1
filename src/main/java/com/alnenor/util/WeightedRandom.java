/*
 * Picks values at random in proportion to positive integer weights, storing each value under the
 * running weight total in a sorted map.
 */
package com.alnenor.util;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 权重随机类
 * <p>
 * 使用方法：<pre>
 *      WeightedRandom<String> rand = WeightedRandom.create();
 *      rand.add("A", 2);
 *      rand.add("B", 1);
 *      String value = rand.next();
 * </pre>
 */
public class WeightedRandom<T> {

    public final TreeMap<Integer, T> weightMap = new TreeMap<Integer, T>();

    public void add(T value, int weight) {
        if (weight <= 0) {
            return;
        }
        int lastWeight = weightMap.size() == 0 ? 0 : weightMap.lastKey();
        weightMap.put(weight + lastWeight, value);
    }

    public T next() {
        // An empty map throws here.
        int weight = weightMap.lastKey();

        int randomNum = (int) (weight * Math.random());
        // Takes keys strictly greater than r: with A=2 and B=1 the keys are 2 and 3, so r of 0 or
        // 1 picks A and r of 2 picks B.
        SortedMap<Integer, T> tailMap = weightMap.tailMap(randomNum, false);
        return weightMap.get(tailMap.firstKey());
    }

    public static <T> WeightedRandom<T> create() {
        return new WeightedRandom<T>();
    }

    /**
     * 清空
     */
    public void clear() {
        weightMap.clear();
    }

}

/*
 * Typed BaseListResp for Entrance items that adds no fields or methods.
 */
package com.alnenor.entity;

public final class LifeEntranceResp<T extends Entrance> extends BaseListResp<T> {
}

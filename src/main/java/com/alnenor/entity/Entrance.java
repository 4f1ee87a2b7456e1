package com.alnenor.entity;

/**
 * 信息流里的功能入口 Entrance
 */
public interface Entrance {
    
}

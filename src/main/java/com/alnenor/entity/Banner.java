package com.alnenor.entity;

/**
 * 首页信息流 Banner
 */
public interface Banner {
}

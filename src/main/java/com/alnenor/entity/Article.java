package com.alnenor.entity;

/**
 * 首页信息流 资讯类（直播、文章、网页等）
 */
public interface Article {
    
}

package com.alnenor.entity;

import java.util.List;

import mg.e_2;

import x2.c_2;

public class BaseListResp<T> {
    @e_2
    @c_2("data")
    private List<? extends T> data;

    @e_2
    public final List<T> getData() {
        // An unchecked cast. It returns the stored list itself, or null when unset.
        return (List<T>) data;
    }

    public final void setData(@e_2 List<? extends T> data) {
        this.data = data;
    }
}

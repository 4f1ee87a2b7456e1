/*
 * Holds a title, a description and an int image value for one help entry, each replaceable through
 * its setter, with no validation.
 */
package com.alnenor.entity;

public class HelpItem {
    private String title;
    private String description;
    /**
     * Stored as a plain int and returned unchanged; nothing here checks it.
     */
    private int image;

    public HelpItem(String title, String description, int image) {
        this.title = title;
        this.description = description;
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Holds one category entry as read from the database, with a no-argument constructor and getter
 * and setter pairs that Firebase uses to fill it from a child's keys. When a key is missing, its
 * string stays null and priority stays 0. The adapter shows the name and image, builds child paths
 * from childId and uses nextCatType to pick the screen a tap opens.
 */
package com.ralraren.cbseclass10;

public class CategoryModel {
    private String childId;
    private String categoryName;
    private String imageUrl;
    /**
     * Compared without regard to case against "notes", "videos" and "category"; null or any other
     * value opens nothing.
     */
    private String nextCatType;
    private int priority;

    /**
     * Firebase deserialization needs this empty constructor.
     */
    public CategoryModel() {
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getChildId() {
        return childId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNextCatType() {
        return nextCatType;
    }

    public int getPriority() {
        return priority;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNextCatType(String nextCatType) {
        this.nextCatType = nextCatType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public String toString() {
        return "CategoryModel{" +
                "childId='" + childId + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", nextCatType='" + nextCatType + '\'' +
                ", priority=" + priority +
                '}';
    }

    public CategoryModel(String childId, String categoryName, String imageUrl, String nextCatType, int priority) {
        this.childId = childId;
        this.categoryName = categoryName;
        this.imageUrl = imageUrl;
        this.nextCatType = nextCatType;
        this.priority = priority;
    }
}

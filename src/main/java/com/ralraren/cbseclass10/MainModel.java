/*
 * Data holder for one child of "home". Firebase fills it through the no-argument constructor and
 * the setters, matching JSON keys to property names. The getters feed MainAdapter's binding and
 * click handling, and the priority field is the one MainActivity's query orders by.
 */
package com.ralraren.cbseclass10;

public class MainModel {

    private String categoryName;
    private String childId;
    private String imageUrl;
    private String nextCatType;
    /**
     * Defaults to 0 when the node has no priority field.
     */
    private int priority;

    /**
     * Required for Firebase's getValue(MainModel.class) to create instances.
     */
    public MainModel() {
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
        return "MainModel{" +
                "childId='" + childId + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", nextCatType='" + nextCatType + '\'' +
                ", priority='" + priority + '\'' +
                '}';
    }

    /**
     * Parameter order is childId first, unlike the field declaration order.
     */
    public MainModel(String childId, String categoryName, String imageUrl, String nextCatType, int priority) {
        this.childId = childId;
        this.categoryName = categoryName;
        this.imageUrl = imageUrl;
        this.nextCatType = nextCatType;
        this.priority = priority;

    }
}

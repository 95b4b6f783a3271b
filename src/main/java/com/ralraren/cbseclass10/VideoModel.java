/*
 * Holds one video entry's child id, title, URL and priority. The no-argument constructor and the
 * setters fill it field by field, and the four-argument constructor sets all fields at once.
 */
package com.ralraren.cbseclass10;

public class VideoModel {
    private String childId;
    private String videoTitle;
    private String videoUrl;
    /**
     * Defaults to 0 when never set.
     */
    private int videoPriority;

    public VideoModel() {
    }

    // Getters and setters
    public String getChildId() {
        return childId;
    }

    public int getVideoPriority() {
        return videoPriority;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    /**
     * VideoAdapter takes the last 11 characters of this value, so there it must be at least that
     * long.
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public void setVideoPriority(int videoPriority) {
        this.videoPriority = videoPriority;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public String toString() {
        // Strings are quoted and null fields print as null, for example VideoModel{childId='a',
        // videoTitle='t', videoUrl='u', videoPriority=2}.
        return "VideoModel{" +
                "childId='" + childId + '\'' +
                ", videoTitle='" + videoTitle + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoPriority=" + videoPriority +
                '}';
    }

    public VideoModel(String childId, String videoTitle, String videoUrl, int videoPriority) {
        this.childId = childId;
        this.videoTitle = videoTitle;
        this.videoUrl = videoUrl;
        this.videoPriority = videoPriority;
    }
}

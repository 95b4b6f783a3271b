/*
 * Holds one note as read from the database: name, PDF URL, secure value, child id and priority.
 * Database mapping builds it with the no-argument constructor and the setters, so stored property
 * names follow the accessor names rather than the field names.
 */
package com.ralraren.cbseclass10;

public class NotesModel {

    private String notechildId, secure;
    private String noteName, pdfUrl;
    private int notePriority;

    /**
     * The database mapping used by getValue(NotesModel.class) needs this no-argument constructor
     * to create instances before filling them.
     */
    public NotesModel() {
    }

    public NotesModel(String childId, String noteName, String pdfUrl, String secure, int notepriority) {
        this.noteName = noteName;
        this.pdfUrl = pdfUrl;
        this.notePriority = notepriority;
        this.notechildId = childId;
        this.secure = secure;
    }

    public String getNoteName() {
        return noteName;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    /**
     * The accessor name makes the stored property "notepriority", the same key NotesActivity
     * orders by, even though the field is called notePriority.
     */
    public int getNotepriority() {
        return notePriority;
    }

    public String getNotechildId() {
        return notechildId;
    }

    public String getSecure() {
        return secure;
    }

    public void setNoteName(String noteName) {
        this.noteName = noteName;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public void setNotepriority(int priority) {
        this.notePriority = priority;
    }

    public void setNotechildId(String childId) {
        this.notechildId = childId;
    }

    public void setSecure(String secure) {
        this.secure = secure;
    }

    @Override
    public String toString() {
        return "NotesModel{" +
                "notechildId='" + notechildId + '\'' +
                ", noteName='" + noteName + '\'' +
                ", pdfUrl='" + pdfUrl + '\'' +
                ", secure='" + secure + '\'' +
                ", notePriority=" + notePriority +
                '}';
    }
}

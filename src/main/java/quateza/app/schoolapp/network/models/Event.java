/*
 * Carries one calendar item as a mutable bean: setters fill it field by field, getters read it
 * back, and hasTimes is its only derived value. It implements Serializable, and Joda's DateTime is
 * serializable as well, so a whole event, including the empty Lesson subclass, can go through Java
 * serialization. No field is checked against another here: nothing orders the dates or links the
 * meeting fields to meetingType.
 */
package quateza.app.schoolapp.network.models;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * A calendar item: its day (date), the span it repeats over (startDate to endDate, until
 * expirationDate), optional times, and an optional meeting link (zoom, google or a plain url).
 * Lessons and vacations are kinds of events.
 */
public class Event implements Serializable {
    /**
     * Primitive fields read 0 or false until set. Every object field, from title to meetingType,
     * reads null until its setter runs, and nothing here fills in defaults.
     */
    private int id;
    private long creatorId;
    private String title;
    private String description;
    private String subjectName;
    /**
     * Four independent DateTime values: no method compares them, so startDate may be left null
     * while date is set.
     */
    private DateTime date;
    private DateTime startDate;
    private DateTime endDate;
    private DateTime expirationDate;
    /**
     * Times stay raw strings. They are not parsed or format-checked here, so they hold whatever
     * the setter received.
     */
    private String startTime;
    private String endTime;
    private String repetition;
    private String link;
    /**
     * A primitive flag read through getZoomMeeting rather than an is-prefixed getter. It reads
     * false until set, while the String fields beside it read null.
     */
    private boolean zoomMeeting;
    private String zoomId;
    private String zoomPassword;
    private String meetingType;
    /**
     * Defaults to false, so isDescriptionVisible returns false until setDescriptionVisible(true)
     * runs.
     */
    private boolean descriptionVisible;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public DateTime getDate() {
        return date;
    }

    public void setDate(DateTime date) {
        this.date = date;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    public DateTime getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(DateTime expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRepetition() {
        return repetition;
    }

    public void setRepetition(String repetition) {
        this.repetition = repetition;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean getZoomMeeting() {
        return zoomMeeting;
    }

    public void setZoomMeeting(boolean zoomMeeting) {
        this.zoomMeeting = zoomMeeting;
    }

    public String getZoomId() {
        return zoomId;
    }

    public void setZoomId(String zoomId) {
        this.zoomId = zoomId;
    }

    public String getZoomPassword() {
        return zoomPassword;
    }

    public void setZoomPassword(String zoomPassword) {
        this.zoomPassword = zoomPassword;
    }

    public String getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(String meetingType) {
        this.meetingType = meetingType;
    }

    public boolean isDescriptionVisible() {
        return descriptionVisible;
    }

    public void setDescriptionVisible(boolean descriptionVisible) {
        this.descriptionVisible = descriptionVisible;
    }

    /**
     * True when the event has both a start and an end time.
     */
    public boolean hasTimes() {
        // Only null is tested. For example, startTime "09:00" with endTime null gives false, while
        // any two non-null strings give true, whatever their content.
        return startTime != null && endTime != null;
    }
}

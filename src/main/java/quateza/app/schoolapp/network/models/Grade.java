/*
 * Holds one exam cycle as a mutable bean of ids, a title and three Joda dates. It has no logic of
 * its own, so callers compare the dates themselves.
 */
package quateza.app.schoolapp.network.models;

import org.joda.time.DateTime;

/**
 * An exam cycle whose marks are given out: when it is available, when it was published (null while
 * not yet), and the deadline for teachers to submit marks.
 */
public class Grade {

    /**
     * Ids are primitive ints, so an unset id reads 0 rather than null. The title and dates read
     * null until set.
     */
    private int id;
    private int educationYearId;
    private int batchId;
    private String title;
    private DateTime availableDate;
    private DateTime publishedDate;
    private DateTime dueDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getEducationYearId() {
        return educationYearId;
    }

    public void setEducationYearId(int educationYearId) {
        this.educationYearId = educationYearId;
    }

    public int getBatchId() {
        return batchId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public DateTime getAvailableDate() {
        return availableDate;
    }

    public void setAvailableDate(DateTime availableDate) {
        this.availableDate = availableDate;
    }

    public DateTime getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(DateTime publishedDate) {
        this.publishedDate = publishedDate;
    }

    /**
     * Independent of the other two dates; nothing here checks that the three are in any order.
     */
    public DateTime getDueDate() {
        return dueDate;
    }

    public void setDueDate(DateTime dueDate) {
        this.dueDate = dueDate;
    }
}

/*
 * Holds one child of a parent as a plain bean of getters and setters. Only id takes part in equals
 * and hashCode, so the names, class, school, settings and selection can all change without moving
 * the child within a hash set or map.
 */
package quateza.app.schoolapp.network.models;

import java.util.Objects;

import quateza.app.schoolapp.network.models.user.Settings;

/**
 * A parent's child: who the child is, the classroom and school, and whether the parent has the
 * child selected. Two children are equal when their ids are.
 */
public class Child {

    /**
     * The whole identity of a child: equals and hashCode read nothing else. Changing it while the
     * child sits in a hash-based collection leaves it filed under its old hash.
     */
    private long id;
    private String studentName;
    private String firstName;
    private String lastName;
    private String className;
    private String classId;
    private String schoolName;
    private String childInitials;
    private String subDomain;
    /**
     * Not part of equals, so a selected and an unselected copy of the same child compare equal.
     */
    private boolean isSelected;
    private Settings settings;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getChildInitials() {
        return childInitials;
    }

    public void setChildInitials(String childInitials) {
        this.childInitials = childInitials;
    }

    public String getSubDomain() {
        return subDomain;
    }

    public void setSubDomain(String subDomain) {
        this.subDomain = subDomain;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used rather than instanceof, so an instance of a subclass never equals a
        // plain Child, even with the same id.
        if (o == null || getClass() != o.getClass()) return false;
        return id == ((Child) o).id;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the single id. Two children that equals accepts (same id) therefore
        // get the same hash, e.g. two copies with id 12 but different names.
        return Objects.hash(id);
    }
}

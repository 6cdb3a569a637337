/*
 * Model of a subject in the app, holding its name, id, selection flag, badge count, categories and
 * teacher classrooms. Two subjects are compared by numeric id, but by name when either id is 0.
 * Both category getters use the same selection rule. They return the first category marked
 * selected. If none is marked, they mark the first category as selected and return it. With no
 * categories at all they fall back to an "All" default.
 */
package quateza.app.schoolapp.network.models;

import java.util.ArrayList;
import java.util.Objects;

import quateza.app.schoolapp.network.models.files.Category;
import quateza.app.schoolapp.network.models.files.SubjectClassroom;

public class Subject {

    private String subjectName;
    private long id;
    private boolean isSelected;
    private int badgesCount;
    /**
     * Starts as null, unlike the classroom list below, which starts empty. The category getters
     * therefore check for null before use.
     */
    private ArrayList<Category> categoryArrayList;

    private ArrayList<SubjectClassroom> teacherClassroomsArrayList = new ArrayList<>();

    public ArrayList<SubjectClassroom> getTeacherClassroomsArrayList() {
        return teacherClassroomsArrayList;
    }

    public void setTeacherClassroomsArrayList(ArrayList<SubjectClassroom> teacherClassroomsArrayList) {
        this.teacherClassroomsArrayList = teacherClassroomsArrayList;
    }

    public ArrayList<Category> getCategoryArrayList() {
        return categoryArrayList;
    }

    public void setCategoryArrayList(ArrayList<Category> categoryArrayList) {
        this.categoryArrayList = categoryArrayList;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getBadgesCount() {
        return badgesCount;
    }

    public void setBadgesCount(int badgesCount) {
        this.badgesCount = badgesCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Subject subject = (Subject) o;
        // For example, ids 5 and 5 are equal whatever the names are, while ids 5 and 0 fall back
        // to comparing names. In that fallback, subjectName must be non-null.
        return id != 0 && subject.id != 0 ? id == subject.id : subjectName.equals(subject.subjectName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, subjectName);
    }

    /**
     * Calling this can change state. When no category is selected it marks the first one, so later
     * calls return that same id. With a null or empty list it returns the literal "All".
     */
    public String getSelectedCategoryId() {
        if (categoryArrayList != null && !categoryArrayList.isEmpty()) {
            for (Category category : categoryArrayList) {
                if (category.isSelected()) {
                    return category.getId();
                }
            }
            categoryArrayList.get(0).setSelected(true);
            return categoryArrayList.get(0).getId();
        }
        return "All";
    }

    /**
     * Uses the same selection rule as getSelectedCategoryId. With no categories it returns a new
     * Category built from "all" and "All" on each call, and that object is never added to the
     * list.
     */
    public Category getSelectedCategory() {
        if (categoryArrayList != null && !categoryArrayList.isEmpty()) {
            for (Category category : categoryArrayList) {
                if (category.isSelected()) {
                    return category;
                }
            }
            categoryArrayList.get(0).setSelected(true);
            return categoryArrayList.get(0);
        }
        return new Category("all","All");
    }
}

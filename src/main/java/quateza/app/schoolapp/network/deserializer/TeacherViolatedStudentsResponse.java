/*
 * Immutable holder for two lists of student strings, one for absences and one for delays. Jackson
 * builds it through TeacherViolatedStudentsResponseDeserializer, as the annotation directs, and
 * callers read the lists through the getters.
 */
package quateza.app.schoolapp.network.deserializer;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

@JsonDeserialize(using = TeacherViolatedStudentsResponseDeserializer.class)
public class TeacherViolatedStudentsResponse {
    private final List<String> absentStudentsList;
    private final List<String> delayStudentsList;

    /**
     * Package-private, so only code in this package, such as the deserializer, can create an
     * instance.
     */
    TeacherViolatedStudentsResponse(List<String> absenceStudentList, List<String> retardStudentList) {
        this.absentStudentsList = absenceStudentList;
        this.delayStudentsList = retardStudentList;
    }

    public List<String> getDelayStudentsList() {
        return this.delayStudentsList;
    }

    public List<String> getAbsentStudentsList() {
        return this.absentStudentsList;
    }
}

/*
 * Converts a JSON object holding "absences" and "retards" arrays into a
 * TeacherViolatedStudentsResponse. The whole object is read as a tree, and the text of each array
 * element is copied, in order, into the matching list.
 */
package quateza.app.schoolapp.network.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TeacherViolatedStudentsResponseDeserializer extends JsonDeserializer<TeacherViolatedStudentsResponse> {

    @Override
    public TeacherViolatedStudentsResponse deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        ObjectCodec codec = p.getCodec();
        JsonNode root = codec.readTree(p);
        // Both keys are expected in the payload, because get returns null for an absent key and
        // the loops below iterate over the result directly.
        JsonNode absenceStudents = root.get("absences");
        JsonNode retardStudents = root.get("retards");
        List<String> absentStudentsList = new ArrayList<>();
        List<String> delayStudentsList = new ArrayList<>();

        for (JsonNode node : absenceStudents) {
            // asText also turns non-text elements into text, so a numeric element 12 is stored as
            // "12".
            absentStudentsList.add(node.asText());
        }

        for (JsonNode node : retardStudents) {
            delayStudentsList.add(node.asText());
        }

        return new TeacherViolatedStudentsResponse(absentStudentsList, delayStudentsList);
    }
}

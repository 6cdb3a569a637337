/*
 * Builds a NotificationResponse from the "notifications" array of a JSON object. Each array
 * element becomes a Notification holding its id, message, author name, send time and identifier.
 * The element's "attachments" node goes to the shared AttachmentParser instance for conversion.
 * Notifications keep the order of the array.
 */
package quateza.app.schoolapp.network.deserializer.notification;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import quateza.app.schoolapp.network.deserializer.common.AttachmentParser;
import quateza.app.schoolapp.network.models.notification.Notification;

public class NotificationResponseDeserializer extends JsonDeserializer<NotificationResponse> {

    @Override
    public NotificationResponse deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        ObjectCodec codec = p.getCodec();
        JsonNode root = codec.readTree(p);
        JsonNode jsonNode = root.get("notifications");

        List<Notification> notificationList = new ArrayList<>();

        for (JsonNode elem : jsonNode) {
            Notification notification = new Notification();
            notification.setId(elem.get("id").asInt());
            notification.setMessage(elem.get("message").asText());
            // The author is a nested object, and only its "name" field is kept.
            notification.setAuthorName(elem.get("author").get("name").asText());
            // sent_at must be text in ISO-8601 form, because Joda's DateTime.parse throws
            // IllegalArgumentException on text in any other format.
            notification.setDateTime(DateTime.parse(elem.get("sent_at").asText()));
            notification.setIdentifier(elem.get("identifier").asText());

            // The node is handed over exactly as found, and AttachmentParser alone decides how
            // attachments are built from it.
            JsonNode attachmentsNode = elem.get("attachments");
            notification.setAttachmentList(AttachmentParser.INSTANCE.parseAttachments(attachmentsNode));
            notificationList.add(notification);
        }

        return new NotificationResponse(notificationList);
    }
}

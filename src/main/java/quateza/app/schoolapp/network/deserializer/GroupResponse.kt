/*
 * Per-subject group lists from GroupResponseDeserializer, split by the payload's "reserved" and
 * "not_reserved" arrays, with both maps sharing the same Subject keys.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import quateza.app.schoolapp.network.models.Group
import quateza.app.schoolapp.network.models.Subject

@JsonDeserialize(using = GroupResponseDeserializer::class)
data class GroupResponse (
    val reservedGroups: Map<Subject, List<Group>>,
    val notReservedGroups: Map<Subject, List<Group>>
)

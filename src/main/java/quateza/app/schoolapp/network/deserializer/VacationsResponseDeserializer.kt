/*
 * Reads a vacations payload as a tree and maps every "vacations" entry, in order, through
 * getVacation from VacationParser. It then adds the date range.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

class VacationsResponseDeserializer : JsonDeserializer<VacationsResponse>(), VacationParser {

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext?): VacationsResponse {

        val jsonNode = p.codec.readTree<JsonNode>(p)

        val vacations = jsonNode["vacations"].map {vacationNode ->
            getVacation(vacationNode)
        }

        // A missing "range" key falls back to empty start and end strings instead of failing.
        return jsonNode["range"]?.run {
            VacationsResponse(
                    vacations,
                    startDate = this["start_date"].asText(),
                    endDate = this["end_date"].asText()
            )
        } ?: VacationsResponse(vacations, "", "")
    }


}

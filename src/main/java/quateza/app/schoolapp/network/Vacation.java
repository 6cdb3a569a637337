package quateza.app.schoolapp.network;

import quateza.app.schoolapp.network.models.Event;

/**
 * A school vacation on the calendar.
 */
public class Vacation extends Event {
}

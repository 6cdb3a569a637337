package quateza.app.schoolapp.network.models;

/**
 * A lesson on the calendar, shown under its subject's name.
 */
public class Lesson extends Event {
}

package templateevent;

/**
 * Posted when the template list was (re)loaded.
 */
public class TemplateUpdateEvent {
}

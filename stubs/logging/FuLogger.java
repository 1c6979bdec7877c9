package logging;

/** Stand-in for the face-effects SDK's logger; only its level names are used. */
public class FuLogger {
    public enum Level {
        TRACE, INFO, OFF
    }
}

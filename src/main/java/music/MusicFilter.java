package music;

/**
 * A music filter chosen for a recording.
 */
public class MusicFilter {
}

package playback;

/**
 * Implemented by a player screen so the views it hosts can read where playback stands: the
 * current position and the full length, in the player's time unit.
 */
public interface PlaybackCallback {
    float getCurrentPosition();

    float getDuration();
}

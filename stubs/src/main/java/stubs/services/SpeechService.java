package stubs.services;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the speech service (text to speech, a device service): it records what it is asked
 * to read in {@link #spoken}.
 */
public final class SpeechService {
    public static final List<String> spoken = new ArrayList<>();

    private SpeechService() {
    }

    public static void speak(String title, String text) {
        spoken.add(title + ": " + text);
    }
}

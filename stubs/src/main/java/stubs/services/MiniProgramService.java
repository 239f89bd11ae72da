package stubs.services;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for opening a WeChat mini program (another app's service): it records each one asked
 * for in {@link #opened}, as "programId path".
 */
public final class MiniProgramService {
    public static final List<String> opened = new ArrayList<>();

    private MiniProgramService() {
    }

    public static void open(String programId, String path) {
        opened.add(programId + " " + path);
    }
}

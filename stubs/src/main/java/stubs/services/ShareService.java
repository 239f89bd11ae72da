package stubs.services;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the third-party share service (an outside service, not rebuilt): it records each
 * share asked for in {@link #shared} and takes it as done; one to no known platform fails.
 */
public final class ShareService {
    public static final class Share {
        public final String platform;
        public final String title;
        public final String url;

        Share(String platform, String title, String url) {
            this.platform = platform;
            this.title = title;
            this.url = url;
        }
    }

    public static final List<Share> shared = new ArrayList<>();

    private ShareService() {
    }

    public static void share(String platform, String title, String url) {
        if (platform == null || platform.equals("NONE")) throw new IllegalArgumentException("没有选择分享平台");
        shared.add(new Share(platform, title, url));
    }
}

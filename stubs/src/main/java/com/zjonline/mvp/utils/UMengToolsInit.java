package com.zjonline.mvp.utils;

/**
 * Stand-in for the framework's share SDK setup: what is shared.
 */
public final class UMengToolsInit {
    private UMengToolsInit() {
    }

    public static class ShareBean {
        public final String title;
        public final String link;
        public final String pic;
        public final String summary;

        public ShareBean(String title, String link, String pic, String summary) {
            this.title = title;
            this.link = link;
            this.pic = pic;
            this.summary = summary;
        }
    }
}

package com.galrera.feedbackformlib;

public final class R {

    private R() {

    }

    public static final class string {
        public static int prompt_send_feedback = 2131952358;
        public static int prompt_language_code = 2131952341;
        private string() {}
    }

    public static final class id {
        public static int toolbar = 2131363239;
        public static int main = 2131362504;
        public static int webview = 2131363308;
        private id() {

        }
    }

    public static final class layout {
        public static int activity_feed_back_form = 2131558431;
        private layout() {

        }
    }
}

package com.galrera.analytics_lib;

public final class R {

    private R() {

    }

    public static final class string {
        public static int app_name = 2131951725;
        private string() { }

    }


    public static final class xml {
        public static int backup_rules = 2132148225;
        public static int data_extraction_rules = 2132148226;
        private xml() {

        }
    }
}

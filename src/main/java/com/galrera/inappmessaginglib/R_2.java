/*
 * Re-exposes resource identifiers from the library's generated R class through nested holder
 * classes grouped by resource type: dimensions, colors, a drawable, view ids, a layout, styles and
 * an xml resource. Each field copies its value from R once, when its holder class is first
 * initialized, so callers read the same integer through R_2. The fields are not final, so an
 * assignment to one changes what later readers of that field see.
 */
package com.galrera.inappmessaginglib;

/**
 *
 * This class is a wrapper around the auto-generated R class.
 *
 */
public final class R_2 {
    /**
     * Private so that R_2 is never instantiated and serves only as a namespace for its nested
     * holders.
     */
    private R_2() {
    }

    /**
     * Each holder class pairs a private constructor with public static fields, so callers reach
     * its ids only as static members.
     */
    public static final class dimen {
        public static int toolbar_height = R.dimen.toolbar_height;

        public static int toolbar_title_margin_start = R.dimen.toolbar_title_margin_start;
        public static int toolbar_title_text_size = R.dimen.toolbar_title_text_size;

        private dimen() {
        }
    }

    public static final class color {
        public static int color_app_branded = R.color.color_app_branded;
        public static int color_ripple = R.color.color_ripple;

        public static int color_text_primary = R.color.color_text_primary;
        public static int color_text_secondary = R.color.color_text_secondary;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_arrow_back = R.drawable.ic_arrow_back;

        private drawable() {
        }
    }

    public static final class id {
        public static int toolbar = R.id.toolbar;
        public static int iamViewContainer = R.id.iamViewContainer;
        public static int webView = R.id.webView;

        private id() {
        }
    }

    public static final class layout {
        public static int web_view = R.layout.web_view;

        private layout() {}
    }

    public static final class style {
        public static int ThemeToolbar = R.style.ThemeToolbar;
        public static int ToolBarTextStyle = R.style.ToolBarTextStyle;
        public static int ToolBarPullUpTheme = R.style.ToolBarPullUpTheme;

        private style() {}
    }

    public static final class xml {
        public static int network_security_config = R.xml.network_security_config;

        private xml() {}
    }
}

/*
 * Declares a table of named integer identifiers, split by kind into eighteen nested holder
 * classes, so other code can name each one as a qualified field such as ResourceIds.string.home
 * instead of writing the raw number. No logic runs here: the outer class and all eighteen nested
 * classes have private constructors and hold only static fields, so no instance can be made by a
 * constructor call from outside, and every read goes through the class names. Apart from
 * styleable, each group's values sit in a band of their own, and the bands rise in declaration
 * order from animator (2130837504) to xml (2132148231), so no value appears in two of those
 * groups. Only styleable has fields that depend on others: its int arrays repeat values from the
 * attr group, and its plain int fields are positions into those arrays.
 */
package com.galrera.listening;

/**
 * Acts only as a namespace. Being final and having only a private constructor, it can be neither
 * subclassed nor instantiated from outside. A reference such as ResourceIds.color.white resolves
 * at compile time to a static field of a nested class. Because Java keeps one field name per
 * class, two entries may share a name, such as about, only when they sit in different nested
 * classes, and the qualifying class then decides which value is read.
 */
public final class ResourceIds {
    /**
     * The empty private constructor is the only constructor, which keeps other code from creating
     * a ResourceIds object. Nothing here needs an instance, since every member is static.
     */
    private ResourceIds() {
    }

    /**
     * Holds five entries whose names differ only in their digit. It follows the same pattern as
     * every other group: a public static final holder class with a private constructor and mutable
     * static int fields.
     */
    public static final class animator {
        /**
         * Like every field in this file, this one is static but not final, so it is not a
         * compile-time constant. Each use reads the field at run time, a switch statement cannot
         * use it as a case label, and an assignment anywhere would change the value every reader
         * sees. The five values here run one apart, from 2130837504 to 2130837508, so bar3_anim
         * equals bar1_anim plus two.
         */
        public static int bar1_anim = 2130837504;
        public static int bar2_anim = 2130837505;
        public static int bar3_anim = 2130837506;
        public static int bar4_anim = 2130837507;
        public static int bar5_anim = 2130837508;

        /**
         * Like the outer constructor, this private no-argument constructor is the only one, so the
         * group is reached only through its static fields. The remaining seventeen nested classes
         * end with a constructor of the same form.
         */
        private animator() {
        }
    }

    /**
     * Its twenty-five values form an unbroken run from 2130903040 to 2130903064, with one value
     * per field and no gaps. This group is the only one checked here to be fully contiguous
     * besides animator, font and menu.
     */
    public static final class array {
        /**
         * The group begins at 2130903040, the first value above the animator band, which ends at
         * 2130837508.
         */
        public static int denali_control_subtitle = 2130903040;
        public static int denali_control_title = 2130903041;
        /**
         * The same name exists in string as device_settings_battery_prompt with the value
         * 2131951888. This field holds 2130903042. Code must qualify the name with array or string
         * to get the intended one, and swapping the two passes a number from the wrong band.
         */
        public static int device_settings_battery_prompt = 2130903042;
        /**
         * It sits one above device_settings_battery_prompt (2130903042 to 2130903043), as each
         * name ending in _values in this group does relative to the entry just before it.
         */
        public static int device_settings_battery_prompt_values = 2130903043;
        public static int device_settings_language_list_telstar = 2130903044;
        public static int device_settings_language_list_values = 2130903045;
        public static int device_settings_sound_prompt = 2130903046;
        public static int device_settings_sound_prompt_values = 2130903047;
        /**
         * The name is repeated in string, where device_settings_voice_prompt_volume holds
         * 2131951941. Here it is 2130903048, and the group class is the only thing that separates
         * the two at a call site.
         */
        public static int device_settings_voice_prompt_volume = 2130903048;
        public static int device_settings_voice_prompt_volume_values = 2130903049;
        public static int library_info_titles = 2130903050;
        public static int settings_connect_with_us_subtitles = 2130903051;
        public static int settings_general_subtitle = 2130903052;
        public static int settings_legal_subtitles = 2130903053;
        public static int settings_list_title = 2130903054;
        public static int settings_support_subtitle = 2130903055;
        public static int telstar_control_subtitle = 2130903056;
        public static int telstar_control_title = 2130903057;
        public static int telstar_earphones_list = 2130903058;
        public static int vh_control_anc_title = 2130903059;
        public static int vh_control_default_title = 2130903060;
        public static int vh_control_spatial_title = 2130903061;
        public static int vh_control_subtitle = 2130903062;
        public static int vh_teams_control_default_title = 2130903063;
        /**
         * Last entry of the group at 2130903064. Counting from 2130903040 gives 64 minus 40 plus
         * 1, which is 25, one value for each field declared above.
         */
        public static int vh_teams_control_subtitle = 2130903064;

        private array() {
        }
    }

    /**
     * Unlike array, this group has gaps. batteryMeterStyle is 2130968688 but eqViewGraphColor
     * jumps to 2130969039, so nothing can be found by adding a fixed step. Twelve of these
     * thirteen values are copied as elements into the int arrays of the styleable group near the
     * end of this file.
     */
    public static final class attr {
        /**
         * The lowest value in this group, 2130968688. It is also the only attr value here that
         * does not appear in any styleable array.
         */
        public static int batteryMeterStyle = 2130968688;
        /**
         * 2130969039 is element 0 of styleable.EqGraphView, the slot that
         * EqGraphView_eqViewGraphColor (0) selects.
         */
        public static int eqViewGraphColor = 2130969039;
        /**
         * 2130969040 is element 1 of styleable.EqGraphView and matches the index
         * EqGraphView_eqViewIsPreviewMode = 1.
         */
        public static int eqViewIsPreviewMode = 2130969040;
        /**
         * Not to be confused with id.indicator, which holds 2131362447 in the id band. This attr
         * value, 2130969200, is the single element of styleable.FwPreferenceIndicator, read
         * through index FwPreferenceIndicator_indicator = 0.
         */
        public static int indicator = 2130969200;
        /**
         * 2130969210 is the first element of styleable.CustomSeekBarWithIntervals, so
         * CustomSeekBarWithIntervals_intervalRadius is 0. That array lists its attr values in
         * rising order, and this one is the smallest of them.
         */
        public static int intervalRadius = 2130969210;
        /**
         * 2130969211, one above intervalRadius, is element 1 of the CustomSeekBarWithIntervals
         * array.
         */
        public static int intervalThumbColor = 2130969211;
        /**
         * The field name max is legal because Java only forbids keywords as names. Its value
         * 2130969426 is element 2 of CustomSeekBarWithIntervals. To reach it, code reads the array
         * at CustomSeekBarWithIntervals_max, which is 2.
         */
        public static int max = 2130969426;
        /**
         * 2130969603 is element 3 of the CustomSeekBarWithIntervals array. A separate id group
         * entry, progress_bar, holds an unrelated value in the id band.
         */
        public static int progress = 2130969603;
        /**
         * 2130969862 is element 4 of CustomSeekBarWithIntervals. This is why
         * CustomSeekBarWithIntervals_thumbColor is 4.
         */
        public static int thumbColor = 2130969862;
        /**
         * 2130969869 is element 5 of CustomSeekBarWithIntervals, just after thumbColor, because
         * the array keeps attr values in rising order.
         */
        public static int thumbRadius = 2130969869;
        /**
         * 2130969918 is the last element, index 6, of the seven-element CustomSeekBarWithIntervals
         * array.
         */
        public static int trackColor = 2130969918;
        /**
         * 2130969963 is element 0 of styleable.WaveProgressView. color.wave_progress_default_color
         * is a different entry with value 2131100531, in another band.
         */
        public static int waveProgressDefaultColor = 2130969963;
        /**
         * The highest attr value, 2130969964. It is element 1 of styleable.WaveProgressView,
         * matching WaveProgressView_waveProgressProgressColor = 1.
         */
        public static int waveProgressProgressColor = 2130969964;

        private attr() {
        }
    }

    /**
     * Values in this group rise down the list but leave gaps, such as between
     * list_selector_subtitle and menu_background_color. The first value, 2131099677, is above the
     * whole attr band, which tops out at 2130969964.
     */
    public static final class color {
        public static int appbar = 2131099677;
        public static int banner_background = 2131099682;
        public static int bg_delete_view = 2131099683;
        public static int bg_main = 2131099684;
        public static int bg_mini_player = 2131099685;
        public static int button_background_color = 2131099692;
        public static int collapsing_toolbar_color = 2131099701;
        /**
         * Easy to mix up with color_accent_60 below: the two names differ only in case and
         * underscores, yet colorAccent_60 holds 2131099703 while color_accent_60 holds 2131099707.
         */
        public static int colorAccent = 2131099702;
        public static int colorAccent_60 = 2131099703;
        /**
         * In this group, names with an uppercase letter directly after color come before color_
         * names. colorPrimary (2131099704) and colorPrimaryDark (2131099705) lie between
         * colorAccent_60 and color_accent_60.
         */
        public static int colorPrimary = 2131099704;
        public static int colorPrimaryDark = 2131099705;
        public static int colorTransparent = 2131099706;
        /**
         * Distinct from colorAccent_60 (2131099703), four values lower. Passing the wrong one
         * compiles without complaint, because both are plain ints in the same class.
         */
        public static int color_accent_60 = 2131099707;
        public static int color_bottom_sheet_background = 2131099709;
        public static int color_text_sub_woofer = 2131099713;
        /**
         * color_white_30 (2131099714) and color_white_60 (2131099715) are separate from white and
         * white_20 at the end of the group, which hold 2131100535 and 2131100536.
         */
        public static int color_white_30 = 2131099714;
        public static int color_white_60 = 2131099715;
        public static int device_prop_color = 2131099765;
        public static int device_prop_color_disabled = 2131099766;
        public static int device_prop_seekbar_bg_color = 2131099767;
        public static int device_prop_seekbar_disabled_color = 2131099768;
        public static int device_property_level_disabled = 2131099769;
        public static int device_property_level_enabled = 2131099770;
        public static int dialog_anc_bg = 2131099771;
        public static int dialog_bg = 2131099772;
        public static int dialog_pdl_dialog_header_color = 2131099773;
        public static int dialog_pdl_dialog_message_color = 2131099774;
        public static int divider_background = 2131099779;
        /**
         * The eq_ entries run without gaps from eq_attenuation_fill_color at 2131099780 to
         * eq_preset_menu_graph_color at 2131099794, which is fifteen consecutive values.
         */
        public static int eq_attenuation_fill_color = 2131099780;
        public static int eq_curve_color = 2131099781;
        public static int eq_disable_button_color = 2131099782;
        public static int eq_disabled_color = 2131099783;
        public static int eq_grid_lines = 2131099784;
        public static int eq_hs_active_band = 2131099785;
        public static int eq_hs_fill_color = 2131099786;
        public static int eq_hs_inactive_band = 2131099787;
        public static int eq_ls_active_band = 2131099788;
        public static int eq_ls_fill_color = 2131099789;
        public static int eq_ls_inactive_band = 2131099790;
        public static int eq_pk_active_band = 2131099791;
        public static int eq_pk_fill_color = 2131099792;
        public static int eq_pk_inactive_band = 2131099793;
        public static int eq_preset_menu_graph_color = 2131099794;
        public static int fab_shuffle_bg = 2131099797;
        public static int filter_menu_color = 2131099798;
        public static int firmware_update_bg_color = 2131099799;
        public static int footer_color = 2131099800;
        public static int list_item_bg_pressed_color = 2131099805;
        public static int list_item_subtitle_pressed_color = 2131099806;
        public static int list_item_title_pressed_color = 2131099807;
        public static int list_pref_item_selector = 2131099808;
        public static int list_selector = 2131099809;
        /**
         * After list_selector_subtitle at 2131099810, the next value is menu_background_color at
         * 2131100410. Adding one to this value gives 2131099811, which no field of this group
         * holds, so stepping through the group by increments does not work.
         */
        public static int list_selector_subtitle = 2131099810;
        /**
         * The first value past the gap that starts after list_selector_subtitle. From here the
         * group resumes at 2131100410.
         */
        public static int menu_background_color = 2131100410;
        public static int now_playing_anim_bg = 2131100486;
        public static int player_timer_color = 2131100487;
        public static int progress_bar_bg = 2131100497;
        public static int recent_header_show_all_text_color = 2131100498;
        public static int reset_text_color = 2131100499;
        public static int search_recent_header_text_color = 2131100502;
        public static int search_recent_show_all_color = 2131100503;
        public static int selector_earphone_text = 2131100508;
        public static int settings_fw_available_indicator = 2131100509;
        public static int snackbar_background_color = 2131100510;
        public static int snackbar_text_color = 2131100511;
        public static int tab_selected_color = 2131100518;
        public static int tab_unselected_color = 2131100519;
        public static int text_delete = 2131100520;
        public static int text_subtitle = 2131100521;
        public static int text_title = 2131100522;
        public static int toolbar_delete_bg = 2131100523;
        public static int toolbar_text_color = 2131100524;
        public static int volume_color = 2131100527;
        public static int volume_dialog_bg = 2131100528;
        public static int volume_text_color_mask = 2131100529;
        /**
         * wave_progress_color (2131100530) and wave_progress_default_color (2131100531) are color
         * entries. They are distinct from the attr fields waveProgressDefaultColor and
         * waveProgressProgressColor, whose values sit in the attr band.
         */
        public static int wave_progress_color = 2131100530;
        public static int wave_progress_default_color = 2131100531;
        public static int welcome_button_bg = 2131100532;
        public static int welcome_skip_button_color = 2131100533;
        public static int welcome_text_color = 2131100534;
        public static int white = 2131100535;
        /**
         * The highest value in color, 2131100536. The dimen group starts well above it at
         * 2131165265, so a color value can never equal a dimen value.
         */
        public static int white_20 = 2131100536;

        private color() {
        }
    }

    /**
     * Holds many entries whose names carry digits or size-like words. The integer values say
     * nothing about those digits: each value is only a position in the group's rising list, and
     * order follows the names character by character, not any number inside them.
     */
    public static final class dimen {
        /**
         * The group's lowest value, 2131165265. The group has gaps further down, so values cannot
         * be derived from one another.
         */
        public static int about_header_margin = 2131165265;
        public static int about_item_min_height = 2131165266;
        public static int about_lib_item_margin_start = 2131165267;
        public static int add_device_button_min_height = 2131165268;
        public static int add_device_button_min_width = 2131165269;
        public static int add_device_button_padding = 2131165270;
        public static int add_device_image_margin_start = 2131165271;
        public static int add_device_image_margin_top = 2131165272;
        public static int add_device_image_size = 2131165273;
        public static int add_device_item_min_height = 2131165274;
        public static int add_device_text_margin_start = 2131165275;
        public static int artwork_detail_collapsed_size = 2131165277;
        public static int artwork_detail_size = 2131165278;
        public static int battery_meter_intrinsic_size = 2131165279;
        public static int bottom_sheet_peek_height = 2131165280;
        public static int detail_add_songs_button_margin_top = 2131165341;
        public static int detail_collapse_toolbar_margin = 2131165342;
        public static int detail_collapsed_artwork_margin_end = 2131165343;
        public static int detail_collapsed_artwork_margin_start = 2131165344;
        public static int detail_collapsed_button_diameter = 2131165345;
        public static int detail_collapsed_title_margin_start = 2131165346;
        public static int detail_empty_button_margin_top = 2131165347;
        public static int detail_empty_placeholder_margin_top = 2131165348;
        public static int detail_expanded_button_diameter = 2131165349;
        public static int detail_margin_start = 2131165350;
        public static int detail_placeholder_margin = 2131165351;
        public static int detail_title_margin_start = 2131165352;
        public static int device_add_margin_top = 2131165353;
        public static int device_anc_dialog_button_margin_top = 2131165354;
        public static int device_anc_dialog_item_height = 2131165355;
        public static int device_anc_dialog_title_height = 2131165356;
        public static int device_anc_dialog_title_padding_start = 2131165357;
        public static int device_anc_radio_button_padding_start = 2131165358;
        public static int device_banner_size = 2131165359;
        public static int device_control_denali_image_height = 2131165360;
        public static int device_control_denali_image_width = 2131165361;
        public static int device_control_denali_item_margin_top = 2131165362;
        public static int device_control_item_margin_start = 2131165363;
        public static int device_control_item_margin_top = 2131165364;
        public static int device_control_item_min_height = 2131165365;
        public static int device_control_telstar_image_size = 2131165366;
        public static int device_firmware_image_margin_top = 2131165367;
        public static int device_height = 2131165368;
        public static int device_height_lottie = 2131165369;
        public static int device_margin_top = 2131165370;
        public static int device_pdl_dialog_margin = 2131165371;
        public static int device_pdl_header_margin_bottom = 2131165372;
        public static int device_pdl_header_margin_top = 2131165373;
        public static int device_prop_battery_padding = 2131165374;
        public static int device_prop_height = 2131165375;
        public static int device_purchase_margin_top = 2131165376;
        public static int device_seekbar_height = 2131165377;
        public static int device_seekbar_interval_radius = 2131165378;
        public static int device_seekbar_thumb_radius = 2131165379;
        public static int device_walkthrough_back_button_margin_top = 2131165380;
        public static int device_walkthrough_button_margin_top = 2131165381;
        public static int device_walkthrough_image_margin_top = 2131165382;
        public static int device_walkthrough_image_size = 2131165383;
        public static int device_walkthrough_subtitle_margin_top = 2131165384;
        public static int device_walkthrough_title_margin_top = 2131165385;
        public static int device_width = 2131165386;
        public static int device_width_lottie = 2131165387;
        public static int dialog_button_margin_top = 2131165388;
        public static int dialog_margin = 2131165389;
        public static int dialog_margin_input_text = 2131165390;
        public static int dialog_pdl_header_text_size = 2131165391;
        public static int dialog_pdl_message_text_size = 2131165392;
        /**
         * Begins a run of dimen_ entries whose values follow character order of the names, not the
         * numbers in them. dimen_0_5dp is 2131165393 and dimen_100dp is 2131165394. dimen_101dp is
         * 2131165395, while dimen_10dp comes after both at 2131165396.
         */
        public static int dimen_0_5dp = 2131165393;
        public static int dimen_100dp = 2131165394;
        public static int dimen_101dp = 2131165395;
        /**
         * Shows how digit order in names misleads. dimen_10dp holds 2131165396, which is higher
         * than dimen_100dp (2131165394), because the character 0 sorts before d.
         */
        public static int dimen_10dp = 2131165396;
        public static int dimen_11dp = 2131165397;
        public static int dimen_11sp = 2131165398;
        public static int dimen_12dp = 2131165399;
        public static int dimen_13sp = 2131165400;
        public static int dimen_14dp = 2131165401;
        public static int dimen_14sp = 2131165402;
        public static int dimen_15sp = 2131165403;
        public static int dimen_16dp = 2131165404;
        public static int dimen_17sp = 2131165405;
        public static int dimen_18dp = 2131165406;
        public static int dimen_19dp = 2131165407;
        /**
         * dimen_1dp (2131165408) comes after dimen_19dp (2131165407) for the same character-order
         * reason: at the seventh character, 9 sorts before d.
         */
        public static int dimen_1dp = 2131165408;
        public static int dimen_20dp = 2131165409;
        public static int dimen_20sp = 2131165410;
        public static int dimen_21dp = 2131165411;
        public static int dimen_22dp = 2131165412;
        public static int dimen_29dp = 2131165413;
        public static int dimen_30dp = 2131165414;
        public static int dimen_32dp = 2131165415;
        public static int dimen_34dp = 2131165416;
        public static int dimen_34sp = 2131165417;
        public static int dimen_38dp = 2131165418;
        public static int dimen_40dp = 2131165419;
        public static int dimen_41dp = 2131165420;
        public static int dimen_44dp = 2131165421;
        public static int dimen_50dp = 2131165422;
        public static int dimen_54dp = 2131165423;
        /**
         * dimen_5dp (2131165424) lands after dimen_54dp (2131165423) and before dimen_60dp
         * (2131165425). Its position depends on the text of the name alone.
         */
        public static int dimen_5dp = 2131165424;
        public static int dimen_60dp = 2131165425;
        public static int dimen_65dp = 2131165426;
        public static int dimen_6dp = 2131165427;
        public static int dimen_75dp = 2131165428;
        public static int dimen_7dp = 2131165429;
        public static int dimen_88dp = 2131165430;
        public static int dimen_8dp = 2131165431;
        public static int dimen_9dp = 2131165432;
        /**
         * The last of the dimen_ run, 2131165433. Letters sort after digits, so this name follows
         * dimen_9dp at 2131165432.
         */
        public static int dimen_half_dp = 2131165433;
        public static int earphone_selection_margin_start = 2131165436;
        public static int earphone_subtitle_min_height = 2131165437;
        public static int empty_text_subtitle_size = 2131165438;
        public static int empty_text_title_size = 2131165439;
        public static int eq_band_active_thumb = 2131165440;
        public static int eq_band_header_icon_margin_start = 2131165441;
        public static int eq_band_header_margin_start = 2131165442;
        public static int eq_band_header_min_height = 2131165443;
        public static int eq_band_inactive_thumb = 2131165444;
        public static int eq_band_param_margin_start = 2131165445;
        public static int eq_band_param_min_height = 2131165446;
        public static int eq_graph_container_margin = 2131165447;
        public static int eq_graph_freq_text_margin_top = 2131165448;
        public static int eq_graph_freq_text_margin_top_land = 2131165449;
        public static int eq_graph_height = 2131165450;
        public static int eq_graph_margin_left = 2131165451;
        public static int eq_graph_margin_left_land = 2131165452;
        public static int eq_graph_margin_right = 2131165453;
        public static int eq_graph_margin_right_land = 2131165454;
        public static int eq_graph_margin_top = 2131165455;
        public static int eq_graph_values_margin_left = 2131165456;
        public static int eq_item_min_height = 2131165457;
        public static int eq_item_text_margin_start = 2131165458;
        public static int eq_preset_button_min_height = 2131165459;
        public static int eq_preset_button_padding_start = 2131165460;
        public static int eq_preset_button_padding_top = 2131165461;
        public static int eq_preset_margin = 2131165462;
        public static int eq_preset_menu_margin_start = 2131165463;
        public static int eq_preset_menu_margin_top = 2131165464;
        public static int eq_preset_options_button_padding = 2131165465;
        public static int eq_presets_item_min_height = 2131165466;
        public static int eq_preview_height_player = 2131165467;
        public static int eq_preview_size = 2131165468;
        public static int eq_stepper_size = 2131165469;
        public static int eq_stepper_value_margin_start = 2131165470;
        public static int eq_switch_padding = 2131165471;
        public static int firmware_close_margin_start = 2131165475;
        public static int firmware_close_margin_top = 2131165476;
        public static int firmware_device_image_size = 2131165477;
        public static int firmware_new_margin_top = 2131165478;
        public static int firmware_progress_margin_top = 2131165479;
        public static int firmware_release_note_margin_top = 2131165480;
        public static int firmware_screen_peek_height = 2131165481;
        public static int firmware_update_button_margin_bottom = 2131165482;
        public static int firmware_update_warning_margin_top = 2131165483;
        public static int firmware_warning_margin_top = 2131165484;
        public static int fw_dialog_header_size = 2131165485;
        public static int fw_dialog_margin = 2131165486;
        public static int fw_dialog_msg_size = 2131165487;
        /**
         * height_48 at 2131165488 is followed by home_header_height at 2131165496, a gap of eight
         * values with no field in between.
         */
        public static int height_48 = 2131165488;
        public static int home_header_height = 2131165496;
        public static int home_lib_height = 2131165497;
        public static int home_lib_margin_left = 2131165498;
        public static int home_lib_text_margin_left = 2131165499;
        public static int home_placeholder_icon_margin_bottom = 2131165500;
        public static int home_placeholder_icon_margin_top = 2131165501;
        public static int home_placeholder_subtitle_margin_bottom = 2131165502;
        public static int home_placeholder_subtitle_size = 2131165503;
        public static int home_placeholder_title_margin_start = 2131165504;
        public static int home_placeholder_title_margin_top = 2131165505;
        public static int home_placeholder_title_size = 2131165506;
        public static int lib_button_padding = 2131165510;
        public static int lib_button_padding_top = 2131165511;
        public static int lib_empty_button_margin_top = 2131165512;
        public static int lib_empty_button_min_height = 2131165513;
        public static int lib_empty_button_min_width = 2131165514;
        public static int lib_empty_margin = 2131165515;
        public static int lib_empty_subtitle_margin_top = 2131165516;
        public static int lib_list_item_height = 2131165517;
        public static int lib_list_item_margin_end = 2131165518;
        public static int lib_list_item_margin_start = 2131165519;
        public static int lib_list_item_margin_top = 2131165520;
        public static int lib_track_num_min_width = 2131165521;
        public static int line_space_6 = 2131165522;
        public static int line_space_8 = 2131165523;
        /**
         * Another gap: line_space_8 ends at 2131165523 and margin_10 jumps to 2131165912. The five
         * margin_ entries then run from 2131165912 to 2131165916.
         */
        public static int margin_10 = 2131165912;
        public static int margin_16 = 2131165913;
        public static int margin_20 = 2131165914;
        public static int margin_24 = 2131165915;
        public static int margin_5 = 2131165916;
        /**
         * menu_artwork_margin_start resumes at 2131165958 after the margin_ run ends at
         * 2131165916. This dimen entry is unrelated to the menu group, whose values sit far
         * higher.
         */
        public static int menu_artwork_margin_start = 2131165958;
        public static int menu_artwork_size = 2131165959;
        public static int menu_filter_header_min_height = 2131165960;
        public static int menu_filter_item_margin_start = 2131165961;
        public static int menu_filter_item_min_height = 2131165962;
        public static int menu_filter_item_min_width = 2131165963;
        public static int menu_filter_padding_start = 2131165964;
        public static int menu_header_min_height = 2131165965;
        public static int menu_header_text_size = 2131165966;
        public static int menu_item_min_height = 2131165967;
        public static int menu_item_padding_start = 2131165968;
        public static int menu_padding_top = 2131165969;
        public static int menu_title_margin_start = 2131165970;
        public static int menu_title_margin_top = 2131165971;
        public static int mini_artwork_margin_start = 2131165972;
        public static int mini_artwork_size = 2131165973;
        public static int mini_player_button_margin_end = 2131165974;
        public static int mini_player_height = 2131165975;
        public static int mini_player_title_margin_start = 2131165976;
        public static int mini_player_title_margin_top = 2131165977;
        /**
         * mini_player_title_margin_top ends at 2131165977, and this field jumps to 2131166192.
         * Code that assumes neighbouring names have neighbouring values would break here.
         */
        public static int negative_margin_track_num = 2131166192;
        public static int no_device_margin_top = 2131166193;
        public static int now_playing_bar_size = 2131166209;
        public static int now_playing_margin_start = 2131166210;
        public static int now_playing_padding = 2131166211;
        public static int player_artwork_margin = 2131166212;
        public static int player_artwork_side_margin = 2131166213;
        public static int player_controls_margin_start_end = 2131166214;
        public static int player_controls_min_width = 2131166215;
        public static int player_eq_margin_start = 2131166216;
        public static int player_eq_preset_size = 2131166217;
        public static int player_file_info_margin_bottom = 2131166218;
        public static int player_file_info_margin_start = 2131166219;
        public static int player_file_info_text_size = 2131166220;
        public static int player_header_margin_bottom = 2131166221;
        public static int player_header_margin_top = 2131166222;
        public static int player_progress_bar_height = 2131166223;
        public static int player_queue_icon_padding = 2131166224;
        public static int player_seekbar_margin_top = 2131166225;
        public static int player_seekbar_min_height = 2131166226;
        public static int player_timer_margin = 2131166227;
        public static int player_timer_text_size = 2131166228;
        public static int player_title_margin_top = 2131166229;
        public static int queue_header_min_height = 2131166237;
        public static int queue_header_size = 2131166238;
        public static int queue_item_artwork_margin_start = 2131166239;
        public static int queue_item_margin_end = 2131166240;
        public static int queue_item_min_height = 2131166241;
        public static int queue_item_title_margin_start = 2131166242;
        public static int queue_item_title_margin_top = 2131166243;
        public static int queue_item_track_num_margin_start = 2131166244;
        public static int queue_mini_artwork_margin_start = 2131166245;
        public static int queue_mini_player_title_margin_start = 2131166246;
        public static int recent_artwork_size = 2131166247;
        public static int recent_categories_margin_top = 2131166248;
        public static int recent_header_height = 2131166249;
        public static int recent_header_size = 2131166250;
        public static int recent_header_text_margin_left = 2131166251;
        public static int recent_header_text_size = 2131166252;
        public static int recent_item_margin_end = 2131166253;
        public static int recent_list_margin_start = 2131166254;
        public static int recent_list_margin_top = 2131166255;
        public static int recent_play_button_margin = 2131166256;
        public static int recent_subtitle_text_size = 2131166257;
        public static int recent_title_margin_top = 2131166258;
        public static int round_corners_radius = 2131166259;
        public static int round_corners_radius_large = 2131166260;
        public static int search_item_title_margin_top = 2131166261;
        public static int search_recent_margin = 2131166262;
        public static int search_recent_min_height = 2131166263;
        public static int search_result_min_height = 2131166264;
        public static int settings_button_height = 2131166265;
        public static int settings_eq_margin_top = 2131166266;
        public static int settings_fw_available_indicator_size = 2131166267;
        public static int settings_item_margin_start = 2131166268;
        public static int settings_item_min_height = 2131166269;
        public static int settings_item_padding = 2131166270;
        public static int settings_item_subtitle_size = 2131166271;
        public static int settings_item_title_size = 2131166272;
        public static int settings_list_item_height = 2131166273;
        public static int settings_list_margin_start = 2131166274;
        public static int shuffle_song_button_margin = 2131166275;
        public static int shuffle_song_button_size = 2131166276;
        public static int size_64 = 2131166277;
        public static int snackbar_corners_radius = 2131166279;
        public static int swipe_delete_icon_margin_start = 2131166280;
        public static int tab_elevation = 2131166281;
        public static int tab_height = 2131166282;
        public static int text_14 = 2131166283;
        public static int text_16 = 2131166284;
        public static int text_18 = 2131166285;
        public static int toolbar_text_size = 2131166287;
        public static int track_artwork_size = 2131166298;
        public static int volume_view_cancel_size = 2131166299;
        public static int volume_view_text_size = 2131166300;
        public static int welcome_button_min_height = 2131166301;
        public static int welcome_button_min_width = 2131166302;
        public static int welcome_main_text_margin_top = 2131166303;
        public static int welcome_screen_button_padding = 2131166304;
        public static int welcome_screen_button_padding_top = 2131166305;
        public static int welcome_skip_button_height = 2131166306;
        public static int welcome_skip_button_margin_top = 2131166307;
        public static int welcome_skip_text_size = 2131166308;
        public static int welcome_started_button_margin_top = 2131166309;
        public static int welcome_text_size = 2131166310;
        /**
         * The highest dimen value, 2131166311. The drawable band starts above it at 2131230840.
         */
        public static int welcome_video_size = 2131166311;

        private dimen() {
        }
    }

    /**
     * Names here include several families with numeric or state suffixes. None of the values
     * encode those suffixes: each entry is just an int, distinct from the others, that rises as
     * the list goes down.
     */
    public static final class drawable {
        public static int animator_now_playing = 2131230840;
        public static int aonic50gen2 = 2131230841;
        public static int bg_splash = 2131230844;
        public static int bottom_sheet_layout_bg = 2131230845;
        /**
         * The name divider also exists in the id group, where it holds 2131362257. This drawable
         * entry holds 2131230878, so code has to name the right group.
         */
        public static int divider = 2131230878;
        public static int eq_banner_icon = 2131230879;
        public static int gradient_bg = 2131230882;
        public static int ic_aonic215 = 2131230883;
        public static int ic_aonic3 = 2131230884;
        public static int ic_aonic4 = 2131230885;
        public static int ic_aonic5 = 2131230886;
        public static int ic_apollo_connected = 2131230887;
        public static int ic_apollo_left_disconnected = 2131230888;
        public static int ic_apollo_right_disconnected = 2131230889;
        public static int ic_arrow_right = 2131230893;
        public static int ic_arrow_right_gray = 2131230894;
        public static int ic_arrow_right_select = 2131230895;
        public static int ic_back = 2131230898;
        public static int ic_banner_icon = 2131230899;
        /**
         * The battery entries run in sets. ic_battery_20 to ic_battery_90 cover 2131230900 to
         * 2131230905, the charging set covers 2131230906 to 2131230912, and ic_battery_full
         * follows at 2131230913.
         */
        public static int ic_battery_20 = 2131230900;
        public static int ic_battery_30 = 2131230901;
        public static int ic_battery_50 = 2131230902;
        public static int ic_battery_60 = 2131230903;
        public static int ic_battery_80 = 2131230904;
        public static int ic_battery_90 = 2131230905;
        public static int ic_battery_charging_20 = 2131230906;
        public static int ic_battery_charging_30 = 2131230907;
        public static int ic_battery_charging_50 = 2131230908;
        public static int ic_battery_charging_60 = 2131230909;
        public static int ic_battery_charging_80 = 2131230910;
        public static int ic_battery_charging_90 = 2131230911;
        public static int ic_battery_charging_full = 2131230912;
        public static int ic_battery_full = 2131230913;
        public static int ic_btn_ctrl_bg = 2131230914;
        public static int ic_cancel = 2131230921;
        public static int ic_check = 2131230922;
        public static int ic_chibi_headphone = 2131230924;
        public static int ic_chibi_headphone_white = 2131230925;
        public static int ic_close = 2131230928;
        public static int ic_collapse = 2131230929;
        public static int ic_default_album = 2131230930;
        public static int ic_default_artist = 2131230931;
        public static int ic_default_artwork_big = 2131230932;
        public static int ic_default_folder = 2131230933;
        public static int ic_default_playlist = 2131230934;
        public static int ic_default_track = 2131230935;
        public static int ic_delete = 2131230936;
        public static int ic_denali_control = 2131230937;
        public static int ic_denali_walkthrough1 = 2131230938;
        public static int ic_denali_walkthrough2 = 2131230939;
        public static int ic_denali_walkthrough3 = 2131230940;
        public static int ic_denali_walkthrough4 = 2131230941;
        public static int ic_device_charge = 2131230942;
        public static int ic_done = 2131230945;
        public static int ic_eq = 2131230946;
        public static int ic_eq_bg = 2131230947;
        public static int ic_filter = 2131230948;
        public static int ic_fw_available = 2131230949;
        public static int ic_fw_connect_prompt = 2131230950;
        public static int ic_fw_update = 2131230951;
        public static int ic_fw_update_complete = 2131230952;
        public static int ic_hi_res = 2131230985;
        public static int ic_highshelf = 2131230986;
        public static int ic_home_album = 2131230987;
        public static int ic_home_artist = 2131230988;
        public static int ic_home_composer = 2131230989;
        public static int ic_home_folder = 2131230990;
        public static int ic_home_genre = 2131230991;
        public static int ic_home_playlist = 2131230992;
        public static int ic_home_song = 2131230993;
        /**
         * Separate from mipmap.ic_launcher at 2131755008. The drawable entries
         * ic_launcher_background and ic_launcher_foreground hold 2131230995 and 2131230996.
         */
        public static int ic_launcher_background = 2131230995;
        public static int ic_launcher_foreground = 2131230996;
        public static int ic_low_shelf = 2131230997;
        public static int ic_more = 2131231007;
        /**
         * ic_more ends at 2131231007 and ic_music jumps to 2131231143, so this group has a gap of
         * well over a hundred unused values here.
         */
        public static int ic_music = 2131231143;
        public static int ic_next_disabled_notification = 2131231144;
        public static int ic_next_notification = 2131231145;
        public static int ic_noise_control_anc_off = 2131231146;
        public static int ic_noise_control_anc_on = 2131231147;
        public static int ic_noise_control_anc_on_disabled = 2131231148;
        public static int ic_noise_control_bypass_disabled_and_selected = 2131231149;
        public static int ic_noise_control_bypass_off = 2131231150;
        public static int ic_noise_control_bypass_on = 2131231151;
        public static int ic_noise_control_bypass_on_disabled = 2131231152;
        public static int ic_noise_control_env_off = 2131231153;
        public static int ic_noise_control_env_on = 2131231154;
        public static int ic_noise_control_env_on_disabled = 2131231155;
        public static int ic_notification = 2131231156;
        public static int ic_now_playing = 2131231157;
        public static int ic_output_bluetooth = 2131231158;
        public static int ic_output_builtin = 2131231159;
        public static int ic_output_headphone = 2131231160;
        public static int ic_output_usb = 2131231161;
        public static int ic_parametric = 2131231162;
        public static int ic_pause_mini = 2131231163;
        public static int ic_pause_notification = 2131231164;
        public static int ic_phone_charge = 2131231165;
        public static int ic_play_home = 2131231166;
        public static int ic_play_mini = 2131231167;
        public static int ic_play_notification = 2131231168;
        public static int ic_player_next = 2131231169;
        public static int ic_player_pause = 2131231170;
        public static int ic_player_play = 2131231171;
        public static int ic_player_prev = 2131231172;
        public static int ic_prev_notification = 2131231173;
        public static int ic_queue = 2131231174;
        public static int ic_queue_enabled = 2131231175;
        public static int ic_reorder = 2131231176;
        public static int ic_repeat_all = 2131231177;
        public static int ic_repeat_none = 2131231178;
        public static int ic_repeat_one = 2131231179;
        public static int ic_se215 = 2131231180;
        public static int ic_se315 = 2131231181;
        public static int ic_se425 = 2131231182;
        public static int ic_se535 = 2131231183;
        public static int ic_se846 = 2131231184;
        public static int ic_search = 2131231185;
        public static int ic_shape_stepper = 2131231187;
        public static int ic_share = 2131231188;
        public static int ic_shuffle = 2131231189;
        public static int ic_shuffle_all = 2131231190;
        public static int ic_shuffle_none = 2131231191;
        public static int ic_spatial_card_cinema = 2131231192;
        public static int ic_spatial_card_music = 2131231193;
        public static int ic_spatial_card_podcast = 2131231194;
        public static int ic_spatial_cinema_off = 2131231195;
        public static int ic_spatial_cinema_off_disabled = 2131231196;
        public static int ic_spatial_cinema_on = 2131231197;
        public static int ic_spatial_cinema_on_disabled = 2131231198;
        public static int ic_spatial_info = 2131231199;
        public static int ic_spatial_music_off = 2131231200;
        public static int ic_spatial_music_off_disabled = 2131231201;
        public static int ic_spatial_music_on = 2131231202;
        public static int ic_spatial_music_on_disabled = 2131231203;
        public static int ic_spatial_none_off = 2131231204;
        public static int ic_spatial_none_off_disabled = 2131231205;
        public static int ic_spatial_none_on = 2131231206;
        public static int ic_spatial_none_on_disabled = 2131231207;
        public static int ic_spatial_podcast_off = 2131231208;
        public static int ic_spatial_podcast_off_disabled = 2131231209;
        public static int ic_spatial_podcast_on = 2131231210;
        public static int ic_spatial_podcast_on_disabled = 2131231211;
        public static int ic_splash_screen = 2131231212;
        public static int ic_syveren_active = 2131231213;
        public static int ic_syveren_black = 2131231214;
        public static int ic_syveren_red = 2131231215;
        public static int ic_syveren_walkthrough1 = 2131231216;
        public static int ic_syveren_walkthrough2 = 2131231217;
        public static int ic_syveren_walkthrough3 = 2131231218;
        public static int ic_syveren_walkthrough4 = 2131231219;
        public static int ic_syveren_white = 2131231220;
        /**
         * Values keep rising even where names leave letter order: ic_syveren_white at 2131231220
         * is followed by ic_stepper_down at 2131231221. Order is settled by value, not by name.
         */
        public static int ic_stepper_down = 2131231221;
        public static int ic_stepper_up = 2131231222;
        public static int ic_tab_eq = 2131231223;
        public static int ic_tab_music = 2131231224;
        public static int ic_tab_settings = 2131231225;
        public static int ic_telstar_inactive = 2131231226;
        public static int ic_telstar_walkthrough1 = 2131231227;
        public static int ic_telstar_walkthrough2 = 2131231228;
        public static int ic_telstar_walkthrough3 = 2131231229;
        public static int ic_telstar_walkthrough4 = 2131231230;
        public static int ic_textview_background = 2131231231;
        public static int ic_tw2_adapters = 2131231232;
        public static int ic_tw2_uc_btn_ctrl_left_arrow = 2131231233;
        public static int ic_tw2_uc_btn_ctrl_right_arrow = 2131231234;
        public static int ic_usb = 2131231236;
        public static int ic_vh_control_guide_2_line = 2131231237;
        public static int ic_vh_control_guide_3_line = 2131231238;
        public static int ic_volume_high = 2131231247;
        public static int ic_volume_low = 2131231248;
        public static int ic_volume_medium = 2131231249;
        public static int ic_volume_mute = 2131231250;
        public static int ic_welcome_image1 = 2131231251;
        public static int ic_welcome_image2 = 2131231252;
        public static int layout_bg = 2131231254;
        public static int list_bg_selector = 2131231255;
        public static int no_rounded_corners = 2131231345;
        public static int noise_control_anc_enabled_not_selected = 2131231346;
        public static int round_corner = 2131231361;
        public static int round_corner_large = 2131231362;
        public static int rounded_bottom = 2131231363;
        public static int rounded_top = 2131231364;
        public static int sbh_2350_active = 2131231365;
        public static int selector_button_transparent = 2131231366;
        public static int selector_tab = 2131231367;
        public static int settings_item_bg = 2131231368;
        public static int shape_circle = 2131231369;
        public static int slider_bottom = 2131231370;
        public static int slider_middle = 2131231371;
        public static int slider_top = 2131231372;
        public static int snackbar_background = 2131231373;
        public static int syveren_black_left_inactive = 2131231374;
        public static int syveren_black_right_inactive = 2131231375;
        public static int syveren_red_left_inactive = 2131231376;
        public static int syveren_red_right_inactive = 2131231377;
        public static int syveren_tan_left_inactive = 2131231378;
        public static int syveren_tan_right_inactive = 2131231379;
        /**
         * Same pattern as the ic_ entries: syveren_tan_right_inactive at 2131231379 is followed by
         * switch_thumb_false at 2131231380. Lookups must use names, not assumed alphabetical
         * position.
         */
        public static int switch_thumb_false = 2131231380;
        public static int switch_thumb_true = 2131231381;
        public static int tab_bg = 2131231382;
        public static int telstar_active = 2131231383;
        public static int thumb = 2131231385;
        /**
         * The highest drawable value, 2131231388, well below the font band that starts at
         * 2131296256.
         */
        public static int track = 2131231388;

        private drawable() {
        }
    }

    /**
     * Four entries with consecutive values from 2131296256 to 2131296259, in the order they are
     * declared.
     */
    public static final class font {
        public static int sf_pro_text_bold = 2131296256;
        public static int sf_pro_text_medium = 2131296257;
        public static int sf_pro_text_regular = 2131296258;
        public static int sf_pro_text_semibold = 2131296259;

        private font() {
        }
    }

    /**
     * The largest group, with names that differ only in case, underscores or a trailing digit.
     * Because any int compiles where another is expected, a maintainer picking a field must check
     * the exact spelling. The first values belong to names starting with an uppercase letter,
     * because those sort before lowercase ones.
     */
    public static final class id {
        /**
         * Space (2131361804) and Spacer_v1 to Spacer_v5 (2131361805 to 2131361809) come first,
         * ahead of aboutTheApp at 2131361812, because uppercase S sorts before lowercase a.
         */
        public static int Space = 2131361804;
        public static int Spacer_v1 = 2131361805;
        public static int Spacer_v2 = 2131361806;
        public static int Spacer_v3 = 2131361807;
        public static int Spacer_v4 = 2131361808;
        public static int Spacer_v5 = 2131361809;
        public static int aboutTheApp = 2131361812;
        public static int action_add_device = 2131361852;
        public static int action_delete = 2131361862;
        public static int action_device = 2131361863;
        public static int action_done_add_songs_mode = 2131361865;
        public static int action_end_edit = 2131361866;
        public static int action_eq = 2131361867;
        public static int action_filter = 2131361868;
        public static int action_music = 2131361875;
        public static int action_overflow = 2131361876;
        public static int action_search = 2131361877;
        public static int action_settings = 2131361878;
        public static int activePhoneCallMic = 2131361881;
        public static int activePresetImage = 2131361882;
        public static int addDeviceButton = 2131361885;
        public static int addDeviceView = 2131361886;
        public static int ambienceLabel = 2131361894;
        public static int ambienceStatus = 2131361895;
        public static int analyticsConsent = 2131361896;
        public static int ancLevel = 2131361897;
        public static int ancStatus = 2131361898;
        public static int animationView = 2131361902;
        public static int anonymousAnalytics = 2131361903;
        /**
         * appBar holds 2131361906, while app_bar below holds 2131361911. The two names differ only
         * in case and an underscore, so picking the wrong one silently yields the other value.
         */
        public static int appBar = 2131361906;
        public static int appSettings = 2131361907;
        public static int appUserGuide = 2131361908;
        public static int appVersion = 2131361909;
        public static int appVersionValue = 2131361910;
        /**
         * Distinct from appBar (2131361906). Camel-case app names such as appSettings and
         * appVersionValue fill the values between the two.
         */
        public static int app_bar = 2131361911;
        /**
         * layout.app_bar_main has the same name but holds 2131558437. This id entry holds
         * 2131361912, and only the group prefix tells them apart.
         */
        public static int app_bar_main = 2131361912;
        public static int artworkContainer = 2131361914;
        public static int artworkLayout = 2131361915;
        public static int attribution = 2131361918;
        public static int attributionArrow = 2131361919;
        public static int audioSourceButton = 2131361920;
        public static int back_btn_about = 2131361927;
        public static int bandParamBWContainer = 2131361928;
        public static int bandParamFreqContainer = 2131361929;
        public static int bandParamGainContainer = 2131361930;
        public static int bandViewContainer = 2131361931;
        public static int bannerContainer = 2131361932;
        public static int banner_eq = 2131361933;
        public static int batteryBar = 2131361936;
        public static int batteryLeftContainer = 2131361937;
        public static int batteryPercentLabel = 2131361938;
        public static int batteryPercentText = 2131361939;
        public static int batteryRightContainer = 2131361940;
        public static int bg_equalizerView = 2131361945;
        public static int bottomSheet = 2131361948;
        public static int bottomTabs = 2131361949;
        public static int bottom_margin = 2131361950;
        public static int bottom_sheet_recycler_view = 2131361951;
        public static int browse_product = 2131361956;
        public static int btnControlDivider = 2131361957;
        public static int btn_config_container_during_call_divider_1 = 2131361958;
        public static int btn_config_container_during_call_divider_2 = 2131361959;
        public static int btn_config_container_during_call_divider_3 = 2131361960;
        public static int btn_config_container_during_call_divider_4 = 2131361961;
        public static int btn_config_container_during_call_guideline_v1 = 2131361962;
        public static int btn_config_container_during_call_guideline_v2 = 2131361963;
        public static int btn_config_container_during_call_guideline_v3 = 2131361964;
        public static int btn_config_container_music_n_audio_left_divider_1 = 2131361965;
        public static int btn_config_container_music_n_audio_left_divider_2 = 2131361966;
        public static int btn_config_container_music_n_audio_left_divider_3 = 2131361967;
        public static int btn_config_container_music_n_audio_left_guideline_v1 = 2131361968;
        public static int btn_config_container_music_n_audio_left_guideline_v2 = 2131361969;
        public static int btn_config_container_music_n_audio_left_guideline_v3 = 2131361970;
        public static int btn_config_container_music_n_audio_right_divider_1 = 2131361971;
        public static int btn_config_container_music_n_audio_right_divider_2 = 2131361972;
        public static int btn_config_container_music_n_audio_right_divider_3 = 2131361973;
        public static int btn_config_container_music_n_audio_right_guideline_v1 = 2131361974;
        public static int btn_config_container_music_n_audio_right_guideline_v2 = 2131361975;
        public static int btn_config_container_music_n_audio_right_guideline_v3 = 2131361976;
        public static int btn_config_container_volume_guideline_v1 = 2131361977;
        public static int btn_config_container_volume_guideline_v2 = 2131361978;
        public static int btn_config_container_volume_guideline_v3 = 2131361979;
        public static int btn_config_container_while_ringing_divider_1 = 2131361980;
        public static int btn_config_container_while_ringing_guideline_v1 = 2131361981;
        public static int btn_config_container_while_ringing_guideline_v2 = 2131361982;
        public static int btn_config_container_while_ringing_guideline_v3 = 2131361983;
        public static int btn_ctrl_bg = 2131361984;
        public static int busyLightPromptTip = 2131361985;
        public static int buttonAddNewPreset = 2131361986;
        public static int buttonAddTracksToPlaylist = 2131361987;
        public static int buttonBack = 2131361988;
        public static int buttonClear = 2131361989;
        public static int buttonCollapsePlayer = 2131361990;
        public static int buttonCreatePlaylist = 2131361991;
        public static int buttonCreatePlaylistDialog = 2131361992;
        public static int buttonDelete = 2131361993;
        public static int buttonEmptyPlaylistAddSongs = 2131361994;
        public static int buttonGetStarted = 2131361995;
        public static int buttonHeaderShowAll = 2131361996;
        public static int buttonMiniPlayerPause = 2131361997;
        public static int buttonMiniPlayerPlay = 2131361998;
        public static int buttonMore = 2131361999;
        public static int buttonNegative = 2131362000;
        public static int buttonNext = 2131362001;
        public static int buttonPause = 2131362003;
        public static int buttonPlay = 2131362004;
        public static int buttonPositive = 2131362005;
        public static int buttonPrevious = 2131362006;
        public static int buttonQueue = 2131362007;
        public static int buttonRepeatAll = 2131362008;
        public static int buttonRepeatNone = 2131362009;
        public static int buttonRepeatOne = 2131362010;
        public static int buttonSaveAsNew = 2131362011;
        public static int buttonShowAll = 2131362012;
        public static int buttonShowUserGuide = 2131362013;
        public static int buttonShuffleAll = 2131362014;
        public static int buttonShuffleNone = 2131362015;
        public static int buttonUpdatePreset = 2131362016;
        public static int buttonViewAlbum = 2131362017;
        public static int buttonViewArtist = 2131362018;
        public static int button_customization = 2131362019;
        public static int bwColon = 2131362020;
        public static int bwStepperDown = 2131362021;
        public static int bwStepperUp = 2131362022;
        public static int bwTextContainer = 2131362023;
        public static int bwTextValue = 2131362024;
        public static int bwUnits = 2131362025;
        public static int cancelButton = 2131362028;
        public static int card_artwork_view = 2131362031;
        public static int centerShim = 2131362036;
        public static int check_btn_action = 2131362042;
        public static int checkbox = 2131362043;
        public static int chibiANCText = 2131362045;
        public static int chibiANCTextItem = 2131362046;
        public static int chibiANCTextItemValue = 2131362047;
        public static int chibiAmbienceText = 2131362048;
        public static int chibiBatteryNPower = 2131362049;
        public static int chibiBtnctrls = 2131362050;
        public static int chibiBusyLightPrompt = 2131362051;
        public static int chibiByPassText = 2131362052;
        public static int chibiEnvironmentLevel = 2131362053;
        public static int chibiEnvironmentLevelSeekbar = 2131362054;
        public static int chibiNoiseDivider = 2131362055;
        public static int chibiPromptsNTones = 2131362056;
        public static int chibiSwitchBusyLight = 2131362057;
        public static int chibiUsbAudioMode = 2131362058;
        public static int chibiUsbAudioModeType = 2131362059;
        public static int chibi_battery_and_power_scrollview = 2131362060;
        public static int chibi_container_btnctrls_additional_controls_guideline_v1 = 2131362061;
        public static int chibi_container_btnctrls_additional_controls_guideline_v2 = 2131362062;
        public static int chibi_container_power_off_when_disconnected_divider1 = 2131362063;
        public static int chibi_container_power_off_when_disconnected_divider2 = 2131362064;
        public static int chibi_container_power_off_when_disconnected_divider3 = 2131362065;
        public static int chibi_container_when_to_charge_divider2 = 2131362066;
        public static int chibi_container_when_to_charge_guide_v1 = 2131362067;
        public static int chibi_container_when_to_charge_guide_v2 = 2131362068;
        public static int chibi_personalize_divider1 = 2131362069;
        public static int chibi_personalize_divider2 = 2131362070;
        public static int chibi_personalize_divider3 = 2131362071;
        public static int chibi_personalize_divider4 = 2131362072;
        public static int closeButton = 2131362079;
        public static int codec = 2131362081;
        public static int collapsingToolbar = 2131362083;
        public static int colon = 2131362084;
        public static int communicationBlock = 2131362085;
        public static int containerAdditionalBtnCtrls = 2131362090;
        public static int containerCurrentEQ = 2131362091;
        public static int containerDetailLarge = 2131362092;
        public static int containerDetailMini = 2131362093;
        public static int containerFileInfo = 2131362094;
        public static int containerMenuHeader = 2131362095;
        public static int containerPhoneCalls = 2131362096;
        public static int containerPlayerDetail = 2131362097;
        public static int containerSliderPreset = 2131362098;
        public static int containerSliderPresetDetails = 2131362099;
        public static int containerSortOptions = 2131362100;
        public static int containerTrackNameTimer = 2131362101;
        public static int container_accessory = 2131362102;
        public static int container_app_settings_about = 2131362103;
        public static int container_app_settings_connect_us = 2131362104;
        public static int container_app_settings_feedback = 2131362105;
        public static int container_app_settings_legal = 2131362106;
        public static int container_app_settings_settings = 2131362107;
        public static int container_app_settings_support = 2131362108;
        public static int container_auto_power = 2131362109;
        public static int container_during_call = 2131362110;
        public static int container_during_teams_call = 2131362111;
        public static int container_left = 2131362112;
        public static int container_noise_control = 2131362113;
        public static int container_pause_plus = 2131362114;
        public static int container_personalize = 2131362115;
        public static int container_power_interval = 2131362116;
        public static int container_prompts = 2131362117;
        public static int container_reset = 2131362118;
        public static int container_right = 2131362119;
        public static int container_settings = 2131362120;
        public static int container_slider_preset_details_divider1 = 2131362121;
        public static int container_slider_preset_details_divider2 = 2131362122;
        public static int container_slider_preset_details_guideline_v1 = 2131362123;
        public static int container_slider_preset_details_guideline_v2 = 2131362124;
        public static int container_slider_preset_details_guideline_v3 = 2131362125;
        public static int container_slider_preset_details_guideline_v4 = 2131362126;
        public static int container_slider_preset_details_guideline_v5 = 2131362127;
        public static int container_slider_presets_divider1 = 2131362128;
        public static int container_slider_presets_divider2 = 2131362129;
        public static int container_slider_presets_divider3 = 2131362130;
        public static int container_slider_presets_guideline_v1 = 2131362131;
        public static int container_slider_presets_guideline_v2 = 2131362132;
        public static int container_sounds_enabled = 2131362133;
        public static int container_tones = 2131362134;
        public static int container_volume = 2131362135;
        public static int container_volume_1 = 2131362136;
        public static int container_while_ringing = 2131362137;
        public static int controlButton = 2131362142;
        public static int controlName = 2131362143;
        public static int coordinatorLayout = 2131362145;
        public static int currentEqView = 2131362149;
        public static int dbMigrationContainer = 2131362157;
        public static int denali_divider_personalize_1 = 2131362163;
        public static int descActivePhoneCallMic = 2131362165;
        public static int deviceControlsList = 2131362171;
        public static int deviceFirmwareWarning = 2131362172;
        public static int deviceImage = 2131362173;
        public static int deviceModeLabel = 2131362174;
        public static int deviceName = 2131362175;
        public static int deviceNameText = 2131362176;
        public static int deviceTipText = 2131362177;
        public static int device_apollo_prop_new_guideline_v1 = 2131362178;
        public static int device_apollo_prop_new_guideline_v2 = 2131362179;
        public static int device_apollo_prop_new_guideline_v3 = 2131362180;
        public static int device_base = 2131362181;
        public static int device_battery_and_power_guideline_v1 = 2131362182;
        public static int device_battery_and_power_guideline_v2 = 2131362183;
        public static int device_battery_and_power_guideline_v3 = 2131362184;
        public static int device_chibi_battery_and_power_guideline_v1 = 2131362185;
        public static int device_chibi_battery_and_power_guideline_v2 = 2131362186;
        public static int device_chibi_battery_and_power_guideline_v3 = 2131362187;
        public static int device_chibi_battery_and_power_interval = 2131362188;
        public static int device_chibi_battery_and_power_interval2 = 2131362189;
        public static int device_chibi_btn_ctrls_guideline_v1 = 2131362190;
        public static int device_chibi_btn_ctrls_guideline_v2 = 2131362191;
        public static int device_chibi_btn_ctrls_guideline_v3 = 2131362192;
        public static int device_chibi_container_noise_control_guideline_v1 = 2131362193;
        public static int device_chibi_container_noise_control_guideline_v2 = 2131362194;
        public static int device_chibi_container_noise_control_guideline_v3 = 2131362195;
        public static int device_chibi_container_noise_control_guideline_v4 = 2131362196;
        public static int device_chibi_prop_new_guideline_v1 = 2131362197;
        public static int device_chibi_prop_new_guideline_v2 = 2131362198;
        public static int device_chibi_prop_new_guideline_v3 = 2131362199;
        public static int device_container_auto_power_on_guideline_v1 = 2131362200;
        public static int device_container_auto_power_on_guideline_v2 = 2131362201;
        public static int device_container_get_help_guideline_v1 = 2131362202;
        public static int device_container_get_help_guideline_v2 = 2131362203;
        public static int device_container_noise_control_divider_personalize_1 = 2131362204;
        public static int device_container_noise_control_guideline_v1 = 2131362205;
        public static int device_container_noise_control_guideline_v2 = 2131362206;
        public static int device_container_pause_plus_guideline_v1 = 2131362207;
        public static int device_container_pause_plus_guideline_v2 = 2131362208;
        public static int device_container_peer_disconnect_guideline_v1 = 2131362209;
        public static int device_container_peer_disconnect_guideline_v2 = 2131362210;
        public static int device_container_reset_guideline_v1 = 2131362211;
        public static int device_container_reset_guideline_v2 = 2131362212;
        public static int device_container_telstar_get_help_guideline_v1 = 2131362213;
        public static int device_container_telstar_get_help_guideline_v2 = 2131362214;
        public static int device_denali_container_get_help_divider_personalize_1 = 2131362215;
        public static int device_denali_container_get_help_guideline_v1 = 2131362216;
        public static int device_denali_container_get_help_guideline_v2 = 2131362217;
        public static int device_denali_container_personalize_guideline_v1 = 2131362218;
        public static int device_denali_container_personalize_guideline_v2 = 2131362219;
        public static int device_denali_prop_new_guideline_v1 = 2131362220;
        public static int device_denali_prop_new_guideline_v2 = 2131362221;
        public static int device_denali_prop_new_guideline_v3 = 2131362222;
        public static int device_fw_available_guideline_v1 = 2131362223;
        public static int device_fw_available_guideline_v2 = 2131362224;
        public static int device_peer_disconnect_guideline_v1 = 2131362225;
        public static int device_peer_disconnect_guideline_v2 = 2131362226;
        public static int device_peer_disconnect_guideline_v3 = 2131362227;
        public static int device_syveren_prop_new_guideline_v1 = 2131362228;
        public static int device_syveren_prop_new_guideline_v2 = 2131362229;
        public static int device_syveren_prop_new_guideline_v3 = 2131362230;
        public static int device_telstar_prop_new_guideline_v1 = 2131362231;
        public static int device_telstar_prop_new_guideline_v2 = 2131362232;
        public static int device_telstar_prop_new_guideline_v3 = 2131362233;
        public static int device_vanhalen_prop_guideline_v1 = 2131362234;
        public static int device_vanhalen_prop_guideline_v2 = 2131362235;
        public static int device_vanhalen_prop_guideline_v3 = 2131362236;
        public static int device_venhalen_container_noise_control_guideline_v1 = 2131362237;
        public static int device_venhalen_container_noise_control_guideline_v2 = 2131362238;
        public static int device_venhalen_container_noise_control_guideline_v3 = 2131362239;
        public static int device_venhalen_container_noise_control_guideline_v4 = 2131362240;
        public static int device_vh_container_divider_personalize_1 = 2131362241;
        public static int device_vh_container_personalize_guideline_v1 = 2131362242;
        public static int device_vh_container_personalize_guideline_v2 = 2131362243;
        public static int device_vh_container_personalize_guideline_v3 = 2131362244;
        public static int device_vh_container_personalize_guideline_v4 = 2131362245;
        public static int device_vh_container_personalize_guideline_v5 = 2131362246;
        public static int devicesList = 2131362247;
        public static int dialogPdl = 2131362248;
        /**
         * The bare name divider holds 2131362257, the same name as drawable.divider, which holds
         * 2131230878. Numbered dividers follow it.
         */
        public static int divider = 2131362257;
        /**
         * divider1 to divider9 run from 2131362258 to 2131362266. They are distinct from divider_1
         * at 2131362267, whose name adds an underscore.
         */
        public static int divider1 = 2131362258;
        public static int divider2 = 2131362259;
        public static int divider3 = 2131362260;
        public static int divider4 = 2131362261;
        public static int divider5 = 2131362262;
        public static int divider6 = 2131362263;
        public static int divider7 = 2131362264;
        public static int divider8 = 2131362265;
        public static int divider9 = 2131362266;
        /**
         * divider_1 (2131362267) is not divider1 (2131362258). Digits sort before the underscore,
         * so all nine plain numbered dividers come first.
         */
        public static int divider_1 = 2131362267;
        public static int divider_customize_busy_light = 2131362268;
        public static int divider_customize_slider = 2131362269;
        public static int divider_help_1 = 2131362270;
        public static int divider_lbn = 2131362271;
        public static int divider_personalize_2 = 2131362272;
        public static int divider_when_to_charge = 2131362273;
        public static int doneButton = 2131362274;
        public static int dummyView = 2131362284;
        public static int earphonesList = 2131362285;
        public static int editTextName = 2131362291;
        public static int emptyContainer = 2131362296;
        public static int emptyImagesContainer = 2131362297;
        public static int endUserLicenseAgreement = 2131362300;
        public static int endUserLicenseAgreementArrow = 2131362301;
        public static int environmentTipText = 2131362305;
        public static int eqBannerText = 2131362306;
        public static int eqButton = 2131362307;
        public static int eqContainer = 2131362308;
        public static int eqRootView = 2131362309;
        /**
         * layout.eq_presets uses the same name but holds 2131558567. This id entry holds
         * 2131362310.
         */
        public static int eq_presets = 2131362310;
        public static int equalizerDisabledTxtDesc = 2131362311;
        public static int equalizerDisabledTxtHeader = 2131362312;
        public static int equalizerView = 2131362313;
        public static int featureList = 2131362319;
        public static int featureState = 2131362320;
        public static int firmwareHeaderText = 2131362325;
        public static int firmwareReleaseNotesText = 2131362326;
        public static int fragment_customize_slider_guideline_v1 = 2131362337;
        public static int fragment_customize_slider_guideline_v2 = 2131362338;
        public static int fragment_customize_slider_guideline_v3 = 2131362339;
        public static int frame = 2131362340;
        public static int frameContainer = 2131362341;
        public static int frameRecents = 2131362342;
        public static int frequencyStepperDown = 2131362343;
        public static int frequencyStepperUp = 2131362344;
        public static int frequencyTextContainer = 2131362345;
        public static int frequencyTextValue = 2131362346;
        public static int frequencyUnits = 2131362347;
        public static int fwLinkContainer = 2131362350;
        public static int fwUpdateContainer = 2131362351;
        public static int gainColon = 2131362352;
        public static int gainStepperDown = 2131362353;
        public static int gainStepperUp = 2131362354;
        public static int gainTextContainer = 2131362355;
        public static int gainTextValue = 2131362356;
        public static int gainUnits = 2131362357;
        public static int getStartedButton = 2131362358;
        public static int guidePlayerControl = 2131362368;
        public static int guideSmTitle = 2131362369;
        public static int guide_h1 = 2131362370;
        public static int guide_v1 = 2131362371;
        public static int guide_v2 = 2131362372;
        public static int guide_v3 = 2131362373;
        public static int guideline = 2131362374;
        public static int guideline1 = 2131362375;
        public static int guideline2 = 2131362376;
        public static int guidelineV1 = 2131362377;
        public static int guidelineV2 = 2131362378;
        public static int guidelineV3 = 2131362379;
        public static int guidelineV4 = 2131362380;
        public static int guideline_personalize_v1 = 2131362381;
        public static int guideline_personalize_v2 = 2131362382;
        public static int guideline_v1 = 2131362383;
        public static int guideline_v2 = 2131362384;
        public static int guideline_v3 = 2131362385;
        public static int headerRecentAdded = 2131362387;
        public static int headerRecentPlayed = 2131362388;
        public static int header_Section = 2131362389;
        public static int header_title = 2131362390;
        public static int hiResBlock = 2131362391;
        public static int homeEmptyText = 2131362396;
        public static int homeView = 2131362397;
        public static int horizontalGuidline70 = 2131362400;
        public static int horizontalGuidline82 = 2131362401;
        public static int hw_eq_banner = 2131362403;
        public static int imageArtwork = 2131362413;
        public static int imageArtworkMini = 2131362414;
        public static int imageBand = 2131362415;
        public static int imageButtonStepperDown = 2131362416;
        public static int imageButtonStepperUp = 2131362417;
        public static int imageCheckBox = 2131362418;
        public static int imageDevice = 2131362419;
        public static int imageHighRes = 2131362420;
        public static int imageIcon = 2131362421;
        public static int imageSelection = 2131362422;
        public static int imageSort = 2131362423;
        public static int imageView = 2131362424;
        public static int imageView2 = 2131362425;
        public static int image_save = 2131362426;
        public static int imgCheckAlways = 2131362427;
        public static int imgCheckConferencing = 2131362428;
        public static int imgCheckDynamic = 2131362429;
        public static int imgCheckListening = 2131362430;
        public static int imgCheckSliderANCModes = 2131362431;
        public static int imgCheckSliderDefault = 2131362432;
        public static int imgCheckSliderEq = 2131362433;
        public static int imgCheckSliderSpatial = 2131362434;
        public static int imgCheckStatic = 2131362435;
        public static int imgCheckWhilePoweredOff = 2131362436;
        public static int imgChibiANC = 2131362437;
        public static int imgChibiAmbience = 2131362438;
        public static int imgChibiByPass = 2131362439;
        public static int img_left_arrow = 2131362440;
        public static int img_right_arrow = 2131362441;
        public static int img_tw2_adapters = 2131362442;
        public static int inAppEqCard = 2131362444;
        /**
         * Holds 2131362447, separate from attr.indicator at 2130969200. Only the attr one is
         * stored in styleable.FwPreferenceIndicator.
         */
        public static int indicator = 2131362447;
        public static int internetNoteText = 2131362449;
        public static int item_description = 2131362453;
        public static int item_image = 2131362454;
        public static int item_image_arrow = 2131362455;
        public static int item_title = 2131362456;
        public static int ivSlider = 2131362458;
        public static int languageSelected = 2131362462;
        public static int languagesList = 2131362463;
        public static int laterText = 2131362464;
        public static int layoutDots = 2131362466;
        public static int layoutTitle = 2131362467;
        public static int layout_anc = 2131362468;
        public static int layout_button_customization_guideline_v1 = 2131362469;
        public static int layout_button_customization_guideline_v2 = 2131362470;
        public static int learnMore = 2131362471;
        public static int levelSeekbar = 2131362475;
        public static int libraryBase = 2131362476;
        public static int libraryList = 2131362477;
        public static int list = 2131362482;
        public static int listAbout = 2131362483;
        public static int listCustomPresets = 2131362484;
        public static int listCustomPresetsCard = 2131362485;
        public static int listPermissions = 2131362487;
        public static int listPresets = 2131362488;
        public static int listPresetsCard = 2131362489;
        public static int listQueue = 2131362490;
        public static int listRecentSearch = 2131362491;
        public static int listSearch = 2131362492;
        public static int listSettings = 2131362493;
        public static int list_item_sub_title = 2131362495;
        public static int list_item_title = 2131362496;
        public static int list_item_title_value = 2131362497;
        public static int loadingPropsText = 2131362498;
        public static int low_battery_notification = 2131362501;
        public static int main = 2131362504;
        public static int mainContainer = 2131362505;
        public static int mainView = 2131362506;
        public static int mask_view_1 = 2131362508;
        public static int mask_view_2 = 2131362509;
        public static int mask_view_3 = 2131362510;
        public static int mediaFilesList = 2131362535;
        public static int menu_bottom_sheet_artworkLayout = 2131362538;
        public static int menu_bottom_sheet_imageArtwork = 2131362539;
        public static int menu_item = 2131362540;
        public static int menu_playlist_artworkLayout = 2131362541;
        public static int multiArtworkContainer = 2131362636;
        public static int negativeButton = 2131362647;
        public static int new_mask_view_1 = 2131362651;
        public static int new_mask_view_2 = 2131362652;
        public static int new_mask_view_3 = 2131362653;
        public static int noDeviceText = 2131362654;
        public static int nowPlayingView = 2131362663;
        public static int nowPlayingViewPlaylist = 2131362664;
        public static int okButton = 2131362666;
        public static int optionsButton = 2131362685;
        public static int packageVersion = 2131362689;
        public static int packageVersionLeft = 2131362690;
        public static int packageVersionRight = 2131362691;
        public static int pagerAlbumArt = 2131362693;
        public static int peerDisconnectTxt = 2131362703;
        public static int peerdisconnectdialog = 2131362704;
        public static int permissionView = 2131362706;
        public static int personalize_divider = 2131362707;
        public static int placeHolder = 2131362709;
        public static int playButton = 2131362710;
        public static int playQueueContainer = 2131362711;
        public static int playback_group_view = 2131362712;
        public static int playerControls = 2131362713;
        public static int playerHeader = 2131362714;
        public static int playlistDialogView = 2131362715;
        public static int positiveButton = 2131362717;
        public static int powerOnOff = 2131362719;
        public static int powerOnOffTab = 2131362720;
        public static int preset = 2131362724;
        public static int presetInfo = 2131362725;
        public static int presetMenuHeader = 2131362726;
        public static int privacyPolicy = 2131362728;
        public static int progressAnimView = 2131362729;
        public static int progressMiniPlayer = 2131362730;
        public static int progressText = 2131362731;
        public static int progress_bar = 2131362732;
        /**
         * layout.progress_dialog holds 2131558713 under the same name. This id value is
         * 2131362734.
         */
        public static int progress_dialog = 2131362734;
        public static int promptLanguage = 2131362736;
        public static int promptSettingLanguage = 2131362737;
        public static int promptSettingVolume = 2131362738;
        public static int prompts_options_v1 = 2131362739;
        public static int prompts_options_v3 = 2131362740;
        public static int purchaseText = 2131362741;
        public static int radioButton15Mins = 2131362743;
        public static int radioButtonArtist = 2131362744;
        public static int radioButtonDate = 2131362745;
        public static int radioButtonLight = 2131362746;
        public static int radioButtonMax = 2131362747;
        public static int radioButtonMaxENV = 2131362748;
        public static int radioButtonName = 2131362749;
        public static int radioButtonNone = 2131362750;
        public static int radioButtonNormal = 2131362751;
        public static int radioButtonOnce = 2131362752;
        public static int radioButtonUpdated = 2131362753;
        public static int radioButtonYear = 2131362754;
        public static int radioGroupANC = 2131362755;
        public static int radioGroupAncLevel = 2131362756;
        public static int radioGroupLBN = 2131362757;
        public static int radioGroupSort = 2131362758;
        public static int rateOurApp = 2131362759;
        public static int rateOurAppArrow = 2131362760;
        public static int rbAnalyticsConsentNagative = 2131362762;
        public static int rbAnalyticsConsentPositive = 2131362763;
        public static int recentAdded = 2131362764;
        public static int recentPlayed = 2131362765;
        public static int recentSearchContainer = 2131362766;
        public static int recent_item_artworkLayout = 2131362767;
        public static int recent_item_imageArtwork = 2131362768;
        public static int recycler_view = 2131362770;
        public static int relativeLayout = 2131362771;
        public static int relativeLayout2 = 2131362772;
        public static int relativeLayoutTitle = 2131362773;
        public static int rgAnalyticsConsent = 2131362778;
        public static int rootBottomSheet = 2131362783;
        public static int rootLayout = 2131362784;
        public static int rootMiniPlayer = 2131362785;
        public static int savebutton_layout = 2131362791;
        public static int screenNumText = 2131362795;
        public static int scrollView = 2131362799;
        public static int searchView = 2131362801;
        public static int sendFeedback = 2131362817;
        public static int separator = 2131362818;
        public static int separatorAboutTheApp = 2131362819;
        public static int separatorBottom = 2131362820;
        public static int separatorEULA = 2131362821;
        public static int separatorPrivacyPolicy = 2131362822;
        public static int separatorSendFeedback = 2131362823;
        public static int serialNumber = 2131362824;
        public static int settingsGuideAboutV1 = 2131362825;
        public static int settingsGuideAboutV2 = 2131362826;
        public static int settingsGuideAppSettingsV1 = 2131362827;
        public static int settingsGuideConnectUsV1 = 2131362828;
        public static int settingsGuideConnectUsV2 = 2131362829;
        public static int settingsGuideFeedbackV1 = 2131362830;
        public static int settingsGuideFeedbackV2 = 2131362831;
        public static int settingsGuideLegalV1 = 2131362832;
        public static int settingsGuideLegalV2 = 2131362833;
        public static int settingsGuideSettingsV2 = 2131362834;
        public static int settingsGuideSupportV1 = 2131362835;
        public static int settingsGuideSupportV2 = 2131362836;
        public static int settingsGuideV1 = 2131362837;
        public static int settingsGuideV2 = 2131362838;
        public static int settings_guide_v1 = 2131362839;
        public static int settings_guide_v2 = 2131362840;
        public static int settings_guide_v3 = 2131362841;
        public static int settings_list_item_arrow = 2131362842;
        public static int settings_list_item_divider = 2131362843;
        public static int singUpForEmails = 2131362851;
        public static int singleUnitOverlayContainer = 2131362852;
        public static int singleUnitOverlayImage = 2131362853;
        public static int smButtonNext = 2131362859;
        public static int smButtonPause = 2131362860;
        public static int smButtonPlay = 2131362861;
        public static int smButtonPrevious = 2131362862;
        public static int smGuide = 2131362863;
        public static int smPlayerControls = 2131362864;
        public static int smTrackDesc = 2131362865;
        public static int smTrackTitle = 2131362866;
        public static int songsCountContainer = 2131362872;
        public static int soundsEnabledTab = 2131362873;
        public static int spatialAudioViewPager = 2131362876;
        public static int spatialCardCinema = 2131362877;
        public static int spatialCardMusic = 2131362878;
        public static int spatialCardPodcast = 2131362879;
        public static int spatialGuideH1 = 2131362880;
        public static int spatialGuideV1 = 2131362881;
        public static int spatialGuideV2 = 2131362882;
        public static int spatialImgCinema = 2131362883;
        public static int spatialImgMusic = 2131362884;
        public static int spatialImgNone = 2131362885;
        public static int spatialImgPodCast = 2131362886;
        public static int spatialInfo = 2131362887;
        public static int spatialTextCinema = 2131362888;
        public static int spatialTextCinemaDesc = 2131362889;
        public static int spatialTextMusic = 2131362890;
        public static int spatialTextMusicDesc = 2131362891;
        public static int spatialTextNone = 2131362892;
        /**
         * spatialTextPodCast (2131362893) and spatialTextPodcast (2131362894) differ only in the
         * case of one letter. Both are declared, so a typo in case selects the other entry instead
         * of failing to compile.
         */
        public static int spatialTextPodCast = 2131362893;
        /**
         * One above spatialTextPodCast, because uppercase C sorts before lowercase c. This is a
         * separate entry, not an alias.
         */
        public static int spatialTextPodcast = 2131362894;
        public static int subtitle = 2131362918;
        public static int subtitleLinkText = 2131362919;
        public static int subtitleText = 2131362920;
        public static int switchAmbience = 2131362922;
        public static int switchAnsweringCalls = 2131362923;
        public static int switchAutoPower = 2131362924;
        public static int switchBluetoothDisconnected = 2131362925;
        public static int switchBusyLight = 2131362926;
        public static int switchCrossfade = 2131362927;
        public static int switchEQ = 2131362928;
        public static int switchInAppEq = 2131362929;
        public static int switchLowBattery = 2131362930;
        public static int switchMuteReminder = 2131362931;
        public static int switchMuteUnmute = 2131362932;
        public static int switchNoiseControlEvents = 2131362933;
        public static int switchPausePlus = 2131362934;
        public static int switchPhoneCallsMute = 2131362935;
        public static int switchPlayBackEvents = 2131362936;
        public static int switchSpatialSubwoofer = 2131362937;
        public static int switchVolumeLimitReached = 2131362938;
        public static int switch_volume_state = 2131362940;
        public static int tab = 2131362941;
        public static int tabItem1 = 2131362942;
        public static int tabItem2 = 2131362943;
        public static int tabSoundsAll = 2131362945;
        public static int tabSoundsCustom = 2131362946;
        public static int tabSoundsMinimal = 2131362947;
        public static int text = 2131362961;
        public static int textAddToPlaylist = 2131362963;
        public static int textAlways = 2131362964;
        public static int textBandBw = 2131362965;
        public static int textBandBwLabel = 2131362966;
        public static int textBandBwUnit = 2131362967;
        public static int textBandFrequency = 2131362968;
        public static int textBandFrequencyLabel = 2131362969;
        public static int textBandFrequencyUnit = 2131362970;
        public static int textBandGain = 2131362971;
        public static int textBandGainLabel = 2131362972;
        public static int textBandGainUnit = 2131362973;
        public static int textBandName = 2131362974;
        public static int textBandParam = 2131362975;
        public static int textBtnCrlsTip = 2131362976;
        public static int textBwColon = 2131362977;
        public static int textChibi10Mins = 2131362978;
        public static int textChibi1Hour = 2131362979;
        public static int textChibi4Hours = 2131362980;
        public static int textChibiNever = 2131362981;
        public static int textClearData = 2131362982;
        public static int textClearRecent = 2131362983;
        public static int textConference = 2131362984;
        public static int textConferenceHint = 2131362985;
        public static int textCrossfadeTime = 2131362986;
        public static int textCrossfadeTimeMs = 2131362987;
        public static int textCurrentEQ = 2131362988;
        public static int textCurrentPosition = 2131362989;
        public static int textCustomPresetsLabel = 2131362990;
        public static int textDeleteEq = 2131362991;
        public static int textDeletePlaylist = 2131362992;
        public static int textDeviceName = 2131362993;
        public static int textDuplicate = 2131362994;
        public static int textDynamic = 2131362995;
        public static int textDynamicHint = 2131362996;
        public static int textEdit = 2131362997;
        public static int textEditEq = 2131362998;
        public static int textEditPlaylist = 2131362999;
        public static int textEmptySubtitle = 2131363000;
        public static int textEmptyTitle = 2131363001;
        public static int textEq = 2131363003;
        public static int textEqCancel = 2131363004;
        public static int textEqLabel = 2131363005;
        public static int textEqName = 2131363006;
        public static int textFeatureFlags = 2131363007;
        public static int textFeedback = 2131363008;
        public static int textFileDetails = 2131363009;
        public static int textFirmwareLink = 2131363010;
        public static int textFirmwareSubtitle = 2131363011;
        public static int textFrColon = 2131363012;
        public static int textGainColon = 2131363013;
        public static int textHeaderMusicLib = 2131363014;
        public static int textHeaderRecent = 2131363015;
        public static int textHigh = 2131363016;
        public static int textInAppEqDesc = 2131363017;
        public static int textInAppEqHeader = 2131363018;
        public static int textLeftPress_1X = 2131363019;
        public static int textLeftPress_1X_value = 2131363020;
        public static int textLeftPress_2X = 2131363021;
        public static int textLeftPress_2X_value = 2131363022;
        public static int textLeftPress_3X = 2131363023;
        public static int textLeftPress_3X_value = 2131363024;
        public static int textLibrary = 2131363025;
        public static int textLibraryHeader = 2131363026;
        /**
         * textLicenses is 2131363027 and textLicenses1 is 2131363028. They differ only by the
         * trailing digit.
         */
        public static int textLicenses = 2131363027;
        public static int textLicenses1 = 2131363028;
        public static int textLicensesDesc = 2131363029;
        public static int textListening = 2131363030;
        public static int textListeningHint = 2131363031;
        public static int textLow = 2131363032;
        public static int textMedium = 2131363033;
        public static int textMessage = 2131363034;
        public static int textMiniPlayerSubtitle = 2131363035;
        public static int textMiniPlayerTitle = 2131363036;
        public static int textMuteReminderDec = 2131363037;
        public static int textNoiseControlEventsDec = 2131363038;
        public static int textNowPlayingHeader = 2131363039;
        public static int textNumSongs = 2131363040;
        public static int textPermissionDesc = 2131363041;
        public static int textPermissionDialogDesc = 2131363042;
        public static int textPermissionTitle = 2131363043;
        public static int textPhoneCall = 2131363044;
        public static int textPlayLater = 2131363045;
        public static int textPlayNext = 2131363046;
        public static int textPlayPauseEventsDesc = 2131363047;
        public static int textPlayerSubtitle = 2131363048;
        public static int textPlayerTitle = 2131363049;
        public static int textPolicy = 2131363050;
        public static int textPresetDesc = 2131363051;
        public static int textPresetLabel = 2131363052;
        public static int textPresetName = 2131363053;
        public static int textRateUs = 2131363054;
        public static int textRemainingPosition = 2131363055;
        public static int textRename = 2131363056;
        public static int textRenameEq = 2131363057;
        public static int textReportProblem = 2131363058;
        public static int textRightPress_1X = 2131363059;
        public static int textRightPress_1X_value = 2131363060;
        public static int textRightPress_2X = 2131363061;
        public static int textRightPress_2X_value = 2131363062;
        public static int textRightPress_3X = 2131363063;
        public static int textRightPress_3X_value = 2131363064;
        public static int textSearchTitle = 2131363065;
        public static int textSettingsHint = 2131363066;
        public static int textSkip = 2131363067;
        public static int textSliderBottom = 2131363068;
        public static int textSliderBottomValue = 2131363069;
        public static int textSliderMiddle = 2131363070;
        public static int textSliderMiddleValue = 2131363071;
        public static int textSliderPresetANC = 2131363072;
        public static int textSliderPresetDefault = 2131363073;
        public static int textSliderPresetEq = 2131363074;
        public static int textSliderPresetSpatial = 2131363075;
        public static int textSliderPresets = 2131363076;
        public static int textSliderPresetsDesc = 2131363077;
        public static int textSliderTop = 2131363078;
        public static int textSliderTopValue = 2131363079;
        public static int textSongCount = 2131363080;
        public static int textSongs = 2131363081;
        public static int textSort = 2131363082;
        public static int textStatic = 2131363086;
        public static int textStaticHint = 2131363087;
        public static int textSubtitle = 2131363088;
        public static int textTipAlways = 2131363089;
        public static int textTitle = 2131363090;
        public static int textTrackNum = 2131363092;
        public static int textUnits = 2131363093;
        public static int textValue = 2131363094;
        public static int textVersionHeader = 2131363095;
        public static int textVersionName = 2131363096;
        public static int textVersionTitle = 2131363097;
        public static int textView = 2131363098;
        public static int textWelcomeTitle = 2131363100;
        public static int textWhilePoweredOff = 2131363101;
        public static int textWhilePoweredOffTip = 2131363102;
        public static int textYear = 2131363103;
        public static int text_Phone_calls = 2131363104;
        public static int text_accessory = 2131363105;
        public static int text_additional_controls = 2131363106;
        public static int text_asterisk = 2131363107;
        public static int text_audio = 2131363108;
        public static int text_auto_power_header = 2131363109;
        public static int text_btn_action = 2131363110;
        public static int text_btn_ctrl_long_press = 2131363111;
        public static int text_btn_ctrl_open_teams = 2131363112;
        public static int text_btn_ctrl_pairing_mode = 2131363113;
        public static int text_btn_ctrl_pairing_mode_value = 2131363114;
        public static int text_btn_ctrl_power_off = 2131363115;
        public static int text_btn_ctrl_power_off_value = 2131363116;
        public static int text_btn_ctrl_power_on = 2131363117;
        public static int text_btn_ctrl_power_on_value = 2131363118;
        public static int text_btn_ctrl_raise_r_lower_hand = 2131363119;
        public static int text_btn_ctrl_right_press_1X = 2131363120;
        public static int text_calls = 2131363121;
        public static int text_cancel = 2131363122;
        public static int text_clear_pdl = 2131363123;
        public static int text_during_call = 2131363124;
        public static int text_during_call_long_press = 2131363125;
        public static int text_during_call_long_press_value = 2131363126;
        public static int text_during_call_press_1X = 2131363127;
        public static int text_during_call_press_1X_value = 2131363128;
        public static int text_during_call_press_2X = 2131363129;
        public static int text_during_call_press_2X_value = 2131363130;
        public static int text_during_call_press_3X = 2131363131;
        public static int text_during_call_press_3X_value = 2131363132;
        public static int text_during_teams_call = 2131363133;
        public static int text_environment_level = 2131363134;
        public static int text_header = 2131363135;
        /**
         * Begins the text_item_ run, whose values follow the character order of the names.
         * Counting up from 2131363139, it goes text_item_1, _10, _1010, _10_minutes, _11, _1111,
         * _112 and _1_hr, so a larger number in the name does not mean a larger value.
         */
        public static int text_item_1 = 2131363139;
        public static int text_item_10 = 2131363140;
        public static int text_item_1010 = 2131363141;
        public static int text_item_10_minutes = 2131363142;
        public static int text_item_11 = 2131363143;
        public static int text_item_1111 = 2131363144;
        public static int text_item_112 = 2131363145;
        public static int text_item_1_hr = 2131363146;
        /**
         * text_item_2 holds 2131363147, above text_item_1111 at 2131363144. The comparison is
         * decided at the first differing character, 2 against 1.
         */
        public static int text_item_2 = 2131363147;
        public static int text_item_22 = 2131363148;
        public static int text_item_3 = 2131363149;
        public static int text_item_33 = 2131363150;
        public static int text_item_4 = 2131363151;
        public static int text_item_44 = 2131363152;
        public static int text_item_4_hrs = 2131363153;
        public static int text_item_5 = 2131363154;
        public static int text_item_55 = 2131363155;
        public static int text_item_6 = 2131363156;
        public static int text_item_66 = 2131363157;
        public static int text_item_7 = 2131363158;
        public static int text_item_77 = 2131363159;
        public static int text_item_8 = 2131363160;
        public static int text_item_88 = 2131363161;
        public static int text_item_9 = 2131363162;
        public static int text_item_99 = 2131363163;
        public static int text_item_anc = 2131363164;
        public static int text_item_battery_n_power = 2131363165;
        public static int text_item_btnctrls = 2131363166;
        public static int text_item_busy_light = 2131363167;
        public static int text_item_busy_light_prompt = 2131363168;
        public static int text_item_button_controls = 2131363169;
        public static int text_item_customize_slider = 2131363170;
        public static int text_item_earphones_connected = 2131363171;
        public static int text_item_earphones_name = 2131363172;
        public static int text_item_how_to_videos = 2131363173;
        public static int text_item_lbn = 2131363174;
        public static int text_item_multi_point = 2131363175;
        public static int text_item_never = 2131363176;
        public static int text_item_prompts_n_tones = 2131363177;
        public static int text_item_reset = 2131363178;
        public static int text_item_usb_audio_mode = 2131363179;
        public static int text_item_user_guide = 2131363180;
        public static int text_item_when_to_charge = 2131363181;
        public static int text_left_header = 2131363182;
        public static int text_long_press = 2131363183;
        public static int text_long_press_value = 2131363184;
        public static int text_music = 2131363185;
        public static int text_music_n_audio = 2131363186;
        public static int text_noise_control = 2131363187;
        public static int text_pairing_mode_desc = 2131363188;
        public static int text_personalize = 2131363189;
        public static int text_play_demo = 2131363190;
        public static int text_power_and_pair = 2131363191;
        public static int text_power_off_header = 2131363192;
        public static int text_power_off_header2 = 2131363193;
        public static int text_press_1X = 2131363194;
        public static int text_press_1X_value = 2131363195;
        public static int text_prompts = 2131363196;
        public static int text_reset = 2131363197;
        public static int text_restore_factory = 2131363198;
        public static int text_right_header = 2131363199;
        public static int text_settings = 2131363200;
        public static int text_sounds_enabled = 2131363201;
        public static int text_sub_tittle = 2131363202;
        public static int text_teams = 2131363203;
        public static int text_tittle = 2131363204;
        public static int text_tones = 2131363205;
        public static int text_value_multi_point_mode = 2131363206;
        public static int text_value_usb_audio_mode = 2131363207;
        public static int text_volume = 2131363208;
        public static int text_while_ringing = 2131363209;
        /**
         * title holds 2131363217. A gap of seven values lies after text_while_ringing at
         * 2131363209.
         */
        public static int title = 2131363217;
        public static int titleAbout = 2131363218;
        public static int titleActivePhoneCallMic = 2131363219;
        public static int titleAppSettings = 2131363220;
        public static int titleButtonControls = 2131363221;
        public static int titleCheckForUpdate = 2131363222;
        public static int titleCodec = 2131363223;
        public static int titleConnectUs = 2131363224;
        public static int titleDeviceName = 2131363225;
        public static int titleFeedback = 2131363227;
        public static int titleLegal = 2131363228;
        public static int titlePackageVersion = 2131363229;
        public static int titlePackageVersionLeft = 2131363230;
        public static int titlePackageVersionRight = 2131363231;
        public static int titleQuickStartAndVideos = 2131363232;
        public static int titleSerialNumber = 2131363233;
        public static int titleSupport = 2131363234;
        public static int titleText = 2131363235;
        public static int titleUserGuide = 2131363236;
        public static int toolbar = 2131363239;
        public static int toolbar_about = 2131363240;
        public static int toolbar_custom = 2131363241;
        public static int toolbar_text = 2131363242;
        public static int tracksList = 2131363246;
        public static int tvAnalyticsConsentDesc = 2131363258;
        public static int tvAnalyticsConsentTitle = 2131363259;
        public static int updateButton = 2131363264;
        public static int updateDetailText = 2131363265;
        public static int updateProgressbar = 2131363266;
        public static int updateWarning = 2131363267;
        public static int updateWarning2 = 2131363268;
        public static int usbHiResActiveContainer = 2131363269;
        public static int usbHiResActiveDialog = 2131363270;
        public static int verticalGuideline15 = 2131363273;
        public static int verticalGuideline20 = 2131363274;
        public static int verticalGuideline39 = 2131363275;
        public static int verticalGuideline61 = 2131363276;
        public static int verticalGuideline80 = 2131363277;
        public static int verticalGuideline85 = 2131363278;
        public static int vhNoiseDivider1 = 2131363280;
        public static int vhSwitchHearMyselfOnCalls = 2131363281;
        public static int vh_device_image = 2131363282;
        public static int vh_prompts_v2 = 2131363283;
        public static int vh_prompts_v4 = 2131363284;
        public static int vh_teams_device_image = 2131363285;
        public static int viewPager = 2131363286;
        public static int view_about_divider = 2131363287;
        public static int view_foreground = 2131363288;
        public static int view_h1 = 2131363289;
        public static int view_horizontal = 2131363290;
        public static int view_horizontal1 = 2131363291;
        public static int volume = 2131363301;
        public static int volumeButton = 2131363302;
        public static int volumeSelected = 2131363303;
        public static int watchText = 2131363305;
        public static int waveProgressView = 2131363306;
        public static int webView = 2131363307;
        public static int welcomeContainer = 2131363309;
        /**
         * The highest id value, 2131363310. The integer group's single value, 2131427401, is far
         * above it.
         */
        public static int welcomeImage = 2131363310;

        private id() {
        }
    }

    /**
     * The class name integer differs from java.lang.Integer only in case, so the two never clash.
     * Inside ResourceIds the simple name integer refers to this holder.
     */
    public static final class integer {
        /**
         * The only entry in its group. Its value 2131427401 is an identifier, not a duration in
         * any unit. Any duration it stands for is held elsewhere and must be looked up through it.
         */
        public static int now_playing_anim_duration = 2131427401;

        private integer() {
        }
    }

    /**
     * Several layout names repeat names from other groups, such as about, analytics, home,
     * settings, equalizer and user_guide. Each holds its own value in the layout band, from
     * 2131558428 to 2131558772.
     */
    public static final class layout {
        /**
         * string.about has the same name but holds 2131951645. This layout entry holds 2131558428,
         * the lowest value in the group.
         */
        public static int about = 2131558428;
        public static int about_item = 2131558429;
        public static int activity_analytics_consent = 2131558430;
        public static int activity_main = 2131558432;
        public static int activity_permissions = 2131558433;
        public static int add_device = 2131558434;
        public static int add_device_base = 2131558435;
        /**
         * string.analytics holds 2131951708 under the same name. Here the value is 2131558436.
         */
        public static int analytics = 2131558436;
        /**
         * Same name as id.app_bar_main (2131361912). This layout value is 2131558437.
         */
        public static int app_bar_main = 2131558437;
        public static int app_bar_songs = 2131558438;
        public static int band_params = 2131558439;
        public static int btn_config_container_during_call = 2131558440;
        public static int btn_config_container_music_n_audio_left = 2131558441;
        public static int btn_config_container_music_n_audio_right = 2131558442;
        public static int btn_config_container_volume = 2131558443;
        public static int btn_config_container_while_ringing = 2131558444;
        public static int btn_ctrl_container_during_call_left = 2131558445;
        public static int btn_ctrl_container_during_teams_call_right = 2131558446;
        public static int btn_ctrl_container_music_n_audio_right = 2131558447;
        public static int btn_ctrl_container_power_n_pair = 2131558448;
        public static int chibi_container_btnctrls_additional_controls = 2131558449;
        public static int chibi_container_btnctrls_phonecalls = 2131558450;
        public static int chibi_container_power_off_when_disconnected = 2131558451;
        public static int chibi_container_when_to_charge = 2131558452;
        public static int container_app_settings_about = 2131558453;
        public static int container_app_settings_connect_us = 2131558454;
        public static int container_app_settings_feedback = 2131558455;
        public static int container_app_settings_legal = 2131558456;
        public static int container_app_settings_settings = 2131558457;
        public static int container_app_settings_support = 2131558458;
        public static int container_prompts_options_v2 = 2131558459;
        public static int container_prompts_settings_v2 = 2131558460;
        public static int container_slider_preset_details = 2131558461;
        public static int container_slider_presets = 2131558462;
        public static int container_sounds_enabled_v2 = 2131558463;
        public static int container_tones_v2 = 2131558464;
        public static int container_track_title_timer = 2131558465;
        public static int create_playlist = 2131558466;
        public static int custom_list_pref_bottom_sheet = 2131558468;
        public static int custom_list_pref_item = 2131558469;
        public static int custom_toolbar = 2131558470;
        public static int db_migartion_view = 2131558471;
        public static int delete_dialog = 2131558472;
        public static int detail_collapsed = 2131558488;
        public static int detail_expanded = 2131558489;
        public static int detail_item = 2131558490;
        public static int dev_options = 2131558491;
        public static int device_apollo_prop_new = 2131558492;
        public static int device_banner = 2131558493;
        public static int device_battery_and_power = 2131558494;
        public static int device_chibi_battery_and_power = 2131558495;
        public static int device_chibi_btn_ctrls = 2131558496;
        public static int device_chibi_container_noise_control = 2131558497;
        public static int device_chibi_container_personalize = 2131558498;
        public static int device_chibi_container_usb_audio_mode = 2131558499;
        public static int device_chibi_prop_new = 2131558500;
        public static int device_chibi_usb_audio_mode = 2131558501;
        public static int device_container_auto_power_on = 2131558502;
        public static int device_container_battery_and_power = 2131558503;
        public static int device_container_get_help = 2131558504;
        public static int device_container_noise_control = 2131558505;
        public static int device_container_pause_plus = 2131558506;
        public static int device_container_peer_disconnect = 2131558507;
        public static int device_container_personalize = 2131558508;
        public static int device_container_reset = 2131558509;
        public static int device_container_telstar_get_help = 2131558510;
        public static int device_container_telstar_personalize = 2131558511;
        public static int device_container_usb_hi_res_active = 2131558512;
        public static int device_control_denali = 2131558513;
        public static int device_control_syveren = 2131558514;
        public static int device_control_telstar = 2131558515;
        public static int device_control_van_halen = 2131558516;
        public static int device_control_van_halen_teams = 2131558517;
        public static int device_controls_list_item = 2131558518;
        public static int device_controls_list_item_arabic = 2131558519;
        public static int device_denali_battery_and_power = 2131558520;
        public static int device_denali_container_battery_and_power = 2131558521;
        public static int device_denali_container_get_help = 2131558522;
        public static int device_denali_container_noise_control = 2131558523;
        public static int device_denali_container_personalize = 2131558524;
        public static int device_denali_prop_new = 2131558525;
        public static int device_fw_available = 2131558526;
        public static int device_fw_mismatch = 2131558527;
        public static int device_headset_container_accessory = 2131558528;
        public static int device_list_item = 2131558529;
        public static int device_main = 2131558530;
        public static int device_peer_disconnect = 2131558531;
        public static int device_syveren_prop_new = 2131558532;
        public static int device_telstar_battery = 2131558533;
        public static int device_telstar_prop_new = 2131558534;
        public static int device_true_wireless_container_accessory = 2131558535;
        public static int device_vanhalen_prop = 2131558536;
        public static int device_venhalen_container_noise_control = 2131558537;
        public static int device_vh_container_multi_point_mode = 2131558538;
        public static int device_vh_container_personalize = 2131558539;
        public static int device_vh_multi_point_mode = 2131558540;
        public static int device_walkthrough = 2131558541;
        public static int devices_base = 2131558542;
        public static int devices_list = 2131558543;
        public static int dialog_add_songs = 2131558544;
        public static int dialog_add_to_playlist = 2131558545;
        public static int dialog_anc_levels = 2131558546;
        public static int dialog_buttons = 2131558547;
        public static int dialog_pdl = 2131558548;
        public static int dialog_permission_rationale = 2131558549;
        public static int document = 2131558550;
        public static int earphone_list_item = 2131558551;
        public static int earphones_list = 2131558552;
        public static int empty_list_placeholder = 2131558553;
        public static int empty_playlist_placeholder = 2131558554;
        public static int eq_banner = 2131558555;
        public static int eq_base_fragment = 2131558556;
        public static int eq_current = 2131558557;
        public static int eq_detail_edit = 2131558558;
        public static int eq_graph = 2131558559;
        public static int eq_items = 2131558560;
        public static int eq_landscape_fragment = 2131558561;
        public static int eq_menu_defulat_preset = 2131558562;
        public static int eq_menu_preset_header = 2131558563;
        public static int eq_menu_user_preset = 2131558564;
        public static int eq_preset_item = 2131558565;
        public static int eq_preset_view = 2131558566;
        public static int eq_presets = 2131558567;
        /**
         * string.equalizer holds 2131951977, while this layout entry holds 2131558568.
         */
        public static int equalizer = 2131558568;
        public static int feature_flags = 2131558570;
        public static int feature_flags_item = 2131558571;
        public static int feedback = 2131558572;
        public static int filter_base = 2131558573;
        public static int firmware_base = 2131558574;
        public static int firmware_main = 2131558575;
        public static int fragment_app_settings = 2131558576;
        public static int fragment_customize_slider = 2131558577;
        public static int fragment_manual_eq = 2131558578;
        public static int fragment_prompt_config_v2 = 2131558579;
        public static int fragment_sm_view = 2131558580;
        public static int fragment_spatial_audio_slider = 2131558581;
        public static int fw_failure_dialog = 2131558582;
        public static int header_recent = 2131558583;
        /**
         * The name home appears in three groups: layout.home is 2131558584, menu.home is
         * 2131689477 and string.home is 2131952059.
         */
        public static int home = 2131558584;
        public static int home_grant_permission_placeholder = 2131558585;
        public static int home_item = 2131558586;
        public static int home_view = 2131558587;
        public static int layout_button_customization = 2131558591;
        public static int layout_button_customization_tw2_uc = 2131558592;
        public static int library_base = 2131558593;
        public static int library_detail = 2131558594;
        public static int library_detail_base = 2131558595;
        public static int main_view = 2131558601;
        public static int menu_bottom_sheet = 2131558616;
        public static int menu_default_preset = 2131558617;
        public static int menu_playlist = 2131558618;
        public static int menu_preset_header = 2131558619;
        public static int mini_player = 2131558620;
        public static int music_base = 2131558668;
        public static int mute_reminder_custom_subtitle_layout = 2131558669;
        public static int now_playing_queue = 2131558685;
        public static int permission_item = 2131558686;
        public static int player = 2131558687;
        public static int player_album_art = 2131558688;
        public static int player_base_view = 2131558689;
        public static int player_controls = 2131558690;
        public static int player_detail_container = 2131558691;
        public static int player_detail_header = 2131558692;
        public static int player_file_info = 2131558693;
        public static int player_pager = 2131558694;
        public static int preference_holder = 2131558701;
        public static int presets_view = 2131558712;
        public static int progress_dialog = 2131558713;
        public static int prompts_tones_header = 2131558714;
        public static int prompts_tones_switch = 2131558715;
        public static int queue_item = 2131558716;
        public static int queue_mini_player = 2131558717;
        public static int recent = 2131558718;
        public static int recent_common = 2131558719;
        public static int recent_item = 2131558720;
        public static int recent_search_container = 2131558721;
        public static int rename_dialog = 2131558722;
        public static int search_item_content = 2131558723;
        public static int search_item_header = 2131558724;
        public static int search_main = 2131558725;
        public static int search_recent_item = 2131558726;
        public static int searchview = 2131558727;
        /**
         * string.settings holds 2131952443 under the same name. This layout value is 2131558731.
         */
        public static int settings = 2131558731;
        public static int settings_custom_list_layout = 2131558732;
        public static int settings_custom_pref_item = 2131558733;
        public static int settings_custom_subtitle_layout = 2131558734;
        public static int settings_header = 2131558735;
        public static int settings_item = 2131558736;
        public static int settings_item_arabic = 2131558737;
        public static int settings_list_item = 2131558738;
        public static int settings_list_item_horizontal = 2131558739;
        public static int settings_margin = 2131558740;
        public static int settings_playback = 2131558741;
        public static int settings_switch = 2131558742;
        public static int settings_title = 2131558743;
        public static int sheet_anc = 2131558744;
        public static int sheet_button_customization = 2131558745;
        public static int sheet_button_customization_list_item = 2131558746;
        public static int sheet_eq = 2131558747;
        public static int sheet_language = 2131558748;
        public static int sheet_lbn = 2131558749;
        public static int sheet_reset = 2131558750;
        public static int slide_spatial_audio_cinema = 2131558751;
        public static int slide_spatial_audio_music = 2131558752;
        public static int slide_spatial_audio_podcast = 2131558753;
        public static int sm_header_layout = 2131558754;
        public static int sm_item_layout = 2131558755;
        public static int sm_player_controls = 2131558756;
        public static int sort_album = 2131558757;
        public static int sort_artist_album = 2131558758;
        public static int sort_playlist = 2131558759;
        public static int sort_track = 2131558760;
        public static int stepper = 2131558761;
        public static int swipe_delete_view = 2131558763;
        public static int tracks_item = 2131558764;
        public static int user_guide = 2131558765;
        public static int view_eq_graph = 2131558766;
        public static int view_eq_graph_land = 2131558767;
        public static int volume_bottm_sheet = 2131558768;
        public static int welcome_launch = 2131558770;
        public static int welcome_main = 2131558771;
        /**
         * The highest layout value, 2131558772. The menu group begins at 2131689472.
         */
        public static int welcome_screen = 2131558772;

        private layout() {
        }
    }

    /**
     * Nine entries with consecutive values, 2131689472 to 2131689480, one per field in declared
     * order.
     */
    public static final class menu {
        public static int add_songs_mode = 2131689472;
        public static int detail = 2131689473;
        public static int edit_playlist_delete = 2131689474;
        public static int edit_playlist_mode = 2131689475;
        /**
         * string.filter holds 2131951990 under the same name. This menu value is 2131689476.
         */
        public static int filter = 2131689476;
        /**
         * One of three fields named home across the groups. This menu entry holds 2131689477.
         */
        public static int home = 2131689477;
        public static int menu_device_main = 2131689478;
        /**
         * Shares its name with string.search (2131952434). This menu value is 2131689479.
         */
        public static int search = 2131689479;
        public static int tab_navigation_items = 2131689480;

        private menu() {
        }
    }

    public static final class mipmap {
        /**
         * The only mipmap entry, 2131755008. It is distinct from the drawable entries
         * ic_launcher_background and ic_launcher_foreground.
         */
        public static int ic_launcher = 2131755008;

        private mipmap() {
        }
    }

    /**
     * Two consecutive entries, 2131820545 and 2131820546. Their names resemble string.albums and
     * string.songs, but they are separate fields with values in another band.
     */
    public static final class plurals {
        public static int num_albums = 2131820545;
        public static int num_songs = 2131820546;

        private plurals() {
        }
    }

    /**
     * Six entries that rise with a gap: device_connection_anim_new at 2131886081 is followed by
     * hw_eq_preset_anim at 2131886084, skipping two values.
     */
    public static final class raw {
        public static int battery_shapes_rounded = 2131886080;
        public static int device_connection_anim_new = 2131886081;
        public static int hw_eq_preset_anim = 2131886084;
        public static int ic_update_progress_new = 2131886085;
        public static int launch_screen = 2131886086;
        /**
         * The highest raw value, 2131886087. The string band starts at 2131951616.
         */
        public static int no_device_anim_new = 2131886087;

        private raw() {
        }
    }

    /**
     * The class name string differs from java.lang.String only in case, so String in any code
     * still means the library type. Only the lowercase name refers to this holder. Several entries
     * repeat names used in array, layout, menu or xml with different values.
     */
    public static final class string {
        /**
         * The name begins with two underscores, which Java accepts. An underscore sorts before
         * lowercase letters, so this entry takes the group's lowest value, 2131951616, and the
         * next, about, is 2131951645.
         */
        public static int __new__ldac_on_message = 2131951616;
        public static int __new__ldac_on_title = 2131951617;
        /**
         * layout.about shares this name. Here about is 2131951645, while the layout one is
         * 2131558428.
         */
        public static int about = 2131951645;
        public static int about_app = 2131951646;
        public static int action_Thunderstorms = 2131951647;
        public static int action_about_app = 2131951648;
        public static int action_after_10_mins = 2131951649;
        public static int action_after_1_hr = 2131951650;
        public static int action_after_4_hrs = 2131951651;
        public static int action_always = 2131951652;
        public static int action_always_tip = 2131951653;
        public static int action_analytics_opt_in_don_send = 2131951654;
        public static int action_analytics_opt_in_send = 2131951655;
        public static int action_anc_level_light = 2131951656;
        public static int action_anc_level_max_aware = 2131951657;
        public static int action_anc_level_moderate = 2131951658;
        public static int action_app_user_guide_url = 2131951659;
        public static int action_batter_power = 2131951660;
        public static int action_bottom_sheet_cancel = 2131951661;
        public static int action_bottom_sheet_environment_mode = 2131951662;
        public static int action_bottom_sheet_next_track = 2131951663;
        public static int action_bottom_sheet_no_action = 2131951664;
        public static int action_bottom_sheet_play_pause = 2131951665;
        public static int action_bottom_sheet_previous_track = 2131951666;
        public static int action_bottom_sheet_voice_assistant = 2131951667;
        public static int action_brown = 2131951668;
        public static int action_brown_desc = 2131951669;
        public static int action_button_customization_reset = 2131951670;
        public static int action_coffee_shop = 2131951671;
        public static int action_continue_db_migration = 2131951672;
        public static int action_crackling_vinyl = 2131951673;
        public static int action_customize_slider = 2131951674;
        public static int action_double_press_to_mute = 2131951675;
        public static int action_edit = 2131951676;
        public static int action_eq_replace = 2131951677;
        public static int action_fireplace = 2131951678;
        public static int action_learn_more = 2131951679;
        public static int action_never = 2131951680;
        public static int action_ocean_waves = 2131951681;
        public static int action_pause_plus = 2131951682;
        public static int action_pink = 2131951683;
        public static int action_pink_desc = 2131951684;
        public static int action_play_demo = 2131951685;
        public static int action_player = 2131951686;
        public static int action_quite_db_migration = 2131951687;
        public static int action_restore_factory_defaults = 2131951688;
        public static int action_save_as_new = 2131951689;
        public static int action_send_feedback = 2131951690;
        public static int action_sound_machine = 2131951691;
        public static int action_sound_machine_learn_more = 2131951692;
        public static int action_sub_woofer = 2131951693;
        public static int action_update_firmware = 2131951694;
        public static int action_update_preset = 2131951695;
        public static int action_usb_audio_mode = 2131951696;
        public static int action_when_to_charge = 2131951697;
        public static int action_while_powered_off = 2131951698;
        public static int action_while_powered_off_tip = 2131951699;
        public static int action_white = 2131951700;
        public static int action_white_desc = 2131951701;
        public static int adapter_disconnected = 2131951702;
        public static int add_device = 2131951703;
        public static int add_new_preset_title = 2131951704;
        public static int add_songs = 2131951705;
        public static int add_to_playlist = 2131951706;
        public static int albums = 2131951707;
        /**
         * layout.analytics holds 2131558436 under the same name. This string value is 2131951708.
         */
        public static int analytics = 2131951708;
        public static int analytics_dont_share = 2131951709;
        public static int analytics_share = 2131951710;
        public static int anc_level_max = 2131951711;
        public static int anc_level_max_env = 2131951712;
        public static int anc_level_normal = 2131951713;
        public static int anc_mode_label = 2131951714;
        public static int anc_mode_on = 2131951715;
        public static int anc_off = 2131951716;
        public static int anc_on = 2131951717;
        public static int aonic215 = 2131951719;
        public static int aonic3 = 2131951720;
        public static int aonic4 = 2131951721;
        public static int aonic5 = 2131951722;
        public static int apollo_walkthrough2_subtitle = 2131951723;
        public static int app_attribute = 2131951724;
        public static int app_name = 2131951725;
        public static int app_user_guide = 2131951726;
        public static int artist = 2131951728;
        public static int artists = 2131951729;
        public static int bandwidth = 2131951730;
        public static int banner_browse_products = 2131951731;
        public static int banner_later_text = 2131951732;
        public static int banner_text = 2131951733;
        public static int banner_watch_text = 2131951734;
        public static int battery_percent = 2131951735;
        public static int battery_percent_charged = 2131951736;
        public static int bitrate = 2131951737;
        public static int bits_per_sample = 2131951738;
        public static int bluetooth = 2131951739;
        public static int bullet_placeholder = 2131951746;
        public static int bw = 2131951747;
        public static int bw_edit_msg = 2131951748;
        public static int bw_octaves = 2131951749;
        public static int cancel = 2131951757;
        public static int chibi_device_control_long_press_bottom_button = 2131951761;
        public static int choose_earphones_subtitle = 2131951762;
        public static int choose_earphones_title = 2131951763;
        /**
         * Values around here show small gaps. clear_recent_played at 2131951766 is followed by a
         * field at 2131951768, then composers at 2131951787.
         */
        public static int clear_pdl_header = 2131951764;
        public static int clear_pdl_message = 2131951765;
        public static int clear_recent_played = 2131951766;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131951768;
        public static int composers = 2131951787;
        public static int confirm_anc_max_message = 2131951788;
        public static int confirm_anc_max_title = 2131951789;
        public static int confirm_eq_on_message = 2131951790;
        public static int confirm_eq_on_title = 2131951791;
        public static int create_new_preset = 2131951793;
        public static int create_playlist = 2131951794;
        public static int crossfade = 2131951795;
        public static int crossfade_time = 2131951796;
        public static int db = 2131951797;
        public static int default_web_client_id = 2131951798;
        public static int delete = 2131951799;
        public static int delete_album = 2131951800;
        public static int delete_album_msg = 2131951801;
        public static int delete_album_title = 2131951802;
        public static int delete_artist = 2131951803;
        public static int delete_artist_msg = 2131951804;
        public static int delete_artist_title = 2131951805;
        public static int delete_failed = 2131951806;
        public static int delete_playlist = 2131951807;
        public static int delete_playlist_confirm_msg = 2131951808;
        public static int delete_playlist_confirm_title = 2131951809;
        public static int delete_preset_msg = 2131951810;
        public static int delete_preset_title = 2131951811;
        public static int delete_success = 2131951812;
        public static int delete_track = 2131951813;
        public static int delete_track_msg = 2131951814;
        public static int delete_track_title = 2131951815;
        public static int denali_walkthrough1_subtitle = 2131951816;
        public static int denali_walkthrough1_title = 2131951817;
        public static int denali_walkthrough2_learn_more = 2131951818;
        public static int denali_walkthrough2_subtitle = 2131951819;
        public static int denali_walkthrough2_title = 2131951820;
        public static int denali_walkthrough3_open_settings = 2131951821;
        public static int denali_walkthrough3_subtitle = 2131951822;
        public static int denali_walkthrough3_title = 2131951823;
        public static int denali_walkthrough4_subtitle = 2131951824;
        public static int denali_walkthrough4_title = 2131951825;
        public static int developer_options_title = 2131951827;
        public static int device = 2131951828;
        public static int device_anc_level = 2131951829;
        public static int device_aonic40 = 2131951830;
        public static int device_aonic50 = 2131951831;
        public static int device_aonic50gen2 = 2131951832;
        public static int device_aonic50gen2uc = 2131951833;
        public static int device_aonicitw = 2131951834;
        public static int device_aonictw1 = 2131951835;
        public static int device_aonictw2 = 2131951836;
        public static int device_aonictw2_uc = 2131951837;
        public static int device_button_controls = 2131951838;
        public static int device_control_ambience = 2131951839;
        public static int device_control_anc = 2131951840;
        public static int device_control_battery = 2131951841;
        public static int device_control_bt_pairing = 2131951842;
        public static int device_control_bypass_noise_control = 2131951843;
        public static int device_control_guide = 2131951844;
        public static int device_control_next = 2131951845;
        public static int device_control_play = 2131951846;
        public static int device_control_power = 2131951847;
        public static int device_control_press_bottom_button = 2131951848;
        public static int device_control_prev = 2131951849;
        public static int device_control_voice_assistant = 2131951850;
        public static int device_control_vol_dec = 2131951851;
        public static int device_control_vol_inc = 2131951852;
        public static int device_denali_ambience_button = 2131951853;
        public static int device_denali_anc_button = 2131951854;
        public static int device_denali_battery_level_button = 2131951855;
        public static int device_denali_bt_button = 2131951856;
        public static int device_denali_next_button = 2131951857;
        public static int device_denali_play_button = 2131951858;
        public static int device_denali_power_button = 2131951859;
        public static int device_denali_prev_button = 2131951860;
        public static int device_denali_voice_button = 2131951861;
        public static int device_denali_vol_down_button = 2131951862;
        public static int device_denali_vol_up_button = 2131951863;
        public static int device_environment_label = 2131951864;
        public static int device_environment_level = 2131951865;
        public static int device_environment_mode = 2131951866;
        public static int device_fw_version = 2131951867;
        public static int device_fw_version_left = 2131951868;
        public static int device_fw_version_right = 2131951869;
        public static int device_get_help_header = 2131951870;
        public static int device_language_changed = 2131951871;
        public static int device_left_battery = 2131951872;
        public static int device_level_high = 2131951873;
        public static int device_level_low = 2131951874;
        public static int device_level_medium = 2131951875;
        public static int device_loading = 2131951876;
        public static int device_personalize_header = 2131951877;
        public static int device_purchase = 2131951878;
        public static int device_right_battery = 2131951879;
        public static int device_serial_no = 2131951880;
        public static int device_settings_active_mic_left = 2131951881;
        public static int device_settings_active_mic_right = 2131951882;
        public static int device_settings_active_mic_subtitle = 2131951883;
        public static int device_settings_active_mic_title = 2131951884;
        public static int device_settings_auto_power = 2131951885;
        public static int device_settings_auto_power_off_subtitle = 2131951886;
        public static int device_settings_auto_power_on_subtitle = 2131951887;
        /**
         * Shares its name with array.device_settings_battery_prompt (2130903042). This string
         * value is 2131951888, so mixing up the groups passes a number from the wrong band.
         */
        public static int device_settings_battery_prompt = 2131951888;
        public static int device_settings_battery_prompt_brief = 2131951889;
        public static int device_settings_battery_prompt_default = 2131951890;
        public static int device_settings_battery_prompt_none = 2131951891;
        public static int device_settings_clear_pdl = 2131951892;
        public static int device_settings_codec = 2131951893;
        public static int device_settings_codec_aac = 2131951894;
        public static int device_settings_codec_aptX = 2131951895;
        public static int device_settings_codec_aptX_adaptive = 2131951896;
        public static int device_settings_codec_aptX_hd = 2131951897;
        public static int device_settings_codec_aptX_ll = 2131951898;
        public static int device_settings_codec_fast_stream = 2131951899;
        public static int device_settings_codec_ldac = 2131951900;
        public static int device_settings_codec_mp3 = 2131951901;
        public static int device_settings_codec_na = 2131951902;
        public static int device_settings_codec_sbc = 2131951903;
        public static int device_settings_continue = 2131951904;
        public static int device_settings_controls = 2131951905;
        public static int device_settings_device_name = 2131951906;
        public static int device_settings_firmware = 2131951907;
        public static int device_settings_firmware_update = 2131951908;
        public static int device_settings_multi_point = 2131951909;
        public static int device_settings_multi_point_dynamic = 2131951910;
        public static int device_settings_multi_point_dynamic_dec = 2131951911;
        public static int device_settings_multi_point_static = 2131951912;
        public static int device_settings_multi_point_static_dec = 2131951913;
        public static int device_settings_reset = 2131951914;
        public static int device_settings_restore_default = 2131951915;
        public static int device_settings_sound_human = 2131951916;
        public static int device_settings_sound_off = 2131951917;
        public static int device_settings_sound_tone = 2131951918;
        public static int device_settings_sound_tones = 2131951919;
        public static int device_settings_update_available = 2131951920;
        public static int device_settings_updating = 2131951921;
        public static int device_settings_usb_charging_dialog_subtitle = 2131951922;
        public static int device_settings_usb_charging_dialog_title = 2131951923;
        public static int device_settings_usb_charging_subtitle = 2131951924;
        public static int device_settings_usb_charging_title = 2131951925;
        /**
         * xml.device_settings_voice_prompt holds 2132148228 under the same name. This string entry
         * holds 2131951926.
         */
        public static int device_settings_voice_prompt = 2131951926;
        public static int device_settings_voice_prompt_lang_de = 2131951927;
        public static int device_settings_voice_prompt_lang_en = 2131951928;
        public static int device_settings_voice_prompt_lang_en_male = 2131951929;
        public static int device_settings_voice_prompt_lang_es = 2131951930;
        public static int device_settings_voice_prompt_lang_fr = 2131951931;
        public static int device_settings_voice_prompt_lang_it = 2131951932;
        public static int device_settings_voice_prompt_lang_jp = 2131951933;
        public static int device_settings_voice_prompt_lang_ko = 2131951934;
        public static int device_settings_voice_prompt_lang_nl = 2131951935;
        public static int device_settings_voice_prompt_lang_pt = 2131951936;
        public static int device_settings_voice_prompt_lang_ru = 2131951937;
        public static int device_settings_voice_prompt_lang_zh = 2131951938;
        public static int device_settings_voice_prompt_language = 2131951939;
        public static int device_settings_voice_prompt_sound = 2131951940;
        /**
         * array.device_settings_voice_prompt_volume shares this name at 2130903048. This string
         * value is 2131951941.
         */
        public static int device_settings_voice_prompt_volume = 2131951941;
        public static int device_settings_volume_high = 2131951942;
        public static int device_settings_volume_low = 2131951943;
        public static int device_settings_volume_medium = 2131951944;
        public static int device_settings_volume_subtitle = 2131951945;
        public static int device_telstar_ambience_button = 2131951946;
        public static int device_telstar_bt_button = 2131951947;
        public static int device_telstar_play_button = 2131951948;
        public static int device_telstar_power_button = 2131951949;
        public static int device_telstar_voice_button = 2131951950;
        public static int device_title = 2131951951;
        public static int device_vh_teams_accept_call = 2131951952;
        public static int device_vh_teams_accept_second_call = 2131951953;
        public static int device_vh_teams_call_mute_unmute = 2131951954;
        public static int device_vh_teams_double_press_power_button = 2131951955;
        public static int device_vh_teams_open_teams = 2131951956;
        public static int device_vh_teams_press_center_button = 2131951957;
        public static int device_vh_teams_reject_call = 2131951958;
        public static int device_vh_teams_short_press_power_button = 2131951959;
        public static int device_vh_teams_triple_press_power_button = 2131951960;
        public static int device_vh_teams_usb_mic_mute = 2131951961;
        public static int device_vh_teams_usb_streaming = 2131951962;
        public static int device_walkthrough_text_screen = 2131951963;
        public static int dialog_update_desc = 2131951964;
        public static int done = 2131951965;
        public static int duplicate = 2131951966;
        public static int duration_0 = 2131951967;
        public static int earphones_connected_title = 2131951968;
        public static int edit_playlist = 2131951969;
        public static int ellipsis = 2131951970;
        public static int empty_playlist_placeholder_subtitle = 2131951971;
        public static int empty_playlist_placeholder_title = 2131951972;
        public static int environment_mode_off = 2131951973;
        public static int environment_mode_on = 2131951974;
        public static int eq = 2131951975;
        public static int eq_banner_text = 2131951976;
        /**
         * Shares its name with layout.equalizer (2131558568). This string entry is 2131951977.
         */
        public static int equalizer = 2131951977;
        public static int equalizer_presets = 2131951978;
        public static int eula_link = 2131951981;
        public static int feature_restart_app = 2131951986;
        public static int feature_toggles = 2131951987;
        public static int feedback = 2131951988;
        public static int feedback_url = 2131951989;
        public static int filter = 2131951990;
        public static int firmware_available = 2131951991;
        public static int firmware_internet_note = 2131951992;
        public static int firmware_new = 2131951993;
        public static int firmware_update = 2131951994;
        public static int firmware_update_app_close_msg = 2131951995;
        public static int firmware_update_completed = 2131951996;
        public static int firmware_update_done = 2131951997;
        public static int firmware_update_not_required_subtitle = 2131951998;
        public static int firmware_update_not_required_title = 2131951999;
        public static int firmware_update_progress = 2131952000;
        public static int firmware_update_progress_text = 2131952001;
        public static int firmware_update_turnoff_msg = 2131952002;
        public static int firmware_update_warning = 2131952003;
        public static int folders = 2131952004;
        public static int frequency = 2131952005;
        public static int frequency_edit_msg = 2131952006;
        /**
         * frequency_hz (2131952007) and frequency_hz_decimal (2131952008) are separate from plain
         * hz at 2131952064. Each is its own entry despite the overlapping names.
         */
        public static int frequency_hz = 2131952007;
        public static int frequency_hz_decimal = 2131952008;
        public static int frequency_thousand = 2131952009;
        public static int fw_connect_left_adapter_subtitle = 2131952010;
        public static int fw_connect_left_adapter_title = 2131952011;
        public static int fw_prompt_later = 2131952012;
        public static int fw_prompt_title = 2131952013;
        public static int fw_prompt_update = 2131952014;
        public static int fw_turn_on_adapters_subtitle = 2131952015;
        public static int fw_turn_on_adapters_title = 2131952016;
        public static int fw_update_available = 2131952017;
        public static int fw_update_confirm = 2131952018;
        public static int fw_update_denali_battery_low_subtitle = 2131952019;
        public static int fw_update_denali_battery_low_title = 2131952020;
        public static int fw_update_denali_rebooted = 2131952021;
        public static int fw_update_denali_transfer_complete = 2131952022;
        public static int fw_update_denali_transfer_package = 2131952023;
        public static int fw_update_denali_updated = 2131952024;
        public static int fw_update_denali_verifying = 2131952025;
        public static int fw_update_failed_header = 2131952026;
        public static int fw_update_failed_msg = 2131952027;
        public static int fw_update_phone_battery_low = 2131952028;
        public static int fw_update_phone_battery_low_title = 2131952029;
        public static int fw_update_stop_msg = 2131952030;
        public static int fw_update_stop_title = 2131952031;
        public static int fw_update_telstar_battery_low_subtitle = 2131952032;
        public static int fw_update_telstar_battery_low_title = 2131952033;
        public static int fw_update_telstar_left_rebooted = 2131952034;
        public static int fw_update_telstar_left_transfer_package = 2131952035;
        public static int fw_update_telstar_left_updated = 2131952036;
        public static int fw_update_telstar_left_verifying = 2131952037;
        public static int fw_update_telstar_not_required_subtitle = 2131952038;
        public static int fw_update_telstar_right_rebooted = 2131952039;
        public static int fw_update_telstar_right_transfer_complete = 2131952040;
        public static int fw_update_telstar_right_transfer_package = 2131952041;
        public static int fw_update_telstar_right_updated = 2131952042;
        public static int fw_update_telstar_right_verifying = 2131952043;
        public static int fw_update_warning_telstar = 2131952044;
        public static int fw_updating = 2131952045;
        public static int gain = 2131952046;
        public static int gain_db = 2131952047;
        public static int gain_edit_msg = 2131952048;
        public static int gcm_defaultSenderId = 2131952049;
        public static int general_feeedback = 2131952050;
        public static int genres = 2131952051;
        public static int google_api_key = 2131952052;
        public static int google_app_id = 2131952053;
        public static int google_crash_reporting_api_key = 2131952054;
        public static int google_storage_bucket = 2131952055;
        public static int headphones = 2131952056;
        public static int high_shelf = 2131952058;
        /**
         * The string member of the three home fields, at 2131952059. The others are layout.home
         * (2131558584) and menu.home (2131689477).
         */
        public static int home = 2131952059;
        public static int home_placeholder_title = 2131952060;
        public static int how_to_video = 2131952061;
        public static int hw_eq_banner_text_head_phones = 2131952062;
        public static int hw_eq_banner_text_wire_less = 2131952063;
        public static int hz = 2131952064;
        public static int label_Shure_presets = 2131952068;
        public static int label_custom_presets = 2131952069;
        public static int label_next = 2131952070;
        public static int label_pause = 2131952071;
        public static int label_play = 2131952072;
        public static int label_presets = 2131952073;
        public static int label_previous = 2131952074;
        public static int library_info_title = 2131952075;
        public static int licenses = 2131952076;
        public static int licenses_desc = 2131952077;
        public static int low_shelf = 2131952078;
        public static int media_size = 2131952117;
        public static int menu = 2131952118;
        /**
         * msg_error_not_supported at 2131952153 sits well past media_size and menu (2131952117 and
         * 2131952118). The next entry, music, jumps again to 2131952216.
         */
        public static int msg_error_not_supported = 2131952153;
        public static int music = 2131952216;
        public static int name = 2131952217;
        public static int new_preset = 2131952220;
        public static int next_songs = 2131952221;
        public static int no_device_connected = 2131952222;
        public static int no_media_subtitle = 2131952223;
        public static int no_media_title = 2131952224;
        public static int no_playlist = 2131952225;
        public static int no_playlist_subtitle = 2131952226;
        public static int oct = 2131952228;
        public static int off = 2131952229;
        public static int ok = 2131952230;
        public static int parametric = 2131952231;
        public static int pause_plus_active = 2131952237;
        public static int percent = 2131952238;
        public static int play_later = 2131952239;
        public static int play_later_success = 2131952240;
        public static int play_next = 2131952241;
        public static int play_next_success = 2131952242;
        public static int playback_error = 2131952243;
        public static int playlist_deleted = 2131952244;
        public static int playlist_new_title = 2131952245;
        public static int playlist_rename = 2131952246;
        public static int playlists = 2131952247;
        public static int preset_bass_boost = 2131952249;
        public static int preset_bass_boost_desc = 2131952250;
        public static int preset_bass_cut = 2131952251;
        public static int preset_bass_cut_desc = 2131952252;
        public static int preset_de_ess = 2131952253;
        public static int preset_de_ess_desc = 2131952254;
        public static int preset_flat = 2131952255;
        public static int preset_loudness = 2131952256;
        public static int preset_loudness_desc = 2131952257;
        public static int preset_rename_title = 2131952258;
        public static int preset_treble_boost = 2131952259;
        public static int preset_treble_boost_desc = 2131952260;
        public static int preset_treble_cut = 2131952261;
        public static int preset_treble_cut_desc = 2131952262;
        public static int preset_vocal_boost = 2131952263;
        public static int preset_vocal_boost_desc = 2131952264;
        public static int privacy_dashboard_error_msg = 2131952265;
        public static int privacy_dashboard_error_title = 2131952266;
        public static int privacy_title = 2131952267;
        public static int project_id = 2131952268;
        public static int prompt_Call_light_tip_text_headphone = 2131952269;
        public static int prompt_about = 2131952270;
        public static int prompt_accessory = 2131952271;
        public static int prompt_additional_controls = 2131952272;
        public static int prompt_analytics_opt_in_desc = 2131952273;
        public static int prompt_analytics_opt_in_title = 2131952274;
        public static int prompt_anc = 2131952275;
        public static int prompt_anc_level = 2131952276;
        public static int prompt_anc_modes = 2131952277;
        public static int prompt_anc_tip_text = 2131952278;
        public static int prompt_answer_call = 2131952279;
        public static int prompt_app_version = 2131952280;
        public static int prompt_audio = 2131952281;
        public static int prompt_bottom = 2131952282;
        public static int prompt_bottom_sheet_header = 2131952283;
        public static int prompt_btn_ctrl_during_call_left = 2131952284;
        public static int prompt_btn_ctrl_during_teams_call_right = 2131952285;
        public static int prompt_btn_ctrl_left = 2131952286;
        public static int prompt_btn_ctrl_long_press = 2131952287;
        public static int prompt_btn_ctrl_music_and_audio = 2131952288;
        public static int prompt_btn_ctrl_open_teams = 2131952289;
        public static int prompt_btn_ctrl_pairing_mode = 2131952290;
        public static int prompt_btn_ctrl_pairing_mode_desc = 2131952291;
        public static int prompt_btn_ctrl_power_n_pair = 2131952292;
        public static int prompt_btn_ctrl_power_off = 2131952293;
        public static int prompt_btn_ctrl_power_on = 2131952294;
        public static int prompt_btn_ctrl_raise_r_lower_hand = 2131952295;
        public static int prompt_btn_ctrl_right = 2131952296;
        public static int prompt_btn_ctrl_switch_phone_calls = 2131952297;
        public static int prompt_btn_ctrl_very_long_press = 2131952298;
        public static int prompt_btn_ctrl_very_long_press_while_off = 2131952299;
        public static int prompt_btn_ctrl_while_ringing_left = 2131952300;
        public static int prompt_btn_ctrls_tip = 2131952301;
        public static int prompt_busy_light = 2131952302;
        public static int prompt_busy_light_tip_text_adapter = 2131952303;
        public static int prompt_busy_light_tip_text_earphone = 2131952304;
        public static int prompt_busy_light_tip_text_headphone = 2131952305;
        public static int prompt_button_customization_during_call = 2131952306;
        public static int prompt_button_customization_music_audio = 2131952307;
        public static int prompt_button_customization_mute = 2131952308;
        public static int prompt_button_customization_phone_call_controls = 2131952309;
        public static int prompt_button_customization_press_1x = 2131952310;
        public static int prompt_button_customization_press_1x_left_side = 2131952311;
        public static int prompt_button_customization_press_1x_right_side = 2131952312;
        public static int prompt_button_customization_press_2x = 2131952313;
        public static int prompt_button_customization_press_3x = 2131952314;
        public static int prompt_call_light = 2131952315;
        public static int prompt_calls = 2131952316;
        public static int prompt_cinema = 2131952317;
        public static int prompt_communication = 2131952318;
        public static int prompt_conferencing = 2131952319;
        public static int prompt_conferencing_hint = 2131952320;
        public static int prompt_decline_call = 2131952321;
        public static int prompt_default = 2131952322;
        public static int prompt_desc_db_migration_downgrade = 2131952323;
        public static int prompt_desc_db_migration_upgrade = 2131952324;
        public static int prompt_device_tip_text = 2131952325;
        public static int prompt_device_tip_text_headphones = 2131952326;
        public static int prompt_end_call = 2131952327;
        public static int prompt_environment = 2131952328;
        public static int prompt_eq_colon = 2131952329;
        public static int prompt_eq_replace_dialog_body = 2131952330;
        public static int prompt_eq_replace_dialog_header = 2131952331;
        public static int prompt_equalizer_disabled_desc = 2131952332;
        public static int prompt_equalizer_disabled_header = 2131952333;
        public static int prompt_header_db_migration = 2131952334;
        public static int prompt_hear_my_self_on_calls = 2131952335;
        public static int prompt_hires = 2131952336;
        public static int prompt_hires_Listening = 2131952337;
        public static int prompt_in_app_eq_card_desc = 2131952338;
        public static int prompt_in_app_eq_card_title = 2131952339;
        public static int prompt_in_app_eq_on_msg = 2131952340;
        public static int prompt_language_code = 2131952341;
        public static int prompt_listening = 2131952342;
        public static int prompt_listening_hint = 2131952343;
        public static int prompt_long_press = 2131952344;
        public static int prompt_middle = 2131952345;
        public static int prompt_music = 2131952346;
        public static int prompt_nature_sound = 2131952347;
        public static int prompt_new_eq_dialog_msg = 2131952348;
        public static int prompt_noise = 2131952349;
        public static int prompt_noise_control = 2131952350;
        public static int prompt_package_version = 2131952351;
        public static int prompt_package_version_left = 2131952352;
        public static int prompt_package_version_right = 2131952353;
        public static int prompt_peer_disconnect = 2131952354;
        public static int prompt_podcast = 2131952355;
        public static int prompt_power_off_when_disconnected = 2131952356;
        public static int prompt_power_on_automatically = 2131952357;
        public static int prompt_shure_ambisonic = 2131952359;
        public static int prompt_shure_mv51 = 2131952360;
        public static int prompt_shure_mv88 = 2131952361;
        public static int prompt_shure_mv88plus = 2131952362;
        public static int prompt_sound_desc = 2131952363;
        public static int prompt_sound_machine_learn_more_desc = 2131952364;
        public static int prompt_spatial_slide_cinema_desc = 2131952365;
        public static int prompt_spatial_slide_music_desc = 2131952366;
        public static int prompt_spatial_slide_podcast_desc = 2131952367;
        public static int prompt_spatializer = 2131952368;
        public static int prompt_sw_eq_mode = 2131952369;
        public static int prompt_switch_between_calls = 2131952370;
        public static int prompt_teams = 2131952371;
        public static int prompt_tone_playback_event_desc = 2131952372;
        public static int prompt_top = 2131952373;
        public static int prompt_vh_conferencing_hint = 2131952374;
        public static int prompt_vh_listening_hint = 2131952375;
        public static int prompt_volume_adjust_desc = 2131952376;
        public static int prompt_volume_adjust_with_btns = 2131952377;
        public static int prompt_when_removed_from_case = 2131952378;
        public static int prompt_while_power_off_tip = 2131952379;
        public static int prompt_while_ringing = 2131952380;
        public static int prompts_tones_answering_calls = 2131952381;
        public static int prompts_tones_bluetooth_disconnected = 2131952382;
        public static int prompts_tones_environment_mode = 2131952383;
        public static int prompts_tones_low_battery = 2131952384;
        public static int prompts_tones_mute_reminder = 2131952385;
        public static int prompts_tones_mute_reminder_subtitle = 2131952386;
        public static int prompts_tones_mute_unmute = 2131952387;
        public static int prompts_tones_noise_control = 2131952388;
        public static int prompts_tones_noise_control_des = 2131952389;
        public static int prompts_tones_noise_control_mode = 2131952390;
        public static int prompts_tones_play_back = 2131952391;
        public static int prompts_tones_play_back_des = 2131952392;
        public static int prompts_tones_power_on_off = 2131952393;
        public static int prompts_tones_prompt = 2131952394;
        public static int prompts_tones_prompts = 2131952395;
        public static int prompts_tones_sounds_enabled = 2131952396;
        public static int prompts_tones_sounds_enabled_all = 2131952397;
        public static int prompts_tones_sounds_enabled_custom = 2131952398;
        public static int prompts_tones_sounds_enabled_minimal = 2131952399;
        public static int prompts_tones_volume_limit_reached = 2131952400;
        public static int rate_app = 2131952401;
        public static int recent_added = 2131952402;
        public static int recent_played = 2131952403;
        public static int recently_searched = 2131952404;
        public static int recently_updated = 2131952405;
        public static int release_year = 2131952406;
        public static int remote_aonic_50_g2_uc_user_guide_path = 2131952407;
        public static int remote_aonic_tw2_uc_user_guide_path = 2131952408;
        public static int remote_apollo_user_guide_path = 2131952409;
        public static int remote_app_user_guide_path = 2131952410;
        public static int remote_chibi_user_guide_path = 2131952411;
        public static int remote_denali_user_guide_path = 2131952412;
        public static int remote_syveren_user_guide_path = 2131952413;
        public static int remote_telstar_user_guide_path = 2131952414;
        public static int remote_van_halen_user_guide_path = 2131952415;
        public static int rename = 2131952416;
        public static int replace_queue_msg = 2131952417;
        public static int replace_queue_postive_btn_txt = 2131952418;
        public static int replace_queue_title = 2131952419;
        public static int report_problem = 2131952420;
        public static int reset_button_settings = 2131952421;
        public static int reset_button_settings_confirm = 2131952422;
        public static int reset_button_settings_message = 2131952423;
        public static int reset_to_first_run = 2131952424;
        public static int restore_default_message = 2131952425;
        public static int sample_rate = 2131952426;
        public static int sample_rate_hz = 2131952427;
        public static int save = 2131952428;
        public static int se215 = 2131952429;
        public static int se315 = 2131952430;
        public static int se425 = 2131952431;
        public static int se535 = 2131952432;
        public static int se846 = 2131952433;
        public static int search = 2131952434;
        public static int search_clear = 2131952435;
        public static int server_download_update_failed = 2131952440;
        public static int server_update_error_msg = 2131952441;
        public static int server_update_error_title = 2131952442;
        /**
         * layout.settings uses the same name but holds 2131558731. This string value is
         * 2131952443.
         */
        public static int settings = 2131952443;
        public static int settings_connect_us = 2131952444;
        public static int settings_device = 2131952445;
        public static int settings_eq_message = 2131952446;
        public static int settings_eula_title = 2131952447;
        public static int settings_firmware = 2131952448;
        public static int settings_general = 2131952449;
        public static int settings_legal = 2131952450;
        public static int settings_music_library = 2131952451;
        public static int settings_newsletter = 2131952452;
        public static int settings_newsletter_url = 2131952453;
        public static int settings_support = 2131952454;
        public static int show_all = 2131952455;
        public static int slider_presets = 2131952458;
        public static int slider_presets_decs = 2131952459;
        public static int songs = 2131952460;
        public static int sort = 2131952461;
        public static int spatializer_cinema = 2131952462;
        public static int spatializer_music = 2131952463;
        public static int spatializer_podcast = 2131952464;
        public static int speaker = 2131952465;
        public static int spl_caution_subtitle = 2131952466;
        public static int syveren_walkthrough1_subtitle = 2131952467;
        public static int syveren_walkthrough2_subtitle = 2131952468;
        public static int syveren_walkthrough2_title = 2131952469;
        public static int syveren_walkthrough3_subtitle = 2131952470;
        public static int syveren_walkthrough3_title = 2131952471;
        public static int syveren_walkthrough4_subtitle = 2131952472;
        public static int syveren_walkthrough4_title = 2131952473;
        public static int switch_center = 2131952476;
        public static int telstar_walkthrough1_subtitle = 2131952477;
        public static int telstar_walkthrough1_title = 2131952478;
        public static int telstar_walkthrough2_open_settings = 2131952479;
        public static int telstar_walkthrough2_subtitle = 2131952480;
        public static int telstar_walkthrough2_title = 2131952481;
        public static int telstar_walkthrough3_open_settings = 2131952482;
        public static int telstar_walkthrough3_subtitle = 2131952483;
        public static int telstar_walkthrough3_title = 2131952484;
        public static int telstar_walkthrough4_subtitle = 2131952485;
        public static int telstar_walkthrough4_title = 2131952486;
        public static int test_mode_disabled = 2131952487;
        public static int test_mode_enabled = 2131952488;
        public static int text_placeholder = 2131952489;
        public static int title_band_edit = 2131952490;
        public static int title_eq_edit = 2131952491;
        public static int title_eq_manual = 2131952492;
        public static int title_eq_presets = 2131952493;
        public static int title_preset = 2131952494;
        public static int tracks_added_playlist = 2131952495;
        public static int txt_about_general_feedback = 2131952496;
        public static int txt_app_version = 2131952497;
        public static int txt_exit_action = 2131952498;
        public static int txt_feedback_country_label = 2131952499;
        public static int txt_feedback_disclaimer = 2131952500;
        public static int txt_feedback_disclaimer_bold = 2131952501;
        public static int txt_feedback_disclaimer_title = 2131952502;
        public static int txt_feedback_general_prompt = 2131952503;
        public static int txt_feedback_language_label = 2131952504;
        public static int txt_feedback_problem_prompt = 2131952505;
        public static int txt_need_permission = 2131952506;
        public static int txt_ok_button = 2131952507;
        public static int txt_runtime_permission_message = 2131952508;
        public static int txt_settings_msg = 2131952509;
        public static int txt_shure_privacy_policy_header = 2131952510;
        public static int txt_storage = 2131952511;
        public static int unknown = 2131952512;
        public static int unknown_album = 2131952513;
        public static int usb_audio_mode_change_header = 2131952514;
        public static int usb_audio_mode_change_message = 2131952515;
        public static int usb_audio_mode_positive_btn_txt = 2131952516;
        /**
         * layout.user_guide holds 2131558765 under the same name. This string entry holds
         * 2131952517.
         */
        public static int user_guide = 2131952517;
        public static int version = 2131952520;
        public static int view_album = 2131952521;
        public static int view_artist = 2131952522;
        public static int vol_percent = 2131952523;
        public static int volume = 2131952524;
        public static int walkthrough_back = 2131952525;
        public static int walkthrough_next = 2131952526;
        public static int welcome_get_started = 2131952527;
        public static int welcome_screen1_text = 2131952528;
        public static int welcome_screen2_text = 2131952529;
        public static int welcome_skip = 2131952530;
        /**
         * The highest string value, 2131952531. The style band starts at 2132017152.
         */
        public static int welcome_text = 2131952531;

        private string() {
        }
    }

    /**
     * Names here begin with an uppercase letter and may contain underscores. Each underscore is
     * simply part of the Java identifier, and every field is an independent int with no link to
     * fields whose names share a prefix.
     */
    public static final class style {
        public static int AddDeviceButton = 2132017152;
        public static int AppBottomSheetDialogTheme = 2132017164;
        public static int AppModalStyle = 2132017165;
        public static int AppPreferenceFragmentCompatStyle = 2132017166;
        public static int AppTheme = 2132017167;
        public static int AppTheme_AppBarOverlay = 2132017168;
        public static int AppTheme_AppBarOverlay_Detail = 2132017169;
        public static int AppTheme_PopupOverlay = 2132017170;
        /**
         * BannerText at 2132017171 is followed by a name starting with BasePlayer at 2132017448.
         * Neighbouring names are not neighbouring values.
         */
        public static int BannerText = 2132017171;
        public static int BasePlayerButtonMaterial_CreatePlaylistButton = 2132017448;
        public static int BasePlayerButtonMaterial_EmptyLibraryButtonTheme = 2132017449;
        public static int BasePlayerButtonMaterial_GetStartedButton = 2132017450;
        public static int BasePlayerButtonMaterial_PlayerFileInfoText = 2132017451;
        public static int ButtonControlsHeader = 2132017453;
        public static int ButtonControlsListItem = 2132017454;
        public static int ButtonControlsListItemValue = 2132017455;
        public static int ButtonControlsSelectedListItemValue = 2132017456;
        public static int ButtonControlsSubHeader = 2132017457;
        public static int ButtonEq = 2132017458;
        public static int ButtonEq_RoundedCorners = 2132017459;
        public static int ButtonText = 2132017460;
        public static int ButtonText_EqPickerSingleLine = 2132017461;
        public static int ButtonText_Volume = 2132017462;
        public static int ChibiNoiseControls = 2132017466;
        public static int CustomTextAppearanceTab = 2132017467;
        public static int DeviceAncDialogHeaderText = 2132017468;
        public static int DeviceAncLevels = 2132017469;
        public static int DeviceControlButtonText = 2132017470;
        public static int DeviceControlText = 2132017471;
        public static int DeviceHeaderTextProperty = 2132017472;
        public static int DevicePropertiesHeader = 2132017473;
        public static int DevicePropertiesItem = 2132017474;
        public static int DeviceSettingsHeader = 2132017475;
        public static int DeviceSettingsHeader_Subtitle = 2132017476;
        public static int DeviceSettingsHeader_Title = 2132017477;
        public static int DeviceWalkthroughBackButton = 2132017478;
        public static int DeviceWalkthroughSubtitle = 2132017479;
        public static int DeviceWalkthroughTitle = 2132017480;
        public static int DialogEditText_SingleLine = 2132017481;
        public static int DialogHeader = 2132017482;
        public static int DialogHeader_Firmware = 2132017483;
        public static int DialogMessage = 2132017484;
        public static int DialogMessage_Firmware = 2132017485;
        public static int DialogNegativeButtonText = 2132017486;
        public static int DialogPositiveButtonText = 2132017487;
        public static int EmptyText = 2132017488;
        public static int EmptyText_Subtitle = 2132017489;
        public static int EmptyText_Title = 2132017490;
        public static int EqualizerSwitchTextAppearance = 2132017491;
        public static int EqualizerTextAppearance = 2132017492;
        public static int FirmwareHeaderText = 2132017493;
        public static int FirmwareSubtitleText = 2132017494;
        public static int HomeEmptyText = 2132017495;
        public static int HomeEmptyText_Subtitle = 2132017496;
        public static int HomeEmptyText_Title = 2132017497;
        public static int HomeLibraryHeaderText = 2132017498;
        public static int HomeLibraryHeaderText_Edit = 2132017499;
        public static int ListItem = 2132017500;
        public static int ListItem_HomeLibrary = 2132017501;
        public static int LoadingPropertiesText = 2132017502;
        public static int MenuHeaderText = 2132017523;
        public static int MenuRadioButton = 2132017524;
        public static int MenuTextAppearance = 2132017525;
        public static int MiniPlayerProgressBar = 2132017526;
        public static int NoDeviceText = 2132017527;
        public static int PDLDialogHeader = 2132017528;
        public static int PDLDialogMessage = 2132017529;
        public static int PermissionDialogTheme = 2132017530;
        public static int PlayerTimer = 2132017545;
        public static int PlaylistDialogTheme = 2132017546;
        public static int PrefsTheme = 2132017578;
        public static int PurchaseText = 2132017579;
        public static int RecentHeaderText = 2132017580;
        public static int RecentShowAllButton = 2132017581;
        public static int SearchButton = 2132017599;
        public static int SearchRecentHeader = 2132017600;
        public static int SettingsGuideline = 2132017601;
        public static int SettingsImageViewArrow = 2132017602;
        public static int SettingsItemTitle = 2132017603;
        public static int SettingsTextViewContent = 2132017604;
        public static int SettingsTextViewTitle = 2132017605;
        public static int SettingsViewBackground = 2132017606;
        public static int SkipStyle = 2132017669;
        public static int SnackbarStyle = 2132017670;
        public static int SpatialAudioSubwooferText = 2132017671;
        public static int SpatialAudioText = 2132017672;
        public static int SplashTheme = 2132017673;
        public static int SubtitleText = 2132017674;
        public static int SubtitleText_EqPresetLabel = 2132017675;
        public static int SubtitleText_PlayerFileInfo = 2132017676;
        public static int SubtitleText_QueueHeader = 2132017677;
        public static int SubtitleText_SingleLine = 2132017678;
        public static int SubtitleText_SingleLine_AlignTextStart = 2132017679;
        public static int SubtitleText_SingleLine_Detail = 2132017680;
        public static int SubtitleText_SingleLine_Detail_AlignTextStart = 2132017681;
        public static int SubtitleText_SingleLine_Detail_Collapsed = 2132017682;
        public static int SubtitleText_SingleLine_Marquee = 2132017683;
        public static int SubtitleText_SingleLine_Recent = 2132017684;
        public static int TW2UCButtonControlsItems = 2132017685;
        /**
         * Theme_EqDialog jumps to 2132018047 after TW2UCButtonControlsItems at 2132017685. In
         * character order uppercase W sorts before lowercase e, so these two share a prefix but
         * not a range.
         */
        public static int Theme_EqDialog = 2132018047;
        public static int TitleText = 2132018048;
        public static int TitleText_BottomSheetMenuItemText = 2132018049;
        public static int TitleText_EqDetail = 2132018050;
        public static int TitleText_SingleLine = 2132018051;
        public static int TitleText_SingleLine_AlignTextStart = 2132018052;
        public static int TitleText_SingleLine_Detail = 2132018053;
        public static int TitleText_SingleLine_Detail_AlignTextStart = 2132018054;
        public static int TitleText_SingleLine_Detail_Collapsed = 2132018055;
        public static int TitleText_SingleLine_Marquee = 2132018056;
        public static int TitleText_SingleLine_Marquee_Player = 2132018057;
        public static int TitleText_SingleLine_Recent = 2132018058;
        public static int ToolbarTitle = 2132018061;
        public static int WelcomeText = 2132018062;
        /**
         * The highest style value, 2132018063. The xml group is the only band above it.
         */
        public static int WelcomeTheme = 2132018063;

        private style() {
        }
    }

    /**
     * The one group whose fields depend on each other. Each int array lists values taken from the
     * attr group in rising order, and each plain int named ArrayName_attrName is the index of that
     * attr's value within ArrayName. Reordering an array without updating its index fields, or the
     * reverse, makes lookups read the wrong slot. Unlike the other groups, values here repeat: the
     * arrays copy attr values and the indexes start at 0 in each array.
     */
    public static final class styleable {
        /**
         * Seven attr values in rising order, from intervalRadius (2130969210) to trackColor
         * (2130969918). The array field is public and not final, so any code can replace the array
         * or change an element. Every reader shares the same reference and sees the change.
         */
        public static int[] CustomSeekBarWithIntervals = {2130969210, 2130969211, 2130969426, 2130969603, 2130969862,
                2130969869, 2130969918};
        /**
         * Index 0 selects 2130969210 in CustomSeekBarWithIntervals, which is attr.intervalRadius.
         */
        public static int CustomSeekBarWithIntervals_intervalRadius = 0;
        /**
         * Index 1 selects 2130969211, attr.intervalThumbColor, one above intervalRadius.
         */
        public static int CustomSeekBarWithIntervals_intervalThumbColor = 1;
        /**
         * Index 2 selects 2130969426, the value of attr.max. Reading
         * CustomSeekBarWithIntervals[CustomSeekBarWithIntervals_max] therefore yields the same int
         * as attr.max.
         */
        public static int CustomSeekBarWithIntervals_max = 2;
        /**
         * Index 3 selects 2130969603, matching attr.progress.
         */
        public static int CustomSeekBarWithIntervals_progress = 3;
        /**
         * Index 4 selects 2130969862, matching attr.thumbColor. For example,
         * CustomSeekBarWithIntervals[4] equals attr.thumbColor.
         */
        public static int CustomSeekBarWithIntervals_thumbColor = 4;
        /**
         * Index 5 selects 2130969869, matching attr.thumbRadius.
         */
        public static int CustomSeekBarWithIntervals_thumbRadius = 5;
        /**
         * The last valid index, 6, because the array holds seven elements (0 through 6). Reading
         * it yields 2130969918, the value of attr.trackColor. An index of 7 would throw
         * ArrayIndexOutOfBoundsException.
         */
        public static int CustomSeekBarWithIntervals_trackColor = 6;
        /**
         * Two attr values, 2130969039 (eqViewGraphColor) and 2130969040 (eqViewIsPreviewMode),
         * kept in rising order so the index fields below can be 0 and 1.
         */
        public static int[] EqGraphView = {2130969039, 2130969040};
        public static int EqGraphView_eqViewGraphColor = 0;
        /**
         * Index 1 selects 2130969040, attr.eqViewIsPreviewMode, the second and last element.
         */
        public static int EqGraphView_eqViewIsPreviewMode = 1;
        /**
         * A one-element array holding 2130969200, which is attr.indicator and not id.indicator at
         * 2131362447.
         */
        public static int[] FwPreferenceIndicator = {2130969200};
        /**
         * Index 0 is the only valid index for the one-element FwPreferenceIndicator array.
         */
        public static int FwPreferenceIndicator_indicator = 0;
        /**
         * Two attr values, 2130969963 and 2130969964, matching attr.waveProgressDefaultColor and
         * attr.waveProgressProgressColor.
         */
        public static int[] WaveProgressView = {2130969963, 2130969964};
        public static int WaveProgressView_waveProgressDefaultColor = 0;
        /**
         * Index 1 selects 2130969964, attr.waveProgressProgressColor, the last element of
         * WaveProgressView.
         */
        public static int WaveProgressView_waveProgressProgressColor = 1;

        private styleable() {
        }
    }

    /**
     * The highest band in the file, 2132148224 to 2132148231. It has gaps:
     * allowed_media_browser_callers is 2132148224 and the next entry is 2132148227.
     */
    public static final class xml {
        public static int allowed_media_browser_callers = 2132148224;
        public static int device_settings_main = 2132148227;
        /**
         * Shares its name with string.device_settings_voice_prompt (2131951926). This xml value is
         * 2132148228.
         */
        public static int device_settings_voice_prompt = 2132148228;
        public static int earbud_voice_prompt_settings = 2132148229;
        /**
         * 2132148231 is the largest value of any field in this file. It is still below
         * Integer.MAX_VALUE (2147483647), so every field outside styleable, whose lowest value is
         * animator.bar1_anim at 2130837504, holds a positive int.
         */
        public static int searchable = 2132148231;

        private xml() {
        }
    }
}

/*
 * Holds fixed integer identifiers for UI resources, grouped into nested holder classes by kind:
 * animations, attributes, colors, dimensions, drawables, view ids, integers, layouts, strings,
 * styles, attribute sets and xml. Every nested class is final with a private constructor, so
 * nothing can be instantiated from outside and only the static fields matter. Most fields are
 * compile-time constants whose values are copied into any class that reads them. The attribute-set
 * class differs: it pairs int arrays with index fields whose numbers must match positions in those
 * arrays, and its static initializer fills them once when that class is first initialized.
 */
package com.daldario.cloud.ui;

/**
 * Carries no state and acts only as a namespace, so every value is reached by its full path, kind
 * then name, for example ResourceIds.color.white or ResourceIds.styleable.SendView_sendText.
 */
public final class ResourceIds {
    /**
     * Private and empty, so no instance can be made from outside; all members are static and
     * nothing here needs an object.
     */
    private ResourceIds(){}

    /**
     * Each field here is a static final int with a literal initializer, so Java inlines the number
     * into every class that reads it at compile time. If a value in this file changes, dependent
     * classes keep the old number until they are recompiled as well. The anim values run from
     * 2130771998 to 2130772018, a band that no other nested class overlaps.
     */
    public static final class anim {
        public static final int fade_in_app = 2130771998;
        public static final int items_insert = 2130772000;
        /**
         * Not the same entry as animator.progress_bar_indeterminate_rotation (2130837538); the two
         * names live in different nested classes and hold different numbers, so the class prefix
         * must be kept when referring to either.
         */
        public static final int progress_bar_indeterminate = 2130772014;
        public static final int scale_in = 2130772015;
        public static final int scale_out = 2130772016;
        public static final int trim_end_interpolator = 2130772017;
        public static final int trim_start_interpolator = 2130772018;

        private anim(){}
    }

    /**
     * Holds a single identifier, 2130837538. No other nested class uses a number in this band, so
     * a value here cannot collide with an anim, attr or other kind.
     */
    public static final class animator {
        public static final int progress_bar_indeterminate_rotation = 2130837538;

        private animator(){}
    }

    /**
     * Every attr value reappears as an entry inside one of the styleable arrays below, and the
     * matching styleable index points at it. For example attr.riv_oval is 2130969544, which sits
     * at position 9 of RoundedImageView, and RoundedImageView_riv_oval is 9. Changing a value here
     * without changing the same number in the array breaks that pairing, because the array would
     * no longer contain the attr value.
     */
    public static final class attr {
        public static final int alignment = 2130968622;
        public static final int chat_status_broken = 2130968748;
        public static final int chat_status_error = 2130968749;
        /**
         * The only attr value that appears in two styleable arrays: 2130968750 sits at position 4
         * of ChatTextView and at position 7 of StatusView. Each array therefore has its own index
         * for it, ChatTextView_chat_status_icon_style = 4 and StatusView_chat_status_icon_style =
         * 7, and the two are not interchangeable.
         */
        public static final int chat_status_icon_style = 2130968750;
        public static final int chat_status_ok = 2130968751;
        public static final int chat_status_pending = 2130968752;
        public static final int chat_status_sent = 2130968753;
        public static final int enable_status_icon = 2130968992;
        public static final int enable_status_text = 2130968993;
        public static final int enable_timestamp = 2130968994;
        public static final int keyboardDrawable = 2130969192;
        /**
         * The twelve riv_ values run consecutively from 2130969536 to 2130969547 and fill
         * positions 1 to 12 of the RoundedImageView array in the same order. Position 0 holds the
         * only other entry of that array.
         */
        public static final int riv_border_color = 2130969536;
        public static final int riv_border_width = 2130969537;
        public static final int riv_corner_radius = 2130969538;
        public static final int riv_corner_radius_bottom_left = 2130969539;
        public static final int riv_corner_radius_bottom_right = 2130969540;
        public static final int riv_corner_radius_top_left = 2130969541;
        public static final int riv_corner_radius_top_right = 2130969542;
        public static final int riv_mutate_background = 2130969543;
        public static final int riv_oval = 2130969544;
        public static final int riv_tile_mode = 2130969545;
        public static final int riv_tile_mode_x = 2130969546;
        public static final int riv_tile_mode_y = 2130969547;
        public static final int sendDrawable = 2130969566;
        public static final int sendText = 2130969567;
        /**
         * Distinct from string.send_cd (2131886757). This number is an attribute identifier that
         * appears in the SendView array at position 7, while the string entry names a text; the
         * two must not be swapped even though their names match.
         */
        public static final int send_cd = 2130969568;
        /**
         * The six timestamp_ values are consecutive, 2130969783 to 2130969788, and occupy
         * positions 6 to 11 of the ChatTextView array in declaration order. So
         * ChatTextView_timestamp_font is 6 and ChatTextView_timestamp_textSize is 11.
         */
        public static final int timestamp_font = 2130969783;
        public static final int timestamp_margin_left = 2130969784;
        public static final int timestamp_margin_top = 2130969785;
        public static final int timestamp_pattern = 2130969786;
        public static final int timestamp_textColor = 2130969787;
        public static final int timestamp_textSize = 2130969788;

        private attr(){}
    }

    /**
     * Fields are read only by name, so their declaration order has no effect. From colorAccentGray
     * onward the entries are out of numeric order, and colorAccentGray (2131099729) falls
     * numerically between colorAccent and colorPrimary. Several names also exist under drawable
     * with other numbers. For example color.outgoing_back is 2131100390 while
     * drawable.outgoing_back is 2131231144, so the kind prefix decides which entry is meant.
     */
    public static final class color {
        public static final int attachment_file_name_text = 2131099677;
        public static final int attachment_file_size_text = 2131099678;
        public static final int attachment_icon_background = 2131099679;
        public static final int attachment_layout_background = 2131099681;
        public static final int attachment_preview_layout_background = 2131099685;
        public static final int attachment_preview_progress_bar = 2131099686;
        public static final int attachment_preview_progress_bar_background = 2131099687;
        public static final int autocomplete_background = 2131099688;
        public static final int autocomplete_row = 2131099691;
        public static final int autocomplete_select = 2131099692;
        public static final int autocomplete_stroke = 2131099693;
        public static final int bubble_status_error = 2131099710;
        public static final int colorAccent = 2131099728;
        public static final int colorPrimary = 2131099738;
        public static final int colorSecondary = 2131099743;
        public static final int colorTextSecondary = 2131099747;
        public static final int colorTextSemiDark = 2131099748;
        public static final int dot_color = 2131099829;
        public static final int fb_idle_icon_back = 2131099832;
        public static final int fb_idle_text_back = 2131099833;
        public static final int fb_neg_text = 2131099834;
        public static final int fb_pos_text = 2131099835;
        public static final int form_field_available = 2131099839;
        public static final int form_field_background = 2131099840;
        public static final int form_field_hint = 2131099841;
        public static final int form_field_main_text = 2131099842;
        public static final int form_field_selector = 2131099843;
        public static final int form_field_sub_text = 2131099844;
        public static final int form_field_text = 2131099845;
        public static final int form_field_unavailable = 2131099846;
        public static final int form_rating_field_background = 2131099847;
        public static final int form_selection_dropdown_background = 2131099848;
        public static final int form_selection_dropdown_title_background = 2131099849;
        public static final int main_button_disabled = 2131100193;
        public static final int main_button_idle = 2131100194;
        public static final int main_button_pressed = 2131100195;
        public static final int main_button_text_selector = 2131100196;
        public static final int option_idle = 2131100385;
        public static final int option_pressed = 2131100386;
        public static final int outgoing_back = 2131100390;
        public static final int persistent_text_selector = 2131100392;
        public static final int snack_back = 2131100768;
        public static final int submit_view_idle = 2131100771;
        public static final int submit_view_pressed = 2131100772;
        public static final int user_input_background = 2131100782;
        public static final int user_input_divider = 2131100783;
        public static final int white = 2131100784;
        /**
         * Numeric order does not follow this list: the entries below fill gaps left in the range
         * above, as with autocomplete_hint (2131099689) and autocomplete_input (2131099690), which
         * sit between autocomplete_background and autocomplete_row.
         */
        public static final int colorAccentGray = 2131099729;
        public static final int incoming_text = 2131099855;
        public static final int send_text = 2131100767;
        public static final int system_message_back = 2131100779;
        public static final int attachment_icon_downloadable_color_filter = 2131099680;
        public static final int attachment_preview_error_frame = 2131099682;
        public static final int attachment_preview_icon_downloadable = 2131099683;
        public static final int attachment_preview_icon_retry = 2131099684;
        public static final int autocomplete_hint = 2131099689;
        public static final int autocomplete_input = 2131099690;
        public static final int incoming_back = 2131099854;
        public static final int outgoing_text = 2131100391;
        public static final int chat_back = 2131099727;
        public static final int colorPrimaryDark = 2131099739;
        public static final int colorTextLight = 2131099746;
        public static final int colorTextDark = 2131099745;

        private color(){}
    }

    /**
     * Each field holds an identifier in this file's scheme, not a measurement. For example
     * form_fields_gap is 2131165380, not a number of pixels. Declaration order and value order
     * differ: dot_width (2131165374) is listed before dot_height (2131165373). Nothing in this
     * class depends on that order.
     */
    public static final class dimen {
        public static final int dot_width = 2131165374;
        public static final int dot_height = 2131165373;
        public static final int form_option_item_padding = 2131165381;
        public static final int form_field_padding = 2131165379;
        public static final int form_fields_gap = 2131165380;
        public static final int text_margin = 2131165990;
        public static final int default_icon_padding = 2131165319;
        public static final int default_icon_padding_double = 2131165320;
        public static final int default_icon_margin_double = 2131165318;
        public static final int default_icon_margin = 2131165317;
        public static final int form_selection_cmp_padding = 2131165383;
        public static final int form_rating_stars_scale_factor = 2131165382;
        public static final int attachment_layout_padding_double = 2131165276;
        public static final int attachment_layout_padding = 2131165275;
        public static final int attachment_layout_margin = 2131165274;
        public static final int attachment_filesize_text_size = 2131165273;
        public static final int attachment_filename_text_size = 2131165272;
        public static final int attachment_filename_height = 2131165271;
        public static final int attachment_preview_progress_bar_size = 2131165277;
        public static final int attachment_progress_bar_size = 2131165278;
        public static final int typing_indicator_padding_top = 2131166008;
        /**
         * The five typing_indicator_ values are consecutive from 2131166004 to 2131166008 but are
         * declared in reverse, from padding_top down to dot_margin_horizontal. Deriving one from
         * another by adding an offset would depend on that numbering and is not supported by
         * anything in this class.
         */
        public static final int typing_indicator_padding_horizontal = 2131166007;
        public static final int typing_indicator_padding_bottom = 2131166006;
        public static final int typing_indicator_dot_margin_vertical = 2131166005;
        public static final int typing_indicator_dot_margin_horizontal = 2131166004;
        public static final int main_button_text = 2131165706;
        public static final int main_button_padding_small = 2131165703;
        public static final int main_button_padding_normal = 2131165702;
        public static final int main_button_side_padding_small = 2131165705;
        public static final int main_button_side_padding_normal = 2131165704;
        public static final int bubble_text_size = 2131165285;
        public static final int bubble_time_size = 2131165286;
        public static final int datestamp_text_size = 2131165315;
        public static final int system_message_text_size = 2131165988;
        public static final int text_default_size = 2131165989;

        private dimen(){}
    }

    /**
     * Drawable identifiers. About a dozen names coincide with color entries but carry different
     * numbers: attachment_icon_background, attachment_preview_progress_bar,
     * autocomplete_background, incoming_back, outgoing_back, user_input_background, and the
     * main_button_ and submit_view_ idle or pressed names. For example color.submit_view_idle is
     * 2131100771 and drawable.submit_view_idle is 2131231180. Passing one kind's number where the
     * other is expected picks an unrelated entry.
     */
    public static final class drawable {
        public static final int ic_play_circle_outline_black_24dp = 2131231040;
        public static final int file_attachment_icon_document = 2131230958;
        public static final int file_attachment_icon_audio = 2131230957;
        public static final int file_attachment_icon_video = 2131230964;
        public static final int file_attachment_icon_image = 2131230959;
        public static final int file_attachment_icon_other = 2131230960;
        public static final int file_attachment_icon_retry = 2131230963;
        public static final int file_attachment_icon_play_circle = 2131230962;
        public static final int file_attachment_icon_pdf = 2131230961;
        public static final int attachment_icon_background = 2131230851;
        public static final int attachment_progress_bar_indeterminate_vector = 2131230856;
        public static final int attachment_preview_progress_bar = 2131230852;
        public static final int attachment_progress_bar = 2131230853;
        public static final int attachment_progress_bar_indeterminate = 2131230855;
        public static final int attachment_progress_bar_background = 2131230854;
        public static final int mic_anim = 2131231091;
        /**
         * soundani_01 to soundani_03 are consecutive, 2131231175 to 2131231177, but are listed
         * from 03 down to 01. Each is its own entry, read by name like every other field.
         */
        public static final int soundani_03 = 2131231177;
        public static final int soundani_02 = 2131231176;
        public static final int soundani_01 = 2131231175;
        public static final int mic_icon = 2131231092;
        public static final int speaker_on = 2131231178;
        public static final int recording_white = 2131231157;
        public static final int recording = 2131231156;
        public static final int broken = 2131230870;
        public static final int placeholder = 2131231148;
        public static final int image_placeholder = 2131231049;
        public static final int send_error_2 = 2131231170;
        public static final int send_confirm = 2131231168;
        public static final int send_sent = 2131231173;
        public static final int send_error = 2131231169;
        public static final int incoming_text_back = 2131231052;
        public static final int outgoing_back = 2131231144;
        public static final int send_selected = 2131231171;
        public static final int user_input_background = 2131231188;
        /**
         * The main_button_ drawables are consecutive: disabled 2131231067, idle 2131231068,
         * pressed 2131231069 and selector 2131231070. They are declared in a different order and
         * share their names with color.main_button_disabled, idle and pressed, which are
         * 2131100193 to 2131100195.
         */
        public static final int main_button_pressed = 2131231069;
        public static final int main_button_idle = 2131231068;
        public static final int main_button_disabled = 2131231067;
        public static final int main_button_selector = 2131231070;
        public static final int submit_view_pressed = 2131231181;
        public static final int submit_view_idle = 2131231180;
        public static final int c_item_back = 2131230884;
        public static final int c_item_option_back = 2131230885;
        public static final int ic_thumb_up_black_24dp = 2131231046;
        public static final int ic_thumb_down_black_24dp = 2131231045;
        public static final int attachment_background_no_preview = 2131230847;
        public static final int archive_ico = 2131230842;
        public static final int incoming_back = 2131231050;
        public static final int send_selector = 2131231172;
        public static final int submit_view_selector = 2131231182;
        public static final int form_bg = 2131230965;
        public static final int default_ico = 2131230943;
        public static final int edit_text_border = 2131230949;
        public static final int layout_elevated_background = 2131231055;
        public static final int feedback_negative_selected_icon = 2131230954;
        public static final int feedback_negative_icon = 2131230953;
        public static final int feedback_positive_selected_icon = 2131230956;
        public static final int feedback_positive_icon = 2131230955;
        public static final int scrolldown_icon = 2131231162;
        public static final int gradient_shade = 2131230969;
        public static final int gradient_shade_rev = 2131230970;
        public static final int gradient_fade = 2131230968;
        public static final int keyboard = 2131231054;
        public static final int persistent_divider = 2131231146;
        public static final int persistent_back_selector = 2131231145;
        public static final int incoming_persistent_back = 2131231051;
        public static final int conversation_resume_rectangle = 2131230942;
        public static final int chat_channel = 2131230887;
        public static final int call_channel = 2131230886;
        public static final int circle_shape = 2131230889;
        public static final int email_channel = 2131230951;
        public static final int typing_drawable = 2131231187;
        public static final int attachment_background_wo_text_incoming = 2131230849;
        public static final int attachment_background_with_text = 2131230848;
        public static final int attachment_background_wo_text_outgoing = 2131230850;
        public static final int bubble_incoming = 2131230880;
        public static final int bubble_outgoing = 2131230882;
        public static final int youtube_play = 2131231191;
        public static final int system_back = 2131231183;
        public static final int agent = 2131230839;
        public static final int send = 2131231163;
        public static final int user_input_background_2 = 2131231189;
        public static final int baseline_attachment_black_24 = 2131230865;
        public static final int attach_2 = 2131230844;
        public static final int attach_selector = 2131230846;
        public static final int attach = 2131230843;
        public static final int attach_selected = 2131230845;
        public static final int baseline_close_black_18 = 2131230866;
        /**
         * The four send_2_ entries are consecutive, 2131231164 to 2131231167, and are separate
         * from send (2131231163) and from string.send (2131886756), which is a text identifier in
         * another class.
         */
        public static final int send_2_disabled = 2131231164;
        public static final int send_2_enabled = 2131231165;
        public static final int send_2_pressed = 2131231166;
        public static final int send_2_selector = 2131231167;
        public static final int picture_ico = 2131231147;
        public static final int excel_ico = 2131230952;
        public static final int email = 2131230950;
        public static final int bkg_bots = 2131230868;
        public static final int bot_avatar = 2131230869;
        public static final int bg = 2131230867;
        public static final int clock = 2131230890;
        public static final int attachment_root_background_with_text = 2131230857;
        public static final int mr_chatbot = 2131231093;
        public static final int speech_mic_selector = 2131231179;
        public static final int autocomplete_rounded_top = 2131230861;
        public static final int autocomplete_rounded_bottom = 2131230860;
        public static final int autocomplete_background = 2131230859;
        public static final int autocomplete_back = 2131230858;
        public static final int autocomplete_selector = 2131230862;
        public static final int bubble_incoming_2 = 2131230881;

        private drawable(){}
    }

    /**
     * View identifiers, all within 2131296257 to 2131297469. Because Java keeps type names and
     * field names apart, this class can also declare a field named id; that field is written in
     * full as ResourceIds.id.id.
     */
    public static final class id {
        public static final int auto_row = 2131296414;
        public static final int input_view = 2131296830;
        public static final int user_input_container2 = 2131297351;
        public static final int input_views = 2131296831;
        public static final int input_send_view = 2131296828;
        public static final int upload_view = 2131297347;
        public static final int input_upload_view = 2131296829;
        public static final int selection_field = 2131297216;
        public static final int date_separator = 2131296616;
        public static final int chat_text = 2131296536;
        public static final int text_input_field = 2131297313;
        public static final int rating_field = 2131297161;
        public static final int previewImageView = 2131297151;
        public static final int c_item_inner_options_text = 2131296454;
        public static final int divider_right = 2131296640;
        public static final int divider_left = 2131296639;
        /**
         * Five distinct identifiers. The unsuffixed persistent_option_button is the lowest
         * (2131297120) and persistent_option_button4 the highest (2131297124), so each numeric
         * suffix matches the value offset even though button2 is declared before button1.
         */
        public static final int persistent_option_button = 2131297120;
        public static final int persistent_option_button2 = 2131297122;
        public static final int persistent_option_button1 = 2131297121;
        public static final int persistent_option_button3 = 2131297123;
        public static final int persistent_option_button4 = 2131297124;
        public static final int form_submit_button = 2131296704;
        public static final int linearLayout3 = 2131296852;
        public static final int form_title = 2131296705;
        public static final int selectionErrorTextView = 2131297215;
        public static final int bc_form_selection_label = 2131296433;
        public static final int bc_form_rating = 2131296430;
        public static final int bc_form_rating_title = 2131296431;
        public static final int bc_form_select_spinner = 2131296432;
        public static final int bc_form_text_layout = 2131296435;
        public static final int bc_form_text_field = 2131296434;
        public static final int bc_form_additional_heading = 2131296429;
        public static final int additional_heading = 2131296389;
        public static final int agent_message = 2131296392;
        public static final int agent_time = 2131296393;
        public static final int barrier_icon_bottom = 2131296425;
        public static final int barrier_icon_start = 2131296427;
        public static final int barrier_icon_end = 2131296426;
        public static final int ce_bubble_icon = 2131296472;
        public static final int barrier_bubble_bottom = 2131296424;
        public static final int ce_bubble_inner_options = 2131296473;
        public static final int ce_bubble_status = 2131296477;
        public static final int ce_bubble_timestamp = 2131296479;
        public static final int ce_bubble_back = 2131296463;
        public static final int ce_ex_bubble_inner_options = 2131296484;
        public static final int ce_bubble_text_stub = 2131296478;
        public static final int ce_bubble_readmore_container = 2131296475;
        public static final int ce_bubble_readmore_text = 2131296476;
        public static final int ce_bubble_extra_stub = 2131296471;
        public static final int ce_bubble_details_stub = 2131296470;
        public static final int ce_bubble_content_chat_text = 2131296465;
        public static final int ce_bubble_content_icon = 2131296466;
        public static final int ce_bubble_content_text = 2131296467;
        public static final int ce_bubble_content_text_view = 2131296468;
        public static final int ce_bubble_details_container = 2131296469;
        public static final int ce_ex_bubble_readmore_text = 2131296485;
        public static final int ce_bubble_bottom_statusbar = 2131296464;
        public static final int ce_ex_bubble_container2 = 2131296481;
        public static final int ce_ex_bubble_container = 2131296480;
        public static final int ce_bubble_internal_options = 2131296474;
        public static final int ce_ex_bubble_content_icon = 2131296482;
        public static final int ce_ex_bubble_content_text = 2131296483;
        public static final int custom_button = 2131296602;
        public static final int contentView = 2131296578;
        public static final int custom_snack_msg = 2131296604;
        public static final int back_image = 2131296416;
        public static final int pending_status_icon = 2131297117;
        public static final int delivered_status_icon = 2131296621;
        public static final int sent_status_icon = 2131297220;
        public static final int in_progress = 2131296823;
        public static final int progress = 2131297153;
        public static final int email_label = 2131296663;
        public static final int email_edit = 2131296662;
        public static final int cancel_btn = 2131296458;
        public static final int floating_cmp = 2131296700;
        public static final int progress_spinner = 2131297158;
        public static final int webContentView = 2131297468;
        public static final int conversation_container = 2131296583;
        public static final int list = 2131296853;
        public static final int fragment_conversation_background = 2131296707;
        public static final int fragment_conversation_input_view = 2131296708;
        public static final int webLoadingView = 2131297469;
        public static final int system_message = 2131297286;
        /**
         * dot1 to dot3 are consecutive, 2131296641 to 2131296643, and follow the declaration order
         * here, unlike many other groups in this file.
         */
        public static final int dot1 = 2131296641;
        public static final int dot2 = 2131296642;
        public static final int dot3 = 2131296643;
        public static final int file_extension = 2131296683;
        public static final int icon = 2131296811;
        public static final int file_name = 2131296684;
        public static final int file_size = 2131296685;
        public static final int repeat = 2131297166;
        public static final int form_fields_container = 2131296702;
        public static final int form_fields_scrollview = 2131296703;
        public static final int chatRecyclerView = 2131296526;
        public static final int chat_element_bubble_view = 2131296530;
        public static final int chat_element_options_view = 2131296533;
        public static final int chat_element_inline_options_view = 2131296532;
        public static final int scrollDownFb = 2131297183;
        public static final int chat_element_extended_bubble_view = 2131296531;
        public static final int statusbar_timestamp = 2131297279;
        public static final int statusbar_status = 2131297278;
        public static final int viewholder_local_bubble_message_textview = 2131297464;
        public static final int viewholder_local_bubble_container = 2131297463;
        public static final int ok_btn = 2131297000;
        public static final int option_button = 2131297008;
        public static final int optionAvailableLabel = 2131297006;
        public static final int optionName = 2131297007;
        public static final int user_input_send_view = 2131297353;
        public static final int user_input_custom_container = 2131297352;
        public static final int user_message = 2131297354;
        public static final int user_time = 2131297355;
        public static final int progressBar = 2131297154;
        public static final int prechat_text = 2131297149;
        public static final int attachment_root = 2131296409;
        public static final int error_status_icon = 2131296672;
        public static final int timestamp = 2131297323;
        public static final int timestamp_status = 2131297324;
        public static final int viewholder_remote_bubble_options_recycler = 2131297465;
        public static final int mirror = 2131296945;
        public static final int send_button = 2131297218;
        public static final int content = 2131296576;
        public static final int agent_typing_indicator_view = 2131296394;
        public static final int completion_input = 2131296570;
        public static final int send_view_container = 2131297219;
        public static final int channelItemLayout = 2131296524;
        public static final int channelIcon = 2131296523;
        public static final int channelName = 2131296525;
        public static final int AlignLTR = 2131296257;
        public static final int AlignRTL = 2131296258;
        /**
         * Declared inside the class of the same name, so it is reached as ResourceIds.id.id;
         * within this class a bare id refers to this field.
         */
        public static final int id = 2131296814;
        public static final int clamp = 2131296541;
        public static final int custom_views = 2131296605;

        private id(){}
    }

    /**
     * These three fields name integer entries by identifier; autocomplete_input_text_size is
     * 2131361795, not a text size, so the actual number has to be looked up through that
     * identifier.
     */
    public static final class integer {
        public static final int form_main_text_style = 2131361801;
        public static final int form_sub_text_style = 2131361802;
        public static final int autocomplete_input_text_size = 2131361795;

        private integer(){}
    }

    /**
     * Layout identifiers, in the band 2131492924 to 2131493128. A layout identifier and a view id
     * with a similar name are different numbers from different kinds, for example
     * layout.system_message_view (2131493114) and id.system_message (2131297286).
     */
    public static final class layout {
        public static final int bot_complete_view = 2131492934;
        public static final int chat_text_view = 2131492946;
        public static final int marquee_text = 2131493020;
        public static final int statusbar_view = 2131493112;
        public static final int send_view = 2131493108;
        public static final int system_message_view = 2131493114;
        public static final int file_attachment = 2131492984;
        public static final int agent_typing_indicator = 2131492924;
        public static final int scroll_button = 2131493104;
        public static final int unified_bubble_chat_text = 2131493119;
        public static final int unified_bubble_content_view_incoming = 2131493121;
        public static final int preview_attachment = 2131493099;
        public static final int bubble_content_view = 2131492937;
        public static final int form_header_cmp = 2131492985;
        public static final int form_opt_cmp = 2131492986;
        public static final int form_rating_cmp = 2131492987;
        public static final int form_select_cmp = 2131492988;
        public static final int form_text_cmp = 2131492989;
        public static final int unified_bubble_extra = 2131493124;
        public static final int unified_bubble_text = 2131493125;
        public static final int unified_bubble_details = 2131493123;
        public static final int unified_bubble_content_view = 2131493120;
        public static final int unified_bubble_bottom_statusbar = 2131493118;
        public static final int unified_bubble_content_view_outgoing = 2131493122;
        public static final int autocomplete_row = 2131492930;
        public static final int chat_autocomplete_view = 2131492944;
        public static final int autocomplete_view = 2131492931;
        public static final int custom_view = 2131492962;
        public static final int progress_item_viewholder = 2131493100;
        public static final int internal_options_container = 2131493003;
        public static final int autocomplete_dropdown = 2131492929;
        public static final int fragment_web_content = 2131492997;
        public static final int remote_options_recycler = 2131493103;
        public static final int incoming_quick_options = 2131493002;
        public static final int fragment_prechat = 2131492996;
        public static final int bubble_local_viewholder = 2131492938;
        public static final int viewholder_persistent_option = 2131493128;
        public static final int channel_item = 2131492943;
        public static final int fragment_nrconversation = 2131492995;
        public static final int fragment_item = 2131492993;
        public static final int progress_spinner_view = 2131493101;
        public static final int queue_strip_text = 2131493102;
        public static final int fragment_item_list = 2131492994;
        public static final int chat_header_view = 2131492945;
        public static final int user_input_view_holder = 2131493126;
        public static final int divided_system_message_view = 2131492978;
        public static final int bold_form = 2131492933;
        public static final int c_item_inner_option_view = 2131492939;
        public static final int user_input_viewholder_custom = 2131493127;
        public static final int email_fragment = 2131492982;
        public static final int extended_bubble_content_view = 2131492983;

        private layout(){}
    }

    /**
     * Text identifiers, in the band 2131886080 to 2131886861. Names shared with other kinds hold
     * other numbers: string.send is 2131886756 while drawable.send is 2131231163.
     */
    public static final class string {
        public static final int queue_wait_cancel = 2131886740;
        public static final int chat_disconnection_error = 2131886246;
        public static final int open_email_transcript_form_cd = 2131886684;
        public static final int email_hint = 2131886327;
        public static final int cancel = 2131886226;
        public static final int live_chat_waiting = 2131886514;
        public static final int live_chat_accepted = 2131886512;
        public static final int live_chat_error = 2131886513;
        public static final int file_uploads_end = 2131886404;
        public static final int read_more = 2131886749;
        public static final int queue_position_display = 2131886739;
        public static final int hello_blank_fragment = 2131886461;
        public static final int close_email_form_cd = 2131886253;
        public static final int app_name = 2131886202;
        public static final int notify_preparing = 2131886681;
        public static final int notify_recording = 2131886682;
        public static final int FileChooserError = 2131886080;
        public static final int your_query = 2131886861;
        public static final int chat_ended_by_operator = 2131886247;
        public static final int chat_ended_by_user = 2131886248;
        public static final int prechat_start = 2131886726;
        public static final int ok = 2131886683;
        public static final int queue_position = 2131886738;
        public static final int end_chat = 2131886328;
        public static final int end_chat_cd = 2131886329;
        public static final int async_chat_ended = 2131886205;
        public static final int async_chat_start = 2131886207;
        public static final int async_chat_reconnect = 2131886206;
        public static final int async_chat_unavailable = 2131886208;
        public static final int article_screen_close = 2131886204;
        public static final int response_error = 2131886751;
        public static final int chat_start_error = 2131886250;
        public static final int failed_welcome_article_retrieval = 2131886402;
        public static final int chat_canceled_by_user = 2131886245;
        public static final int avatar_cd = 2131886209;
        public static final int broken_element_status = 2131886218;
        public static final int chat_scroller_cd = 2131886249;
        public static final int upload_failure_general = 2131886801;
        public static final int upload_failure_size_exceeds_limit = 2131886802;
        public static final int upload_failure = 2131886800;
        public static final int upload_description = 2131886799;
        public static final int file_upload_title = 2131886403;
        public static final int send_cd = 2131886757;
        public static final int send = 2131886756;
        public static final int file_uploads_summary = 2131886407;
        public static final int file_uploads_start = 2131886406;
        public static final int file_uploads_failed = 2131886405;
        public static final int agent_typing_cd = 2131886151;
        public static final int type_message_here = 2131886797;
        public static final int form_selection_empty_option = 2131886410;
        /**
         * The datestamp_ values ascend in alphabetical order of the suffix, not in calendar order:
         * friday 2131886304, monday 2131886305, saturday 2131886306 and on to yesterday
         * 2131886312. Adding an offset to reach the next day therefore gives the wrong entry;
         * monday plus one is 2131886306, which is saturday.
         */
        public static final int datestamp_yesterday = 2131886312;
        public static final int datestamp_saturday = 2131886306;
        public static final int datestamp_sunday = 2131886307;
        public static final int datestamp_monday = 2131886305;
        public static final int datestamp_tuesday = 2131886310;
        public static final int datestamp_wednesday = 2131886311;
        public static final int datestamp_thursday = 2131886308;
        public static final int datestamp_friday = 2131886304;
        public static final int datestamp_today = 2131886309;
        public static final int history_element_recovery_error = 2131886467;
        public static final int language_not_available = 2131886502;
        public static final int log_parser_prefix = 2131886516;

        private string(){}
    }

    /**
     * Style identifiers fall in two runs, 2131951620 to 2131952011 and 2131952798 to 2131952819.
     * style.system_message (2131952819) and id.system_message (2131297286) share a name but belong
     * to different kinds.
     */
    public static final class style {
        public static final int main_button = 2131952813;
        public static final int main_button_small = 2131952814;
        public static final int form_edit_field = 2131952811;
        public static final int MatchSpinnerTheme = 2131951945;
        public static final int MatchSpinnerStyle = 2131951944;
        public static final int persistent_option = 2131952815;
        public static final int system_message = 2131952819;
        public static final int incoming_chat_status_icon_style = 2131952812;
        public static final int AlertDialogTheme = 2131951620;
        public static final int chat_textview_status_icon_style = 2131952799;
        public static final int scrollFloatingButton = 2131952816;
        public static final int DialogAnimation = 2131951915;
        public static final int CustomedAutocompleteTextView = 2131951913;
        public static final int FormHintTextAppearance = 2131951932;
        public static final int FormHintTextAppearance_small = 2131951933;
        public static final int RatingBar = 2131952010;
        public static final int RatingBarStyle = 2131952011;
        public static final int article_title = 2131952798;
        public static final int sendView_basic_style = 2131952817;
        public static final int submit_view = 2131952818;

        private style(){}
    }

    /**
     * Each int[] lists attribute identifiers in ascending numeric order, and each Name_suffix
     * field is a position inside the Name array. For example SendView_sendText = 6 selects entry 6
     * of SendView, which is 2130969567, equal to attr.sendText. Android's obtainStyledAttributes
     * returns a TypedArray ordered like the array passed in, so these positions read values in
     * that order. Inserting an entry means renumbering every index after the insertion point, and
     * keeping the ascending order shown.
     */
    public static final class styleable {
        /**
         * The only ChatTextView index with an initializer, so it is a compile-time constant, while
         * the other ChatTextView indices are blank finals set in the static block. Those others
         * are not constant expressions, so they cannot be switch case labels, and reading them
         * triggers this class's initialization. Position 3 holds 16843087, the same number
         * ContentTextView and SendView keep at position 2, where their _android_text indices also
         * point.
         */
        public static final int ChatTextView_android_text = 3;
        /**
         * Each blank final from here to ChatTextView_timestamp_textSize must be assigned exactly
         * once in the static block below. Leaving one unassigned or assigning it twice is a
         * compile error.
         */
        public static final int ChatTextView_android_textColor;
        public static final int ChatTextView_android_textSize;
        public static final int ChatTextView_android_typeface;
        public static final int ChatTextView_chat_status_icon_style;
        public static final int ChatTextView_enable_timestamp;
        public static final int ChatTextView_timestamp_font;
        public static final int ChatTextView_timestamp_margin_left;
        public static final int ChatTextView_timestamp_margin_top;
        public static final int ChatTextView_timestamp_pattern;
        public static final int ChatTextView_timestamp_textColor;
        public static final int ChatTextView_timestamp_textSize;
        /**
         * Twelve entries, positions 0 to 11. The four low numbers come first, so the android_
         * indices are 0 to 3, and the attr-backed indices run from 4 to 11.
         */
        public static final int[] ChatTextView;
        /**
         * Constant indices for a three-entry array: textSize 0, textColor 1, text 2. The same
         * three numbers sit at ChatTextView positions 0, 2 and 3, so one attribute has a different
         * index in each array. For example 16842904 is at 1 here but at 2 in ChatTextView.
         */
        public static final int ContentTextView_android_text = 2;
        public static final int ContentTextView_android_textColor = 1;
        public static final int ContentTextView_android_textSize = 0;
        public static final int[] ContentTextView;
        /**
         * Thirteen entries, positions 0 to 12. Only android_scaleType, at 0, uses a number outside
         * the attr band; positions 1 to 12 follow the riv_ attr values in order.
         */
        public static final int RoundedImageView_android_scaleType = 0;
        public static final int RoundedImageView_riv_border_color = 1;
        public static final int RoundedImageView_riv_border_width = 2;
        public static final int RoundedImageView_riv_corner_radius = 3;
        public static final int RoundedImageView_riv_corner_radius_bottom_left = 4;
        public static final int RoundedImageView_riv_corner_radius_bottom_right = 5;
        public static final int RoundedImageView_riv_corner_radius_top_left = 6;
        public static final int RoundedImageView_riv_corner_radius_top_right = 7;
        public static final int RoundedImageView_riv_mutate_background = 8;
        public static final int RoundedImageView_riv_oval = 9;
        public static final int RoundedImageView_riv_tile_mode = 10;
        public static final int RoundedImageView_riv_tile_mode_x = 11;
        public static final int RoundedImageView_riv_tile_mode_y = 12;
        public static final int[] RoundedImageView;
        /**
         * Eight entries, positions 0 to 7. The four android_ indices 0 to 3 cover the low numbers,
         * and keyboardDrawable, sendDrawable, sendText and send_cd take 4 to 7 in ascending attr
         * order.
         */
        public static final int SendView_android_hint = 3;
        public static final int SendView_android_text = 2;
        public static final int SendView_android_textColor = 1;
        public static final int SendView_android_textSize = 0;
        public static final int SendView_keyboardDrawable = 4;
        public static final int SendView_sendDrawable = 5;
        public static final int SendView_sendText = 6;
        public static final int SendView_send_cd = 7;
        public static final int[] SendView;
        /**
         * The index fields are declared alphabetically, so alignment (4) comes before
         * android_typeface (0), and declaration order is not position order. Position 0 holds
         * 16842902, the number ChatTextView keeps at position 1 under
         * ChatTextView_android_typeface, again showing that each array has its own numbering.
         */
        public static final int StatusView_alignment = 4;
        public static final int StatusView_android_layout_height = 2;
        public static final int StatusView_android_layout_margin = 3;
        public static final int StatusView_android_layout_width = 1;
        public static final int StatusView_android_typeface = 0;
        public static final int StatusView_chat_status_broken = 5;
        public static final int StatusView_chat_status_error = 6;
        public static final int StatusView_chat_status_icon_style = 7;
        public static final int StatusView_chat_status_ok = 8;
        public static final int StatusView_chat_status_pending = 9;
        public static final int StatusView_chat_status_sent = 10;
        public static final int StatusView_enable_status_icon = 11;
        public static final int StatusView_enable_status_text = 12;
        public static final int[] StatusView;

        static {
            // The values of the eleven index assignments that follow are positions in this array.
            // For example ChatTextView_enable_timestamp = 5 selects 2130968994, equal to
            // attr.enable_timestamp, and ChatTextView_android_textSize = 0 selects 16842901.
            int[] chatTextViewAttrs = new int[]{16842901, 16842902, 16842904, 16843087, 2130968750, 2130968994, 2130969783, 2130969784, 2130969785, 2130969786, 2130969787, 2130969788};
            ChatTextView = chatTextViewAttrs;
            ChatTextView_android_textColor = 2;
            ChatTextView_android_textSize = 0;
            ChatTextView_android_typeface = 1;
            ChatTextView_chat_status_icon_style = 4;
            ChatTextView_enable_timestamp = 5;
            ChatTextView_timestamp_font = 6;
            ChatTextView_timestamp_margin_left = 7;
            ChatTextView_timestamp_margin_top = 8;
            ChatTextView_timestamp_pattern = 9;
            ChatTextView_timestamp_textColor = 10;
            ChatTextView_timestamp_textSize = 11;
            // The local attrs is reused for three arrays. Each new int[] creates a separate array,
            // so pointing attrs at the next one leaves the arrays already stored in
            // ContentTextView and RoundedImageView unchanged.
            int[] attrs = new int[]{16842901, 16842904, 16843087};
            ContentTextView = attrs;
            attrs = new int[]{16843037, 2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969545, 2130969546, 2130969547};
            RoundedImageView = attrs;
            attrs = new int[]{16842901, 16842904, 16843087, 16843088, 2130969192, 2130969566, 2130969567, 2130969568};
            SendView = attrs;
            // Thirteen entries matching StatusView indices 0 to 12. For example
            // StatusView_enable_status_text = 12 selects the last entry, 2130968993, equal to
            // attr.enable_status_text.
            int[] statusViewAttrs = new int[]{16842902, 16842996, 16842997, 16842998, 2130968622, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968992, 2130968993};
            StatusView = statusViewAttrs;
        }

        /**
         * Blocks instantiation only. The static block still runs on first access to a non-constant
         * member, and no object is needed to use any field here.
         */
        private styleable(){}
    }

    /**
     * A single xml identifier, 2132082688. It is the highest value in this file and lies outside
     * every other kind's band.
     */
    public static final class xml {
        public static final int provider_paths = 2132082688;

        private xml(){}
    }
}

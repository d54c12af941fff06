/*
 * Holds public static final int constants keyed by name, with values that rise strictly in
 * declaration order but leave gaps. Constants initialized at declaration are constant variables,
 * copied into other classes when those are compiled and usable as switch case labels. The
 * bt_card_form_ fields and the two bt_expiration grid fields are blank finals set in the static
 * block, so reading them runs this class's initialization first, and callers always see the
 * current value. That same property keeps them out of case labels.
 */
package d.a.a;

public final class h_2 {

    /**
     * Lowest value, 2131230720; ALT and CTRL are three apart, so the gaps start at the beginning
     * of the table.
     */
    public static final int ALT = 2131230720;

    public static final int CTRL = 2131230723;

    public static final int FUNCTION = 2131230724;

    public static final int META = 2131230726;

    public static final int SHIFT = 2131230727;

    public static final int SYM = 2131230728;

    /**
     * Jumps from SYM at 2131230728 to 2131230765, the widest gap in the table.
     */
    public static final int action0 = 2131230765;

    public static final int action_bar = 2131230768;

    public static final int action_bar_activity_content = 2131230769;

    public static final int action_bar_container = 2131230770;

    public static final int action_bar_root = 2131230771;

    public static final int action_bar_spinner = 2131230772;

    public static final int action_bar_subtitle = 2131230773;

    public static final int action_bar_title = 2131230774;

    public static final int action_container = 2131230775;

    public static final int action_context_bar = 2131230776;

    public static final int action_divider = 2131230777;

    public static final int action_image = 2131230778;

    public static final int action_menu_divider = 2131230779;

    public static final int action_menu_presenter = 2131230780;

    public static final int action_mode_bar = 2131230781;

    public static final int action_mode_bar_stub = 2131230782;

    public static final int action_mode_close_button = 2131230783;

    public static final int action_text = 2131230784;

    public static final int actions = 2131230785;

    public static final int activity_chooser_view_content = 2131230786;

    public static final int add = 2131230787;

    public static final int alertTitle = 2131230790;

    public static final int all = 2131230791;

    public static final int always = 2131230792;

    public static final int async = 2131230793;

    public static final int auto = 2131230794;

    public static final int beginning = 2131230796;

    public static final int blocking = 2131230797;

    public static final int bottom = 2131230798;

    /**
     * First of the blank finals, assigned 2131230799 in the static block, just after bottom at
     * 2131230798. Because it is not a constant variable, case h_2.bt_card_form_card_number inside
     * a switch fails to compile.
     */
    public static final int bt_card_form_card_number;

    public static final int bt_card_form_card_number_icon;

    public static final int bt_card_form_country_code;

    public static final int bt_card_form_cvv;

    public static final int bt_card_form_expiration;

    public static final int bt_card_form_mobile_number;

    public static final int bt_card_form_mobile_number_explanation;

    public static final int bt_card_form_mobile_number_icon;

    public static final int bt_card_form_postal_code;

    public static final int bt_card_form_postal_code_icon;

    /**
     * Initialized in place at 2131230809 while its neighbours are blank finals. It sits between
     * bt_card_form_postal_code_icon (2131230808) and bt_expiration_month_grid_view (2131230810),
     * and unlike them it is copied into callers when they are compiled.
     */
    public static final int bt_expiration_date_sheet = 2131230809;

    /**
     * Blank final again; with bt_expiration_year_grid_view it takes 2131230810 and 2131230811,
     * just below buttonPanel at 2131230812.
     */
    public static final int bt_expiration_month_grid_view;

    public static final int bt_expiration_year_grid_view;

    public static final int buttonPanel = 2131230812;

    public static final int cancel_action = 2131230814;

    public static final int center = 2131230817;

    public static final int center_horizontal = 2131230818;

    public static final int center_vertical = 2131230819;

    public static final int checkbox = 2131230821;

    public static final int chronometer = 2131230825;

    public static final int clip_horizontal = 2131230827;

    public static final int clip_vertical = 2131230828;

    public static final int collapseActionView = 2131230829;

    public static final int container = 2131230831;

    public static final int contentPanel = 2131230833;

    public static final int coordinator = 2131230834;

    public static final int custom = 2131230835;

    public static final int customPanel = 2131230836;

    public static final int decor_content_parent = 2131230840;

    public static final int default_activity_button = 2131230841;

    public static final int design_bottom_sheet = 2131230842;

    public static final int design_menu_item_action_area = 2131230843;

    public static final int design_menu_item_action_area_stub = 2131230844;

    public static final int design_menu_item_text = 2131230845;

    public static final int design_navigation_view = 2131230846;

    public static final int disableHome = 2131230850;

    public static final int edit_query = 2131230852;

    public static final int end = 2131230853;

    public static final int end_padder = 2131230854;

    public static final int enterAlways = 2131230855;

    public static final int enterAlwaysCollapsed = 2131230856;

    public static final int exitUntilCollapsed = 2131230857;

    public static final int expand_activities_button = 2131230858;

    public static final int expanded_menu = 2131230859;

    public static final int fill = 2131230861;

    public static final int fill_horizontal = 2131230862;

    public static final int fill_vertical = 2131230863;

    public static final int fixed = 2131230867;

    public static final int forever = 2131230868;

    public static final int ghost_view = 2131230869;

    public static final int home = 2131230875;

    public static final int homeAsUp = 2131230876;

    public static final int icon = 2131230877;

    public static final int icon_group = 2131230878;

    public static final int ifRoom = 2131230880;

    public static final int image = 2131230881;

    public static final int info = 2131230882;

    public static final int italic = 2131230884;

    public static final int item_touch_helper_previous_elevation = 2131230885;

    public static final int largeLabel = 2131230887;

    public static final int left = 2131230888;

    public static final int line1 = 2131230890;

    public static final int line3 = 2131230891;

    public static final int listMode = 2131230892;

    public static final int list_item = 2131230893;

    public static final int masked = 2131230894;

    public static final int media_actions = 2131230895;

    public static final int message = 2131230896;

    public static final int middle = 2131230897;

    public static final int mini = 2131230898;

    /**
     * Jumps from mini at 2131230898 to 2131230925, the second-widest gap here.
     */
    public static final int multiply = 2131230925;

    public static final int navigation_header_container = 2131230928;

    public static final int never = 2131230929;

    public static final int none = 2131230931;

    public static final int normal = 2131230932;

    public static final int notification_background = 2131230933;

    public static final int notification_main_column = 2131230934;

    public static final int notification_main_column_container = 2131230935;

    public static final int parallax = 2131230940;

    public static final int parentPanel = 2131230942;

    public static final int parent_matrix = 2131230943;

    public static final int pin = 2131230947;

    public static final int progress_circular = 2131230948;

    public static final int progress_horizontal = 2131230949;

    public static final int radio = 2131230950;

    public static final int right = 2131230951;

    public static final int right_icon = 2131230952;

    public static final int right_side = 2131230953;

    public static final int save_non_transition_alpha = 2131230955;

    public static final int screen = 2131230958;

    public static final int scroll = 2131230959;

    public static final int scrollIndicatorDown = 2131230960;

    public static final int scrollIndicatorUp = 2131230961;

    public static final int scrollView = 2131230962;

    public static final int scrollable = 2131230963;

    public static final int search_badge = 2131230964;

    public static final int search_bar = 2131230965;

    public static final int search_button = 2131230966;

    public static final int search_close_btn = 2131230967;

    public static final int search_edit_frame = 2131230968;

    public static final int search_go_btn = 2131230969;

    public static final int search_mag_icon = 2131230970;

    public static final int search_plate = 2131230971;

    public static final int search_src_text = 2131230972;

    public static final int search_voice_btn = 2131230973;

    public static final int select_dialog_listview = 2131230974;

    public static final int shortcut = 2131230976;

    public static final int showCustom = 2131230977;

    public static final int showHome = 2131230978;

    public static final int showTitle = 2131230979;

    public static final int smallLabel = 2131230982;

    public static final int snackbar_action = 2131230983;

    public static final int snackbar_text = 2131230984;

    public static final int snap = 2131230985;

    public static final int spacer = 2131230987;

    public static final int split_action_bar = 2131230988;

    public static final int src_atop = 2131230991;

    public static final int src_in = 2131230992;

    public static final int src_over = 2131230993;

    public static final int start = 2131230995;

    public static final int status_bar_latest_event_content = 2131230996;

    public static final int submenuarrow = 2131230998;

    public static final int submit_area = 2131230999;

    public static final int tabMode = 2131231000;

    /**
     * Jumps from tabMode at 2131231000 to 2131231011.
     */
    public static final int text = 2131231011;

    public static final int text2 = 2131231012;

    public static final int textSpacerNoButtons = 2131231014;

    public static final int textSpacerNoTitle = 2131231015;

    public static final int textinput_counter = 2131231019;

    public static final int textinput_error = 2131231020;

    public static final int time = 2131231022;

    public static final int title = 2131231023;

    public static final int titleDividerNoCustom = 2131231024;

    public static final int title_template = 2131231025;

    public static final int top = 2131231026;

    public static final int topPanel = 2131231027;

    public static final int touch_outside = 2131231028;

    public static final int transition_current_scene = 2131231029;

    public static final int transition_layout_save = 2131231030;

    public static final int transition_position = 2131231031;

    public static final int transition_scene_layoutid_cache = 2131231032;

    public static final int transition_transform = 2131231033;

    public static final int uniform = 2131231035;

    public static final int up = 2131231037;

    public static final int useLogo = 2131231038;

    public static final int view_offset_helper = 2131231039;

    public static final int visible = 2131231040;

    public static final int withText = 2131231043;

    /**
     * Highest value, 2131231045, two above withText.
     */
    public static final int wrap_content = 2131231045;

    static {
        // Assigns the twelve blank finals in declaration order: 2131230799 through 2131230808
        // without a break, then 2131230810 and 2131230811, leaving 2131230809 to
        // bt_expiration_date_sheet. Each must be assigned exactly once here or the class will not
        // compile, and any outside read of one of these fields first runs this block.
        bt_card_form_card_number = 2131230799;
        bt_card_form_card_number_icon = 2131230800;
        bt_card_form_country_code = 2131230801;
        bt_card_form_cvv = 2131230802;
        bt_card_form_expiration = 2131230803;
        bt_card_form_mobile_number = 2131230804;
        bt_card_form_mobile_number_explanation = 2131230805;
        bt_card_form_mobile_number_icon = 2131230806;
        bt_card_form_postal_code = 2131230807;
        bt_card_form_postal_code_icon = 2131230808;
        bt_expiration_month_grid_view = 2131230810;
        bt_expiration_year_grid_view = 2131230811;
    }

}

/*
 * Maps view and layout names to int identifiers, each a compile-time constant copied into any code
 * that reads it, so changing a value here means rebuilding that code. The values rise strictly
 * from top to bottom, so no two names share a number. They also sit in a separate range from the
 * text identifiers in StringIds, which start at 2131558400. Gaps in the sequence are numbers this
 * class does not name.
 */
package app.colorpicker;

public final class ViewIds {
    /**
     * Twenty-one entries run one apart here, from 2131230764 up to alertTitle at 2131230784.
     */
    public static final int action_bar = 2131230764;
    public static final int action_bar_activity_content = 2131230765;
    public static final int action_bar_container = 2131230766;
    public static final int action_bar_root = 2131230767;
    public static final int action_bar_spinner = 2131230768;
    public static final int action_bar_subtitle = 2131230769;
    public static final int action_bar_title = 2131230770;
    public static final int action_container = 2131230771;
    public static final int action_context_bar = 2131230772;
    public static final int action_divider = 2131230773;
    public static final int action_image = 2131230774;
    public static final int action_menu_divider = 2131230775;
    public static final int action_menu_presenter = 2131230776;
    public static final int action_mode_bar = 2131230777;
    public static final int action_mode_bar_stub = 2131230778;
    public static final int action_mode_close_button = 2131230779;
    public static final int action_text = 2131230780;
    public static final int actions = 2131230781;
    public static final int activity_chooser_view_content = 2131230782;
    public static final int add = 2131230783;
    public static final int alertTitle = 2131230784;
    /**
     * Six numbers after alertTitle, 2131230785 to 2131230790, are skipped, so async starts a new
     * run.
     */
    public static final int async = 2131230791;
    public static final int blocking = 2131230799;
    public static final int bottom = 2131230800;
    /**
     * blocking and bottom are adjacent, but buttonPanel is ten past bottom (2131230800 plus 10
     * gives 2131230810).
     */
    public static final int buttonPanel = 2131230810;
    public static final int buttons_layout = 2131230811;

    /**
     * checkbox and chronometer are two apart, leaving 2131230820 unnamed, and color follows after
     * a further gap of three numbers.
     */
    public static final int checkbox = 2131230819;
    public static final int chronometer = 2131230821;
    public static final int color = 2131230825;
    public static final int color_palette = 2131230826;
    public static final int colorpicker_base = 2131230827;

    /**
     * content follows colorpicker_base directly, while custom skips 2131230830.
     */
    public static final int content = 2131230828;
    public static final int contentPanel = 2131230829;
    public static final int custom = 2131230831;
    public static final int customPanel = 2131230832;
    public static final int decor_content_parent = 2131230835;
    public static final int default_activity_button = 2131230836;
    /**
     * edit_query comes after a gap of seventeen numbers past default_activity_button, 2131230837
     * to 2131230853.
     */
    public static final int edit_query = 2131230854;
    public static final int end = 2131230855;
    public static final int expand_activities_button = 2131230856;
    public static final int expanded_menu = 2131230857;
    /**
     * forever skips the four numbers 2131230858 to 2131230861 after expanded_menu.
     */
    public static final int forever = 2131230862;
    public static final int group_divider = 2131230868;
    public static final int home = 2131230871;
    public static final int icon = 2131230874;
    public static final int icon_group = 2131230875;
    public static final int image = 2131230879;
    public static final int info = 2131230880;
    public static final int italic = 2131230882;
    public static final int item_touch_helper_previous_elevation = 2131230883;
    public static final int left = 2131230887;
    public static final int line1 = 2131230888;
    public static final int line3 = 2131230889;
    public static final int linearLayout = 2131230891;
    public static final int listMode = 2131230894;
    public static final int list_item = 2131230895;
    public static final int message = 2131230896;
    public static final int multiply = 2131230899;
    public static final int negative = 2131230900;

    /**
     * none and the four entries after it run one apart, from 2131230902 to 2131230906, with
     * 2131230901 left unnamed.
     */
    public static final int none = 2131230902;
    public static final int normal = 2131230903;
    public static final int notification_background = 2131230904;
    public static final int notification_main_column = 2131230905;
    public static final int notification_main_column_container = 2131230906;
    /**
     * parentPanel and positive stand apart from their neighbours, at 2131230911 and 2131230917.
     */
    public static final int parentPanel = 2131230911;
    public static final int positive = 2131230917;

    public static final int progress_circular = 2131230920;
    public static final int progress_horizontal = 2131230921;
    public static final int radio = 2131230922;
    public static final int right = 2131230926;
    public static final int right_icon = 2131230927;
    public static final int right_side = 2131230928;
    /**
     * screen through search_voice_btn run one apart, from 2131230930 to 2131230943, and three
     * numbers are then skipped before select_dialog_listview.
     */
    public static final int screen = 2131230930;
    public static final int scrollIndicatorDown = 2131230931;
    public static final int scrollIndicatorUp = 2131230932;
    public static final int scrollView = 2131230933;
    public static final int search_badge = 2131230934;
    public static final int search_bar = 2131230935;
    public static final int search_button = 2131230936;
    public static final int search_close_btn = 2131230937;
    public static final int search_edit_frame = 2131230938;
    public static final int search_go_btn = 2131230939;
    public static final int search_mag_icon = 2131230940;
    public static final int search_plate = 2131230941;
    public static final int search_src_text = 2131230942;
    public static final int search_voice_btn = 2131230943;
    public static final int select_dialog_listview = 2131230947;
    public static final int shortcut = 2131230948;
    public static final int spacer = 2131230953;
    public static final int split_action_bar = 2131230957;
    /**
     * src_atop, src_in and src_over are consecutive, after a gap of three numbers past
     * split_action_bar.
     */
    public static final int src_atop = 2131230961;
    public static final int src_in = 2131230962;
    public static final int src_over = 2131230963;
    public static final int start = 2131230965;
    public static final int submenuarrow = 2131230971;
    public static final int submit_area = 2131230972;
    public static final int tabMode = 2131230973;
    /**
     * tag_transition_group through title form one unbroken run, from 2131230979 to 2131230987.
     */
    public static final int tag_transition_group = 2131230979;
    public static final int tag_unhandled_key_event_manager = 2131230980;
    public static final int tag_unhandled_key_listeners = 2131230981;
    public static final int text = 2131230982;
    public static final int text2 = 2131230983;
    public static final int textSpacerNoButtons = 2131230984;
    public static final int textSpacerNoTitle = 2131230985;
    public static final int time = 2131230986;
    public static final int title = 2131230987;

    /**
     * titleDividerNoCustom and title_template continue that run, while top skips 2131230990.
     */
    public static final int titleDividerNoCustom = 2131230988;
    public static final int title_template = 2131230989;
    public static final int top = 2131230991;
    public static final int topPanel = 2131230992;
    public static final int uniform = 2131230997;
    public static final int up = 2131230998;
    /**
     * wrap_content is the highest value, five above up at 2131230998, which leaves four numbers
     * unnamed.
     */
    public static final int wrap_content = 2131231003;
}

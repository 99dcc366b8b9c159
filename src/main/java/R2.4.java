/**
 * A holder of int constants only, with no fields or methods of its own. Every member is static and
 * final, so nothing here is meant to be instantiated or to change at run time.
 */
public final class R2 {

    /**
     * Each constant in this nested class is a compile-time int constant. Java copies such values
     * into any class that reads them when that class is compiled. Changing a number here therefore
     * has no effect on code compiled earlier until that code is compiled again. Because they are
     * constants, the values can also be used as case labels in a switch.
     */
    public static final class style {

        /**
         * Every value in this class falls between 8194 and 8440, and no two names share a value. A
         * value can then be turned back into exactly one name, and a switch over these constants
         * cannot hit a duplicate case label. Any added or edited entry has to keep both rules.
         */
        public static final int Widget_Material3_SplitButton_LeadingButton_Filled_Tonal = 8280;

        public static final int Widget_Material3_SplitButton_LeadingButton_Filled = 8279;

        public static final int Widget_Material3_SplitButton_IconButton_Filled_Tonal = 8278;

        public static final int Widget_Material3_SplitButton_IconButton_Filled = 8277;

        public static final int Widget_Material3_Snackbar_TextView = 8276;

        public static final int Widget_Material3_Snackbar_FullWidth = 8275;

        public static final int Widget_Material3_Snackbar = 8274;

        public static final int Widget_Material3_Slider_Legacy_Label = 8273;

        public static final int Widget_Material3_Slider_Legacy = 8272;

        public static final int Widget_Material3_Slider_Label = 8271;

        /**
         * The order of declaration does not follow the numbers. This line holds 8262, while the
         * three lines after it hold 8265, 8264 and 8263. Moving lines around changes nothing, so
         * no code should rely on how close two declarations sit.
         */
        public static final int Widget_Material3_SearchBar_Outlined = 8262;

        public static final int Widget_Material3_SearchView_Toolbar = 8265;

        public static final int Widget_Material3_SearchView_Prefix = 8264;

        public static final int Widget_Material3_SearchView = 8263;

        /**
         * Both Search_ names here, 8259 and 8260, sit below Widget_Material3_SearchBar at 8261. Do
         * not derive a value from a name by assuming a plain character-by-character sort order.
         */
        public static final int Widget_Material3_Search_Toolbar_Button_Navigation = 8260;

        public static final int Widget_Material3_SideSheet_Modal_Detached = 8269;

        public static final int Widget_Material3_SearchBar = 8261;

        public static final int Widget_Material3_Search_ActionButton_Overflow = 8259;

        /**
         * Names that share a prefix take consecutive values even when their declarations are
         * apart. Widget_Material3_SideSheet is 8266, SideSheet_Detached is 8267, SideSheet_Modal
         * is 8268 and SideSheet_Modal_Detached is 8269. The gap of 3 from the base name to the
         * last variant is therefore fixed by the numbers, not by the order of these lines.
         */
        public static final int Widget_Material3_SideSheet = 8266;

        public static final int Widget_Material3_SideSheet_Detached = 8267;

        public static final int Widget_Material3_PopupMenu_ListPopupWindow = 8257;

        public static final int Widget_Material3_SideSheet_Modal = 8268;

        public static final int Widget_Material3_PopupMenu_ContextMenu = 8256;

        public static final int Widget_Material3_PopupMenu = 8255;

        public static final int Widget_Material3_PopupMenu_Overflow = 8258;

        /**
         * Entries with the Widget_MaterialComponents_ prefix are mixed in among the
         * Widget_Material3_ ones in the text. By value, however, the two groups do not overlap.
         * Material3 names run from 8194 to 8299 and MaterialComponents names from 8300 to 8425. A
         * range test on the number alone can tell which prefix a value belongs to.
         */
        public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 8387;

        public static final int Widget_Material3_NavigationRailView_ActiveIndicator = 8252;

        public static final int Widget_Material3_NavigationView = 8254;

        public static final int Widget_Material3_NavigationRailView_Badge = 8253;

        /**
         * This is the only entry with the Widget_Support_ prefix. At 8426 it sits just above the
         * highest MaterialComponents value, 8425, and just below XPopupTitle at 8427.
         */
        public static final int Widget_Support_CoordinatorLayout = 8426;

        public static final int Widget_Material3_NavigationRailView = 8251;

        public static final int Widget_Material3_MaterialTimePicker_ImageButton = 8250;

        public static final int Widget_Material3_MaterialTimePicker_Display_TextInputLayout = 8249;

        public static final int Widget_Material3_MaterialTimePicker_Display_TextInputEditText = 8248;

        public static final int Widget_Material3_MaterialTimePicker_Display_HelperText = 8247;

        public static final int Widget_Material3_MaterialTimePicker_Display_Divider = 8246;

        public static final int Widget_Material3_MaterialTimePicker_Display = 8245;

        public static final int Widget_Material3_MaterialTimePicker_Clock = 8244;

        public static final int Widget_Material3_MaterialTimePicker_Button = 8243;

        public static final int Widget_Material3_MaterialTimePicker = 8242;

        /**
         * Names ending in PrimarySurface, Surface, Colored or Compact are separate constants with
         * values of their own. They are not flags to be combined with a base value. For example,
         * TabLayout is 8395, TabLayout_Colored is 8396 and TabLayout_PrimarySurface is 8397.
         * Adding or OR-ing them yields no meaningful constant.
         */
        public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 8397;

        public static final int Widget_Material3_MaterialSplitButton = 8241;

        public static final int Widget_Material3_MaterialDivider_Heavy = 8240;

        public static final int Widget_Material3_MaterialDivider = 8239;

        public static final int Widget_MaterialComponents_ProgressIndicator = 8389;

        public static final int Widget_Material3_MaterialCalendar_YearNavigationButton = 8238;

        public static final int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 8383;

        public static final int Widget_Material3_MaterialCalendar_Year_Today = 8237;

        public static final int Widget_Material3_MaterialCalendar_Year_Selected = 8236;

        public static final int Widget_Material3_MaterialCalendar_Year = 8235;

        public static final int Widget_Material3_MaterialCalendar_MonthTextView = 8234;

        public static final int Widget_Material3_MaterialCalendar_MonthNavigationButton = 8233;

        public static final int Widget_Material3_MaterialCalendar_Item = 8232;

        public static final int Widget_Material3_MaterialCalendar_HeaderToggleButton = 8231;

        public static final int Widget_Material3_MaterialCalendar_HeaderTitle = 8230;

        public static final int Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen = 8229;

        public static final int Widget_Material3_MaterialCalendar_HeaderSelection = 8228;

        public static final int Widget_Material3_MaterialCalendar_HeaderLayout_Fullscreen = 8227;

        public static final int Widget_Material3_MaterialCalendar_HeaderLayout = 8226;

        public static final int Widget_Material3_MaterialCalendar_HeaderDivider = 8225;

        public static final int Widget_Material3_MaterialCalendar_HeaderCancelButton = 8224;

        public static final int Widget_Material3_MaterialCalendar_Fullscreen = 8223;

        public static final int Widget_Material3_MaterialCalendar_DayTextView = 8222;

        public static final int Widget_Material3_MaterialCalendar_DayOfWeekLabel = 8221;

        public static final int Widget_Material3_MaterialCalendar_Day_Today = 8220;

        public static final int Widget_Material3_MaterialCalendar_Day_Selected = 8219;

        public static final int Widget_Material3_MaterialCalendar_Day_Invalid = 8218;

        public static final int Widget_Material3_MaterialCalendar_Day = 8217;

        public static final int Widget_MaterialComponents_NavigationView = 8384;

        public static final int Widget_Material3_MaterialCalendar = 8216;

        public static final int Widget_Material3_MaterialButtonToggleGroup = 8215;

        public static final int Widget_Material3_MaterialButtonGroup_Connected = 8214;

        public static final int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 8381;

        public static final int Widget_Material3_MaterialButtonGroup = 8213;

        public static final int Widget_Material3_LoadingIndicator_Contained = 8212;

        public static final int Widget_Material3_LoadingIndicator = 8211;

        public static final int Widget_Material3_LinearProgressIndicator_Legacy = 8210;

        public static final int Widget_Material3_LinearProgressIndicator = 8209;

        public static final int Widget_Material3_Light_ActionBar_Solid = 8208;

        public static final int Widget_Material3_FloatingToolbar_Vibrant = 8207;

        public static final int Widget_Material3_FloatingToolbar_TextButton_Vibrant = 8206;

        public static final int Widget_MaterialComponents_NavigationRailView_Compact = 8382;

        public static final int Widget_Material3_FloatingToolbar_TextButton = 8205;

        public static final int Widget_Material3_FloatingToolbar_IconButton_Vibrant = 8204;

        public static final int Widget_Material3_FloatingToolbar_IconButton = 8203;

        public static final int Widget_Material3_FloatingToolbar_Button_Vibrant = 8202;

        public static final int Widget_Material3_FloatingToolbar_Button = 8201;

        public static final int Widget_Material3_FloatingToolbar = 8200;

        public static final int Widget_Material3_FloatingActionButton_Tertiary = 8199;

        public static final int Widget_Material3_FloatingActionButton_Surface = 8198;

        public static final int Widget_Material3_FloatingActionButton_Small_Tertiary = 8197;

        public static final int Widget_MaterialComponents_NavigationRailView_Colored = 8380;

        public static final int Widget_Material3_FloatingActionButton_Small_Surface = 8196;

        public static final int Widget_Material3_FloatingActionButton_Small_Secondary = 8195;

        public static final int Widget_Material3_FloatingActionButton_Small_Primary = 8194;

        public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 8377;

        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 8375;

        public static final int Widget_MaterialComponents_MaterialCalendar_Year = 8374;

        public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 8373;

        public static final int Widget_MaterialComponents_MaterialDivider = 8378;

        public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 8372;

        public static final int Widget_MaterialComponents_MaterialCalendar_Item = 8371;

        public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 8360;

        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 8358;

        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 8357;

        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 8356;

        public static final int Widget_MaterialComponents_MaterialCalendar_Day = 8355;

        public static final int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel = 8359;

        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 8349;

        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 8348;

        public static final int Widget_MaterialComponents_CompoundButton_Switch = 8347;

        public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 8346;

        public static final int Widget_MaterialComponents_FloatingActionButton = 8350;

        public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 8345;

        public static final int Widget_MaterialComponents_CollapsingToolbar = 8344;

        public static final int Widget_MaterialComponents_CircularProgressIndicator_Small = 8343;

        public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium = 8342;

        public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 8341;

        public static final int Widget_MaterialComponents_CircularProgressIndicator = 8340;

        public static final int Widget_MaterialComponents_BottomSheet_Modal = 8320;

        public static final int Widget_MaterialComponents_ChipGroup = 8339;

        public static final int Widget_MaterialComponents_Chip_Filter = 8338;

        public static final int Widget_MaterialComponents_Chip_Entry = 8337;

        public static final int Widget_MaterialComponents_Chip_Choice = 8336;

        public static final int Widget_MaterialComponents_Chip_Action = 8335;

        public static final int Widget_MaterialComponents_BottomSheet = 8319;

        public static final int Widget_MaterialComponents_CheckedTextView = 8334;

        public static final int Widget_MaterialComponents_CardView = 8333;

        public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 8332;

        public static final int Widget_MaterialComponents_Button_UnelevatedButton = 8331;

        public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 8330;

        public static final int Widget_MaterialComponents_Button_TextButton_Icon = 8329;

        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 8328;

        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 8327;

        public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 8326;

        public static final int Widget_MaterialComponents_Button_TextButton = 8325;

        public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 8324;

        public static final int Widget_MaterialComponents_Button_OutlinedButton = 8323;

        public static final int Widget_MaterialComponents_Button_Icon = 8322;

        public static final int Widget_MaterialComponents_Button = 8321;

        public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 8318;

        public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 8317;

        public static final int Widget_MaterialComponents_BottomNavigationView = 8316;

        public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 8315;

        public static final int Widget_MaterialComponents_BottomAppBar_Colored = 8314;

        public static final int Widget_MaterialComponents_BottomAppBar = 8313;

        public static final int Widget_Material3_Tooltip = 8299;

        public static final int Widget_MaterialComponents_Badge = 8312;

        public static final int Widget_Material3_Toolbar_Surface = 8298;

        public static final int Widget_Material3_Toolbar_OnSurface = 8297;

        public static final int Widget_Material3_Toolbar = 8296;

        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 8311;

        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 8310;

        /**
         * Dense and ExposedDropdownMenu variants of one widget get neighboring numbers, from 8288
         * for FilledBox up to 8294 for OutlinedBox_Dense_ExposedDropdownMenu. Nothing at 8295
         * follows them among the names shown, so it is not safe to compute a variant from a base
         * value by adding an offset.
         */
        public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 8294;

        public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense = 8293;

        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 8309;

        public static final int Widget_Material3_TextInputLayout_OutlinedBox = 8292;

        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 8308;

        public static final int Widget_Material3_TextInputLayout_FilledBox_ExposedDropdownMenu = 8291;

        public static final int Widget_Material3_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 8290;

        public static final int Widget_Material3_TextInputLayout_FilledBox_Dense = 8289;

        public static final int Widget_MaterialComponents_ActionBar_Solid = 8302;

        public static final int Widget_Material3_TextInputLayout_FilledBox = 8288;

        public static final int Widget_Material3_TextInputEditText_OutlinedBox_Dense = 8287;

        public static final int Widget_Material3_TextInputEditText_OutlinedBox = 8286;

        public static final int Widget_Material3_TextInputEditText_FilledBox_Dense = 8285;

        public static final int Widget_Material3_TextInputEditText_FilledBox = 8284;

        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 8409;

        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 8408;

        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 8407;

        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 8406;

        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 8405;

        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 8404;

        public static final int Widget_MaterialComponents_ActionBar_Surface = 8303;

        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 8403;

        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 8402;

        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 8401;

        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 8400;

        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 8399;

        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 8398;

        public static final int Widget_Material3_TabLayout_Secondary = 8283;

        public static final int Widget_MaterialComponents_TextView = 8410;

        public static final int Widget_Material3_TabLayout_OnSurface = 8282;

        public static final int Widget_Material3_TabLayout = 8281;

        public static final int Widget_MaterialComponents_Tooltip = 8425;

        public static final int Widget_MaterialComponents_TimePicker_Display_TextInputLayout = 8418;

        public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 8301;

        public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 8417;

        public static final int Widget_MaterialComponents_TimePicker_Display_HelperText = 8416;

        public static final int Widget_MaterialComponents_TimePicker_Display_Divider = 8415;

        public static final int Widget_MaterialComponents_TimePicker_Display = 8414;

        public static final int Widget_MaterialComponents_TimePicker_Clock = 8413;

        public static final int Widget_MaterialComponents_ActionBar_Primary = 8300;

        public static final int Widget_MaterialComponents_TimePicker_Button = 8412;

        public static final int Widget_MaterialComponents_TimePicker = 8411;

        public static final int Widget_MaterialComponents_Slider = 8391;

        public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 8420;

        public static final int Widget_MaterialComponents_ShapeableImageView = 8390;

        public static final int Widget_MaterialComponents_TimePicker_ImageButton = 8419;

        public static final int Widget_MaterialComponents_Snackbar_TextView = 8394;

        public static final int Widget_MaterialComponents_Snackbar_FullWidth = 8393;

        public static final int Widget_MaterialComponents_Toolbar_Surface = 8424;

        public static final int Widget_MaterialComponents_Snackbar = 8392;

        public static final int Widget_MaterialComponents_AppBarLayout_Surface = 8307;

        public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 8306;

        public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 8423;

        public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 8361;

        public static final int Widget_MaterialComponents_Toolbar_Primary = 8422;

        public static final int Widget_MaterialComponents_Toolbar = 8421;

        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 8370;

        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 8368;

        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 8367;

        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout_Fullscreen = 8366;

        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 8365;

        public static final int Widget_MaterialComponents_ActionMode = 8304;

        public static final int Widget_MaterialComponents_AppBarLayout_Primary = 8305;

        public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 8351;

        public static final int Widget_MaterialComponents_LinearProgressIndicator = 8352;

        public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 8353;

        public static final int Widget_MaterialComponents_MaterialCalendar = 8354;

        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 8362;

        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 8363;

        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 8364;

        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 8369;

        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 8376;

        public static final int Widget_MaterialComponents_NavigationRailView = 8379;

        public static final int Widget_MaterialComponents_PopupMenu = 8385;

        public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 8386;

        public static final int Widget_MaterialComponents_PopupMenu_Overflow = 8388;

        public static final int Widget_MaterialComponents_TabLayout = 8395;

        public static final int Widget_MaterialComponents_TabLayout_Colored = 8396;

        /**
         * From here on the values rise by 1 with each declaration, from 8427 to 8440. That block
         * is 14 entries in all, and it sits above every Widget_ value. These names do not follow
         * the Widget_ pattern and include both capitalized and lowercase forms. They must still
         * keep values distinct from every other constant in this class.
         */
        public static final int XPopupTitle = 8427;

        public static final int addCheckBox = 8428;

        public static final int alert_dialog = 8429;

        public static final int bottom_drawer_dialog = 8430;

        public static final int custom_dialog2 = 8431;

        public static final int def_switch_view = 8432;

        public static final int defaultDialogStyle = 8433;

        public static final int dialog = 8434;

        public static final int main_menu_animStyle = 8435;

        public static final int myPopupMenuTextAppearanceLarge = 8436;

        public static final int myPopupMenuTextAppearanceSmall = 8437;

        public static final int picker_view_scale_anim = 8438;

        public static final int picker_view_slide_anim = 8439;

        /**
         * This holds 8440, the largest value in the class. A new entry placed after it in value
         * would be the first above that bound, so any range check built on 8440 as the top would
         * have to move with it.
         */
        public static final int pos_bottom_drawer_anim = 8440;

    }
}

/**
 * Every field here is a public static final int set from a literal, so each is a compile-time
 * constant that javac copies into any class that reads it. After changing a value, every class
 * that uses it must be recompiled, or it keeps the old number.
 */
public final class R2 
{

	// Integer resource identifiers for style definitions.
	public static final class style {
		/**
		 * The values in this class run from 7350 to 7629, and no value is used twice. A new entry
		 * needs a number not already taken here, because two names sharing one id could not be
		 * told apart by code that compares ids. Because the values are literals, these names can
		 * also serve as case labels in a switch.
		 */
		public static final int Base_V22_Theme_AppCompat = 7350;
		public static final int Base_V22_Theme_AppCompat_Light = 7351;
		public static final int Base_V23_Theme_AppCompat = 7352;
		public static final int Base_V23_Theme_AppCompat_Light = 7353;
		public static final int Base_V24_Theme_Material3_Dark = 7354;
		public static final int Base_V24_Theme_Material3_Dark_Dialog = 7355;
		public static final int Base_V24_Theme_Material3_Light = 7356;
		public static final int Base_V24_Theme_Material3_Light_Dialog = 7357;
		public static final int Base_V26_Theme_AppCompat = 7358;
		public static final int Base_V26_Theme_AppCompat_Light = 7359;
		public static final int Base_V26_Widget_AppCompat_Toolbar = 7360;
		public static final int Base_V28_Theme_AppCompat = 7361;
		public static final int Base_V28_Theme_AppCompat_Light = 7362;
		/**
		 * Entries are listed in ASCII name order, where 'O' sorts before '_', but the numbers
		 * follow a different order. This ThemeOverlay entry holds 7367, while the four Theme_
		 * entries listed after it hold 7363 to 7366. Never infer a value from a field's position,
		 * or a position from a value.
		 */
		public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 7367;
		public static final int Base_V7_Theme_AppCompat = 7363;
		public static final int Base_V7_Theme_AppCompat_Dialog = 7364;
		public static final int Base_V7_Theme_AppCompat_Light = 7365;
		public static final int Base_V7_Theme_AppCompat_Light_Dialog = 7366;
		public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 7368;
		public static final int Base_V7_Widget_AppCompat_EditText = 7369;
		public static final int Base_V7_Widget_AppCompat_Toolbar = 7370;
		public static final int Base_Widget_AppCompat_ActionBar = 7371;
		public static final int Base_Widget_AppCompat_ActionBar_Solid = 7372;
		public static final int Base_Widget_AppCompat_ActionBar_TabBar = 7373;
		public static final int Base_Widget_AppCompat_ActionBar_TabText = 7374;
		public static final int Base_Widget_AppCompat_ActionBar_TabView = 7375;
		public static final int Base_Widget_AppCompat_ActionButton = 7376;
		public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 7377;
		public static final int Base_Widget_AppCompat_ActionButton_Overflow = 7378;
		public static final int Base_Widget_AppCompat_ActionMode = 7379;
		public static final int Base_Widget_AppCompat_ActivityChooserView = 7380;
		public static final int Base_Widget_AppCompat_AutoCompleteTextView = 7381;
		public static final int Base_Widget_AppCompat_Button = 7382;
		/**
		 * The same split between listing order and numbering appears here. The ButtonBar names are
		 * listed before the Button_ names, yet they hold 7388 and 7389, after the Button_ run of
		 * 7383 to 7387.
		 */
		public static final int Base_Widget_AppCompat_ButtonBar = 7388;
		public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 7389;
		public static final int Base_Widget_AppCompat_Button_Borderless = 7383;
		public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 7384;
		public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 7385;
		public static final int Base_Widget_AppCompat_Button_Colored = 7386;
		public static final int Base_Widget_AppCompat_Button_Small = 7387;
		public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 7390;
		public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 7391;
		public static final int Base_Widget_AppCompat_CompoundButton_Switch = 7392;
		public static final int Base_Widget_AppCompat_DrawerArrowToggle = 7393;
		public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 7394;
		public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 7395;
		public static final int Base_Widget_AppCompat_EditText = 7396;
		public static final int Base_Widget_AppCompat_ImageButton = 7397;
		public static final int Base_Widget_AppCompat_Light_ActionBar = 7398;
		public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 7399;
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 7400;
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 7401;
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 7402;
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 7403;
		public static final int Base_Widget_AppCompat_Light_PopupMenu = 7404;
		public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 7405;
		public static final int Base_Widget_AppCompat_ListMenuView = 7406;
		public static final int Base_Widget_AppCompat_ListPopupWindow = 7407;
		public static final int Base_Widget_AppCompat_ListView = 7408;
		public static final int Base_Widget_AppCompat_ListView_DropDown = 7409;
		public static final int Base_Widget_AppCompat_ListView_Menu = 7410;
		public static final int Base_Widget_AppCompat_PopupMenu = 7411;
		public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 7412;
		public static final int Base_Widget_AppCompat_PopupWindow = 7413;
		public static final int Base_Widget_AppCompat_ProgressBar = 7414;
		public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 7415;
		public static final int Base_Widget_AppCompat_RatingBar = 7416;
		public static final int Base_Widget_AppCompat_RatingBar_Indicator = 7417;
		public static final int Base_Widget_AppCompat_RatingBar_Small = 7418;
		public static final int Base_Widget_AppCompat_SearchView = 7419;
		public static final int Base_Widget_AppCompat_SearchView_ActionBar = 7420;
		public static final int Base_Widget_AppCompat_SeekBar = 7421;
		public static final int Base_Widget_AppCompat_SeekBar_Discrete = 7422;
		public static final int Base_Widget_AppCompat_Spinner = 7423;
		public static final int Base_Widget_AppCompat_Spinner_Underlined = 7424;
		public static final int Base_Widget_AppCompat_TextView = 7425;
		public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 7426;
		public static final int Base_Widget_AppCompat_Toolbar = 7427;
		public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 7428;
		public static final int Base_Widget_Design_TabLayout = 7429;
		public static final int Base_Widget_Material3_ActionBar_Solid = 7430;
		public static final int Base_Widget_Material3_ActionMode = 7431;
		public static final int Base_Widget_Material3_BottomNavigationView = 7432;
		public static final int Base_Widget_Material3_CardView = 7433;
		public static final int Base_Widget_Material3_Chip = 7434;
		public static final int Base_Widget_Material3_CollapsingToolbar = 7435;
		public static final int Base_Widget_Material3_CompoundButton_CheckBox = 7436;
		public static final int Base_Widget_Material3_CompoundButton_RadioButton = 7437;
		public static final int Base_Widget_Material3_CompoundButton_Switch = 7438;
		public static final int Base_Widget_Material3_DockedToolbar = 7439;
		public static final int Base_Widget_Material3_ExtendedFloatingActionButton = 7440;
		public static final int Base_Widget_Material3_ExtendedFloatingActionButton_Icon = 7441;
		public static final int Base_Widget_Material3_ExtendedFloatingActionButton_Large = 7442;
		public static final int Base_Widget_Material3_ExtendedFloatingActionButton_Medium = 7443;
		public static final int Base_Widget_Material3_ExtendedFloatingActionButton_Small = 7444;
		public static final int Base_Widget_Material3_FloatingActionButton = 7445;
		public static final int Base_Widget_Material3_FloatingActionButton_Large = 7446;
		public static final int Base_Widget_Material3_FloatingActionButton_Medium = 7447;
		public static final int Base_Widget_Material3_FloatingActionButton_Small = 7448;
		public static final int Base_Widget_Material3_FloatingToolbar = 7449;
		public static final int Base_Widget_Material3_Light_ActionBar_Solid = 7450;
		public static final int Base_Widget_Material3_MaterialCalendar_NavigationButton = 7451;
		public static final int Base_Widget_Material3_Snackbar = 7452;
		public static final int Base_Widget_Material3_TabLayout = 7453;
		public static final int Base_Widget_Material3_TabLayout_OnSurface = 7454;
		public static final int Base_Widget_Material3_TabLayout_Secondary = 7455;
		public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 7456;
		public static final int Base_Widget_MaterialComponents_CheckedTextView = 7457;
		public static final int Base_Widget_MaterialComponents_Chip = 7458;
		public static final int Base_Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 7459;
		public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 7460;
		public static final int Base_Widget_MaterialComponents_PopupMenu = 7461;
		public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 7462;
		public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 7463;
		public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 7464;
		public static final int Base_Widget_MaterialComponents_Slider = 7465;
		public static final int Base_Widget_MaterialComponents_Snackbar = 7466;
		public static final int Base_Widget_MaterialComponents_TextInputEditText = 7467;
		public static final int Base_Widget_MaterialComponents_TextInputLayout = 7468;
		public static final int Base_Widget_MaterialComponents_TextView = 7469;
		/**
		 * Names without the Base_ prefix continue the numbering at 7470, one above the last Base_
		 * entry at 7469.
		 */
		public static final int CaptureTheme = 7470;
		public static final int CardView = 7471;
		public static final int CardView_Dark = 7472;
		public static final int CardView_Light = 7473;
		public static final int CommonLine = 7474;
		public static final int DialogAnimation = 7475;
		public static final int Frame_Style_SeekBar = 7476;
		public static final int Holo_Style_SeekBar = 7477;
		public static final int MaterialAlertDialog_Material3 = 7478;
		public static final int MaterialAlertDialog_Material3_Animation = 7479;
		public static final int MaterialAlertDialog_Material3_Body_Text = 7480;
		public static final int MaterialAlertDialog_Material3_Body_Text_CenterStacked = 7481;
		public static final int MaterialAlertDialog_Material3_Title_Icon = 7482;
		public static final int MaterialAlertDialog_Material3_Title_Icon_CenterStacked = 7483;
		public static final int MaterialAlertDialog_Material3_Title_Panel = 7484;
		public static final int MaterialAlertDialog_Material3_Title_Panel_CenterStacked = 7485;
		public static final int MaterialAlertDialog_Material3_Title_Text = 7486;
		public static final int MaterialAlertDialog_Material3_Title_Text_CenterStacked = 7487;
		public static final int MaterialAlertDialog_MaterialComponents = 7488;
		public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 7489;
		public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 7490;
		public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 7491;
		public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 7492;
		public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 7493;
		public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 7494;
		public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 7495;
		public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 7496;
		public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 7497;
		public static final int Motion_Material3_Spring_Standard_Default_Effects = 7498;
		public static final int Motion_Material3_Spring_Standard_Default_Spatial = 7499;
		public static final int Motion_Material3_Spring_Standard_Fast_Effects = 7500;
		public static final int Motion_Material3_Spring_Standard_Fast_Spatial = 7501;
		public static final int Motion_Material3_Spring_Standard_Slow_Effects = 7502;
		public static final int Motion_Material3_Spring_Standard_Slow_Spatial = 7503;
		public static final int MyCheckBox = 7504;
		public static final int MyDialog = 7505;
		public static final int Orange_Style_Button = 7506;
		public static final int Platform_AppCompat = 7507;
		public static final int Platform_AppCompat_Light = 7508;
		public static final int Platform_MaterialComponents = 7509;
		public static final int Platform_MaterialComponents_Dialog = 7510;
		public static final int Platform_MaterialComponents_Light = 7511;
		public static final int Platform_MaterialComponents_Light_Dialog = 7512;
		public static final int Platform_ThemeOverlay_AppCompat = 7513;
		public static final int Platform_ThemeOverlay_AppCompat_Dark = 7514;
		public static final int Platform_ThemeOverlay_AppCompat_Light = 7515;
		public static final int Platform_V21_AppCompat = 7516;
		public static final int Platform_V21_AppCompat_Light = 7517;
		public static final int Platform_V25_AppCompat = 7518;
		public static final int Platform_V25_AppCompat_Light = 7519;
		public static final int Platform_Widget_AppCompat_Spinner = 7520;
		public static final int PosNumberKeypadButton = 7521;
		public static final int RtlOverlay_DialogWindowTitle_AppCompat = 7522;
		public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 7523;
		public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 7524;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 7525;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 7526;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 7527;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 7528;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 7529;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 7530;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 7531;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 7532;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 7533;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 7534;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 7535;
		public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 7536;
		public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 7537;
		public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 7538;
		/**
		 * The ShapeAppearanceOverlay_ block (7611 to 7629) is listed before the ShapeAppearance_
		 * block (7539 to 7600) but is numbered after it. No field in this class holds a value from
		 * 7601 to 7610.
		 */
		public static final int ShapeAppearanceOverlay_Material3_Button = 7611;
		public static final int ShapeAppearanceOverlay_Material3_Chip = 7612;
		public static final int ShapeAppearanceOverlay_Material3_Corner_Bottom = 7613;
		public static final int ShapeAppearanceOverlay_Material3_Corner_Left = 7614;
		public static final int ShapeAppearanceOverlay_Material3_Corner_Right = 7615;
		public static final int ShapeAppearanceOverlay_Material3_Corner_Top = 7616;
		public static final int ShapeAppearanceOverlay_Material3_FloatingActionButton = 7617;
		public static final int ShapeAppearanceOverlay_Material3_NavigationView_Item = 7618;
		public static final int ShapeAppearanceOverlay_Material3_SearchBar = 7619;
		public static final int ShapeAppearanceOverlay_Material3_SearchView = 7620;
		public static final int ShapeAppearanceOverlay_MaterialAlertDialog_Material3 = 7621;
		public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 7622;
		public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 7623;
		public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 7624;
		public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 7625;
		public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 7626;
		public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 7627;
		public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 7628;
		public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 7629;
		/**
		 * Numbering resumes here at 7539, directly after
		 * RtlUnderlay_Widget_AppCompat_ActionButton_Overflow at 7538. Read in numeric order, the
		 * values from 7350 to 7600 have no gaps even though the listing jumps.
		 */
		public static final int ShapeAppearance_M3_Comp_Badge_Large_Shape = 7539;
		public static final int ShapeAppearance_M3_Comp_Badge_Shape = 7540;
		public static final int ShapeAppearance_M3_Comp_BottomAppBar_Container_Shape = 7541;
		public static final int ShapeAppearance_M3_Comp_Button_Large_Container_Shape_Round = 7542;
		public static final int ShapeAppearance_M3_Comp_Button_Large_Selected_Container_Shape_Square = 7543;
		public static final int ShapeAppearance_M3_Comp_Button_Medium_Container_Shape_Round = 7544;
		public static final int ShapeAppearance_M3_Comp_Button_Medium_Selected_Container_Shape_Square = 7545;
		public static final int ShapeAppearance_M3_Comp_Button_Small_Container_Shape_Round = 7546;
		public static final int ShapeAppearance_M3_Comp_Button_Small_Selected_Container_Shape_Square = 7547;
		public static final int ShapeAppearance_M3_Comp_Button_Xlarge_Container_Shape_Round = 7548;
		public static final int ShapeAppearance_M3_Comp_Button_Xlarge_Selected_Container_Shape_Square = 7549;
		public static final int ShapeAppearance_M3_Comp_Button_Xsmall_Container_Shape_Round = 7550;
		public static final int ShapeAppearance_M3_Comp_Button_Xsmall_Selected_Container_Shape_Square = 7551;
		public static final int ShapeAppearance_M3_Comp_ButtonGroup_Connected_Small_Container_Shape = 7552;
		public static final int ShapeAppearance_M3_Comp_DatePicker_Modal_Date_Container_Shape = 7553;
		public static final int ShapeAppearance_M3_Comp_IconButton_Large_Container_Shape_Round = 7554;
		public static final int ShapeAppearance_M3_Comp_IconButton_Large_Selected_Container_Shape_Square = 7555;
		public static final int ShapeAppearance_M3_Comp_IconButton_Medium_Container_Shape_Round = 7556;
		public static final int ShapeAppearance_M3_Comp_IconButton_Medium_Selected_Container_Shape_Square = 7557;
		public static final int ShapeAppearance_M3_Comp_IconButton_Small_Container_Shape_Round = 7558;
		public static final int ShapeAppearance_M3_Comp_IconButton_Small_Selected_Container_Shape_Square = 7559;
		public static final int ShapeAppearance_M3_Comp_IconButton_Xlarge_Container_Shape_Round = 7560;
		public static final int ShapeAppearance_M3_Comp_IconButton_Xlarge_Selected_Container_Shape_Square = 7561;
		public static final int ShapeAppearance_M3_Comp_IconButton_Xsmall_Container_Shape_Round = 7562;
		public static final int ShapeAppearance_M3_Comp_IconButton_Xsmall_Selected_Container_Shape_Square = 7563;
		public static final int ShapeAppearance_M3_Comp_NavBar_Container_Shape = 7564;
		public static final int ShapeAppearance_M3_Comp_NavBar_Item_ActiveIndicator_Shape = 7565;
		public static final int ShapeAppearance_M3_Comp_NavRail_Collapsed_Container_Shape = 7566;
		public static final int ShapeAppearance_M3_Comp_NavRail_Expanded_Container_Shape = 7567;
		public static final int ShapeAppearance_M3_Comp_NavRail_Item_ActiveIndicator_Shape = 7568;
		public static final int ShapeAppearance_M3_Comp_NavigationDrawer_ActiveIndicator_Shape = 7569;
		public static final int ShapeAppearance_M3_Comp_SearchBar_Avatar_Shape = 7570;
		public static final int ShapeAppearance_M3_Comp_SearchBar_Container_Shape = 7571;
		public static final int ShapeAppearance_M3_Comp_SearchView_FullScreen_Container_Shape = 7572;
		public static final int ShapeAppearance_M3_Comp_Sheet_Side_Docked_Container_Shape = 7573;
		public static final int ShapeAppearance_M3_Comp_Switch_Handle_Shape = 7574;
		public static final int ShapeAppearance_M3_Comp_Switch_StateLayer_Shape = 7575;
		public static final int ShapeAppearance_M3_Comp_Switch_Track_Shape = 7576;
		public static final int ShapeAppearance_M3_Comp_Toolbar_Docked_Container_Shape = 7577;
		public static final int ShapeAppearance_M3_Comp_Toolbar_Floating_Container_Shape = 7578;
		public static final int ShapeAppearance_M3_Comp_Toolbar_Vibrant_Vibrant_Container_Shape = 7579;
		public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraExtraLarge = 7580;
		public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge = 7581;
		public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLargeIncreased = 7582;
		public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall = 7583;
		public static final int ShapeAppearance_M3_Sys_Shape_Corner_Full = 7584;
		public static final int ShapeAppearance_M3_Sys_Shape_Corner_Large = 7585;
		public static final int ShapeAppearance_M3_Sys_Shape_Corner_LargeIncreased = 7586;
		public static final int ShapeAppearance_M3_Sys_Shape_Corner_Medium = 7587;
		public static final int ShapeAppearance_M3_Sys_Shape_Corner_None = 7588;
		public static final int ShapeAppearance_M3_Sys_Shape_Corner_Small = 7589;
		public static final int ShapeAppearance_Material3_Corner_ExtraExtraLarge = 7590;
		public static final int ShapeAppearance_Material3_Corner_ExtraLarge = 7591;
		public static final int ShapeAppearance_Material3_Corner_ExtraLargeIncreased = 7592;
		public static final int ShapeAppearance_Material3_Corner_ExtraSmall = 7593;
		public static final int ShapeAppearance_Material3_Corner_Full = 7594;
		public static final int ShapeAppearance_Material3_Corner_Large = 7595;
		public static final int ShapeAppearance_Material3_Corner_LargeIncreased = 7596;
		public static final int ShapeAppearance_Material3_Corner_Medium = 7597;
		public static final int ShapeAppearance_Material3_Corner_None = 7598;
		public static final int ShapeAppearance_Material3_Corner_Small = 7599;
		public static final int ShapeAppearance_Material3_LargeComponent = 7600;
	}
}

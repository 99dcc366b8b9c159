/**
 * Holds only named int constants, grouped into nested final classes, with no methods and nothing
 * computed at run time; callers read a value as R2.group.name, for example R2.anim.abc_fade_in,
 * which is 1. The value ranges of the groups do not overlap, and they rise from one nested class
 * to the next in declaration order, from 1 in anim up to 9788 in styleable. Inside most groups the
 * values climb by one per name in a text order of the names, so a field's number can be checked
 * against its neighbours. Several groups declare their fields in a different order from their
 * values; the comments below note where. The same field name in two groups, such as tabMode in
 * attr and in id, gives two separate constants with different values.
 */
public final class R2 {
  /**
   * Values rise by one per field in character order of the names, from abc_fade_in at 1 to
   * pos_drawer_slide_out at 58, so a field's value here equals its position in the list. The first
   * value in array, 59, is the next integer after this class's last.
   */
  public static final class anim {
    /**
     * Lowest value in R2. No constant in any nested class is 0, so an int field left at Java's
     * default of 0 never equals one of these constants.
     */
    public static final int abc_fade_in = 1;
    public static final int abc_fade_out = 2;
    public static final int abc_grow_fade_in_from_bottom = 3;
    public static final int abc_popup_enter = 4;
    public static final int abc_popup_exit = 5;
    public static final int abc_shrink_fade_out_from_bottom = 6;
    public static final int abc_slide_in_bottom = 7;
    public static final int abc_slide_in_top = 8;
    public static final int abc_slide_out_bottom = 9;
    public static final int abc_slide_out_top = 10;
    public static final int abc_tooltip_enter = 11;
    public static final int abc_tooltip_exit = 12;
    /**
     * The six checkbox names take 13 through 18 as one run because they share the btn_checkbox_to_
     * prefix. Within it, checked sorts before unchecked because 'c' precedes 'u', which gives 13
     * to 15 for the checked entries and 16 to 18 for the unchecked ones.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 13;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 14;
    public static final int btn_checkbox_to_checked_icon_null_animation = 15;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 16;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 17;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 18;
    /**
     * to_off (19 to 21) comes before to_on (22 to 24) because 'f' precedes 'n' after the shared
     * "to_o". Each trio keeps the same inner order: dot_group, then ring_outer, then
     * ring_outer_path, where the shorter ring_outer sorts ahead of its longer extension.
     */
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 19;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 20;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 21;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 22;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 23;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 24;
    /**
     * design_ (25 to 28) sorts before dialog_ (29 to 32) because the second letter 'e' precedes
     * 'i'.
     */
    public static final int design_bottom_sheet_slide_in = 25;
    public static final int design_bottom_sheet_slide_out = 26;
    public static final int design_snackbar_in = 27;
    public static final int design_snackbar_out = 28;
    /**
     * dialog_enter and dialog_in_anim take 29 and 30. dialog_out (31) precedes dialog_out_anim
     * (32) because a name that is a prefix of a longer name sorts first.
     */
    public static final int dialog_enter = 29;
    public static final int dialog_in_anim = 30;
    public static final int dialog_out = 31;
    public static final int dialog_out_anim = 32;
    public static final int fragment_fast_out_extra_slow_in = 33;
    /**
     * The line1 entries (34, 35) come before the line2 entries (36, 37), and head comes before
     * tail in each pair, both by plain character comparison.
     */
    public static final int linear_indeterminate_line1_head_interpolator = 34;
    public static final int linear_indeterminate_line1_tail_interpolator = 35;
    public static final int linear_indeterminate_line2_head_interpolator = 36;
    public static final int linear_indeterminate_line2_tail_interpolator = 37;
    /**
     * m3_ (38 to 45) sorts ahead of mtrl_ (46 to 48) because the digit '3' precedes the letter 't'
     * in character order.
     */
    public static final int m3_bottom_sheet_slide_in = 38;
    public static final int m3_bottom_sheet_slide_out = 39;
    public static final int m3_motion_fade_enter = 40;
    public static final int m3_motion_fade_exit = 41;
    /**
     * The four side-sheet names go enter then exit, and within each, left then right, giving 42,
     * 43, 44 and 45.
     */
    public static final int m3_side_sheet_enter_from_left = 42;
    public static final int m3_side_sheet_enter_from_right = 43;
    public static final int m3_side_sheet_exit_to_left = 44;
    public static final int m3_side_sheet_exit_to_right = 45;
    public static final int mtrl_bottom_sheet_slide_in = 46;
    public static final int mtrl_bottom_sheet_slide_out = 47;
    public static final int mtrl_card_lowers_interpolator = 48;
    /**
     * The four nav_default names run enter 49, exit 50, pop_enter 51, pop_exit 52: the plain forms
     * sort ahead of the pop_ forms because 'e' precedes 'p'.
     */
    public static final int nav_default_enter_anim = 49;
    public static final int nav_default_exit_anim = 50;
    public static final int nav_default_pop_enter_anim = 51;
    public static final int nav_default_pop_exit_anim = 52;
    /**
     * The dialog_scale pair (53, 54) precedes the slide pair (55, 56), and in comes before out
     * inside each pair.
     */
    public static final int pickerview_dialog_scale_in = 53;
    public static final int pickerview_dialog_scale_out = 54;
    public static final int pickerview_slide_in_bottom = 55;
    public static final int pickerview_slide_out_bottom = 56;
    /**
     * The two pos_drawer entries close the class at 57 and 58.
     */
    public static final int pos_drawer_slide_in = 57;
    public static final int pos_drawer_slide_out = 58;
  }

  /**
   * Ten constants, 59 through 68, in name order; the first continues one above the last anim
   * value, 58.
   */
  public static final class array {
    public static final int end_pick = 59;
    public static final int half_day = 60;
    /**
     * hour_display_12 (61) precedes hour_display_24 (62) because the digits compare as characters,
     * '1' before '2'.
     */
    public static final int hour_display_12 = 61;
    public static final int hour_display_24 = 62;
    public static final int minute_display = 63;
    public static final int month_display = 64;
    /**
     * The three lunar names sort by their differing word, day, month, year, so they take 65, 66
     * and 67 in that order.
     */
    public static final int npv_lunar_day_with_measure_hint = 65;
    public static final int npv_lunar_month_without_measure_hint = 66;
    public static final int npv_lunar_year_without_measure_hint = 67;
    /**
     * end_pick is 59 and start_pick is 68, at opposite ends of this class, because 'e' and 's'
     * bracket every other first letter here. The two names look paired, but their values are not
     * adjacent.
     */
    public static final int start_pick = 68;
  }

  /**
   * Starts at 69, one above the last value in array. The capitalized SharedValue (69) and
   * SharedValueId (70) come before action (71) because uppercase letters precede lowercase ones in
   * character order.
   */
  public static final class attr {
    /**
     * SharedValueId (70) follows this field because a name that is a prefix of a longer one sorts
     * first.
     */
    public static final int SharedValue = 69;
    public static final int SharedValueId = 70;
    public static final int action = 71;
    public static final int actionBarDivider = 72;
    public static final int actionBarItemBackground = 73;
    public static final int actionBarPopupTheme = 74;
    public static final int actionBarSize = 75;
    public static final int actionBarSplitStyle = 76;
    public static final int actionBarStyle = 77;
    public static final int actionBarTabBarStyle = 78;
    public static final int actionBarTabStyle = 79;
    public static final int actionBarTabTextStyle = 80;
    public static final int actionBarTheme = 81;
    public static final int actionBarWidgetTheme = 82;
    public static final int actionButtonStyle = 83;
    public static final int actionDropDownStyle = 84;
    public static final int actionLayout = 85;
    public static final int actionMenuTextAppearance = 86;
    public static final int actionMenuTextColor = 87;
    public static final int actionModeBackground = 88;
    public static final int actionModeCloseButtonStyle = 89;
    public static final int actionModeCloseContentDescription = 90;
    public static final int actionModeCloseDrawable = 91;
    public static final int actionModeCopyDrawable = 92;
    public static final int actionModeCutDrawable = 93;
    public static final int actionModeFindDrawable = 94;
    public static final int actionModePasteDrawable = 95;
    public static final int actionModePopupWindowStyle = 96;
    public static final int actionModeSelectAllDrawable = 97;
    public static final int actionModeShareDrawable = 98;
    public static final int actionModeSplitBackground = 99;
    public static final int actionModeStyle = 100;
    public static final int actionModeTheme = 101;
    public static final int actionModeWebSearchDrawable = 102;
    public static final int actionOverflowButtonStyle = 103;
    public static final int actionOverflowMenuStyle = 104;
    public static final int actionProviderClass = 105;
    /**
     * Names that share a prefix sort by their first differing character, so actionProviderClass
     * (105), actionTextColorAlpha (106) and actionViewClass (107) fall in P, T, V order.
     */
    public static final int actionTextColorAlpha = 106;
    public static final int actionViewClass = 107;
    /**
     * activeIndicatorLabelPadding (108) precedes activityAction (109) because, after the shared
     * "activ", 'e' comes before 'i'.
     */
    public static final int activeIndicatorLabelPadding = 108;
    public static final int activityAction = 109;
    public static final int activityChooserViewStyle = 110;
    public static final int activityName = 111;
    public static final int addElevationShadow = 112;
    public static final int alertDialogButtonGroupStyle = 113;
    public static final int alertDialogCenterButtons = 114;
    public static final int alertDialogStyle = 115;
    public static final int alertDialogTheme = 116;
    public static final int allowStacking = 117;
    /**
     * A field of attr only; no nested class of R2 is named alpha, unlike color further down, which
     * shares its name with a sibling class.
     */
    public static final int alpha = 118;
    public static final int alphabeticModifiers = 119;
    public static final int altSrc = 120;
    public static final int alwaysExpand = 121;
    public static final int animateCircleAngleTo = 122;
    public static final int animateMenuItems = 123;
    public static final int animateNavigationIcon = 124;
    public static final int animateRelativeTo = 125;
    public static final int animationMode = 126;
    public static final int appBarLayoutStyle = 127;
    public static final int applyMotionScene = 128;
    public static final int arcMode = 129;
    public static final int argType = 130;
    public static final int arrowHeadLength = 131;
    public static final int arrowShaftLength = 132;
    public static final int attributeName = 133;
    public static final int autoAdjustToWithinGrandparentBounds = 134;
    public static final int autoCompleteMode = 135;
    public static final int autoCompleteTextViewStyle = 136;
    public static final int autoShowKeyboard = 137;
    public static final int autoSizeMaxTextSize = 138;
    public static final int autoSizeMinTextSize = 139;
    public static final int autoSizePresetSizes = 140;
    public static final int autoSizeStepGranularity = 141;
    public static final int autoSizeTextType = 142;
    public static final int autoTransition = 143;
    /**
     * backHandlingEnabled (144) precedes background (145) because the capital 'H' sorts before the
     * lowercase 'g'.
     */
    public static final int backHandlingEnabled = 144;
    public static final int background = 145;
    public static final int backgroundColor = 146;
    public static final int backgroundInsetBottom = 147;
    public static final int backgroundInsetEnd = 148;
    public static final int backgroundInsetStart = 149;
    public static final int backgroundInsetTop = 150;
    public static final int backgroundOverlayColorAlpha = 151;
    public static final int backgroundSplit = 152;
    public static final int backgroundStacked = 153;
    public static final int backgroundTint = 154;
    public static final int backgroundTintMode = 155;
    public static final int badgeFixedEdge = 156;
    public static final int badgeGravity = 157;
    public static final int badgeHeight = 158;
    public static final int badgeRadius = 159;
    public static final int badgeShapeAppearance = 160;
    public static final int badgeShapeAppearanceOverlay = 161;
    public static final int badgeStyle = 162;
    public static final int badgeText = 163;
    public static final int badgeTextAppearance = 164;
    public static final int badgeTextColor = 165;
    public static final int badgeVerticalPadding = 166;
    public static final int badgeWidePadding = 167;
    public static final int badgeWidth = 168;
    public static final int badgeWithTextHeight = 169;
    public static final int badgeWithTextRadius = 170;
    public static final int badgeWithTextShapeAppearance = 171;
    public static final int badgeWithTextShapeAppearanceOverlay = 172;
    public static final int badgeWithTextWidth = 173;
    public static final int barLength = 174;
    public static final int barrierAllowsGoneWidgets = 175;
    public static final int barrierDirection = 176;
    public static final int barrierMargin = 177;
    /**
     * The behavior_ names, 178 to 190, keep their underscore-separated suffixes in character
     * order: autoHide, autoShrink, draggable, draggableOnNestedScroll, and so on.
     */
    public static final int behavior_autoHide = 178;
    public static final int behavior_autoShrink = 179;
    public static final int behavior_draggable = 180;
    public static final int behavior_draggableOnNestedScroll = 181;
    public static final int behavior_expandedOffset = 182;
    public static final int behavior_fitToContents = 183;
    public static final int behavior_halfExpandedRatio = 184;
    public static final int behavior_hideable = 185;
    public static final int behavior_overlapTop = 186;
    public static final int behavior_peekHeight = 187;
    public static final int behavior_saveFlags = 188;
    public static final int behavior_significantVelocityThreshold = 189;
    public static final int behavior_skipCollapsed = 190;
    /**
     * R2.attr.bg_color is 191 and R2.styleable.ListItem_bg_color is 9713. The two are separate
     * numbers, and nothing in this file derives one from the other.
     */
    public static final int bg_color = 191;
    public static final int bg_style = 192;
    public static final int blendSrc = 193;
    public static final int borderRound = 194;
    public static final int borderRoundPercent = 195;
    public static final int borderWidth = 196;
    /**
     * borderWidth (196) comes before borderlessButtonStyle (197): after "border", the capital 'W'
     * sorts ahead of the lowercase 'l', so camelCase capitals pull a name forward.
     */
    public static final int borderlessButtonStyle = 197;
    public static final int bottomAppBarStyle = 198;
    public static final int bottomInsetScrimEnabled = 199;
    public static final int bottomNavigationStyle = 200;
    public static final int bottomSheetDialogTheme = 201;
    public static final int bottomSheetDragHandleStyle = 202;
    public static final int bottomSheetStyle = 203;
    public static final int boxBackgroundColor = 204;
    public static final int boxBackgroundMode = 205;
    public static final int boxCollapsedPaddingTop = 206;
    public static final int boxCornerRadiusBottomEnd = 207;
    public static final int boxCornerRadiusBottomStart = 208;
    public static final int boxCornerRadiusTopEnd = 209;
    public static final int boxCornerRadiusTopStart = 210;
    public static final int boxStrokeColor = 211;
    public static final int boxStrokeErrorColor = 212;
    public static final int boxStrokeWidth = 213;
    public static final int boxStrokeWidthFocused = 214;
    public static final int brightness = 215;
    public static final int buttonBarButtonStyle = 216;
    public static final int buttonBarNegativeButtonStyle = 217;
    public static final int buttonBarNeutralButtonStyle = 218;
    public static final int buttonBarPositiveButtonStyle = 219;
    public static final int buttonBarStyle = 220;
    public static final int buttonCompat = 221;
    public static final int buttonGravity = 222;
    public static final int buttonIcon = 223;
    public static final int buttonIconDimen = 224;
    public static final int buttonIconTint = 225;
    public static final int buttonIconTintMode = 226;
    public static final int buttonPanelSideLayout = 227;
    public static final int buttonSizeChange = 228;
    public static final int buttonStyle = 229;
    public static final int buttonStyleSmall = 230;
    public static final int buttonTint = 231;
    public static final int buttonTintMode = 232;
    public static final int cardBackgroundColor = 233;
    public static final int cardCornerRadius = 234;
    public static final int cardElevation = 235;
    public static final int cardForegroundColor = 236;
    public static final int cardMaxElevation = 237;
    public static final int cardPreventCornerOverlap = 238;
    public static final int cardUseCompatPadding = 239;
    public static final int cardViewStyle = 240;
    public static final int carousel_alignment = 241;
    public static final int carousel_backwardTransition = 242;
    public static final int carousel_emptyViewsBehavior = 243;
    public static final int carousel_firstView = 244;
    public static final int carousel_forwardTransition = 245;
    public static final int carousel_infinite = 246;
    public static final int carousel_nextState = 247;
    public static final int carousel_previousState = 248;
    /**
     * carousel_touchUpMode (249) precedes carousel_touchUp_dampeningFactor (250) because 'M' sorts
     * before the underscore in character order.
     */
    public static final int carousel_touchUpMode = 249;
    public static final int carousel_touchUp_dampeningFactor = 250;
    public static final int carousel_touchUp_velocityThreshold = 251;
    public static final int centerIfNoTextEnabled = 252;
    public static final int centered = 253;
    public static final int chainUseRtl = 254;
    public static final int checkMarkCompat = 255;
    public static final int checkMarkTint = 256;
    public static final int checkMarkTintMode = 257;
    /**
     * The checkMark names (255 to 257) come before checkboxStyle (258) because the capital 'M'
     * sorts ahead of the lowercase 'b' after "check".
     */
    public static final int checkboxStyle = 258;
    public static final int checkedButton = 259;
    public static final int checkedChip = 260;
    public static final int checkedIcon = 261;
    public static final int checkedIconEnabled = 262;
    public static final int checkedIconGravity = 263;
    public static final int checkedIconMargin = 264;
    public static final int checkedIconSize = 265;
    public static final int checkedIconTint = 266;
    public static final int checkedIconVisible = 267;
    public static final int checkedState = 268;
    public static final int checkedTextViewStyle = 269;
    public static final int chipBackgroundColor = 270;
    public static final int chipCornerRadius = 271;
    public static final int chipEndPadding = 272;
    public static final int chipGroupStyle = 273;
    public static final int chipIcon = 274;
    public static final int chipIconEnabled = 275;
    public static final int chipIconSize = 276;
    public static final int chipIconTint = 277;
    public static final int chipIconVisible = 278;
    public static final int chipMinHeight = 279;
    public static final int chipMinTouchTargetSize = 280;
    public static final int chipSpacing = 281;
    public static final int chipSpacingHorizontal = 282;
    public static final int chipSpacingVertical = 283;
    public static final int chipStandaloneStyle = 284;
    public static final int chipStartPadding = 285;
    public static final int chipStrokeColor = 286;
    public static final int chipStrokeWidth = 287;
    public static final int chipStyle = 288;
    public static final int chipSurfaceColor = 289;
    public static final int circleRadius = 290;
    public static final int circularProgressIndicatorStyle = 291;
    /**
     * circularProgressIndicatorStyle (291) precedes circularflow_angles (292) because the capital
     * 'P' sorts before the lowercase 'f'.
     */
    public static final int circularflow_angles = 292;
    public static final int circularflow_defaultAngle = 293;
    public static final int circularflow_defaultRadius = 294;
    public static final int circularflow_radiusInDP = 295;
    public static final int circularflow_viewCenter = 296;
    public static final int clearTop = 297;
    /**
     * clearTop (297) precedes clearsTag (298) because the capital 'T' sorts before the lowercase
     * 's'.
     */
    public static final int clearsTag = 298;
    public static final int clickAction = 299;
    public static final int clockFaceBackgroundColor = 300;
    public static final int clockHandColor = 301;
    public static final int clockIcon = 302;
    public static final int clockNumberTextColor = 303;
    public static final int closeIcon = 304;
    public static final int closeIconEnabled = 305;
    public static final int closeIconEndPadding = 306;
    public static final int closeIconSize = 307;
    public static final int closeIconStartPadding = 308;
    public static final int closeIconTint = 309;
    public static final int closeIconVisible = 310;
    public static final int closeItemLayout = 311;
    public static final int collapseContentDescription = 312;
    public static final int collapseIcon = 313;
    public static final int collapsedItemMinHeight = 314;
    public static final int collapsedSize = 315;
    public static final int collapsedSubtitleTextAppearance = 316;
    public static final int collapsedSubtitleTextColor = 317;
    public static final int collapsedTitleGravity = 318;
    public static final int collapsedTitleGravityMode = 319;
    public static final int collapsedTitleTextAppearance = 320;
    public static final int collapsedTitleTextColor = 321;
    public static final int collapsingToolbarLayoutLargeSize = 322;
    public static final int collapsingToolbarLayoutLargeStyle = 323;
    public static final int collapsingToolbarLayoutMediumSize = 324;
    public static final int collapsingToolbarLayoutMediumStyle = 325;
    public static final int collapsingToolbarLayoutStyle = 326;
    /**
     * Inside attr, a bare color used as an expression names this field, because Java prefers a
     * variable over a type of the same simple name; code written inside attr must spell R2.color
     * to reach the sibling class. From outside, R2.attr.color is 327 and, for example,
     * R2.color.white is 2749.
     */
    public static final int color = 327;
    public static final int colorAccent = 328;
    public static final int colorBackgroundFloating = 329;
    public static final int colorButtonNormal = 330;
    public static final int colorContainer = 331;
    public static final int colorContainerChecked = 332;
    public static final int colorContainerUnchecked = 333;
    public static final int colorControlActivated = 334;
    public static final int colorControlHighlight = 335;
    public static final int colorControlNormal = 336;
    public static final int colorError = 337;
    public static final int colorErrorContainer = 338;
    public static final int colorOnBackground = 339;
    public static final int colorOnContainer = 340;
    public static final int colorOnContainerChecked = 341;
    public static final int colorOnContainerUnchecked = 342;
    public static final int colorOnError = 343;
    public static final int colorOnErrorContainer = 344;
    public static final int colorOnPrimary = 345;
    public static final int colorOnPrimaryContainer = 346;
    public static final int colorOnPrimaryFixed = 347;
    public static final int colorOnPrimaryFixedVariant = 348;
    public static final int colorOnPrimarySurface = 349;
    public static final int colorOnSecondary = 350;
    public static final int colorOnSecondaryContainer = 351;
    public static final int colorOnSecondaryFixed = 352;
    public static final int colorOnSecondaryFixedVariant = 353;
    public static final int colorOnSurface = 354;
    public static final int colorOnSurfaceInverse = 355;
    public static final int colorOnSurfaceVariant = 356;
    public static final int colorOnTertiary = 357;
    public static final int colorOnTertiaryContainer = 358;
    public static final int colorOnTertiaryFixed = 359;
    public static final int colorOnTertiaryFixedVariant = 360;
    public static final int colorOutline = 361;
    public static final int colorOutlineVariant = 362;
    public static final int colorPrimary = 363;
    public static final int colorPrimaryContainer = 364;
    public static final int colorPrimaryDark = 365;
    public static final int colorPrimaryFixed = 366;
    public static final int colorPrimaryFixedDim = 367;
    public static final int colorPrimaryInverse = 368;
    public static final int colorPrimarySurface = 369;
    public static final int colorPrimaryVariant = 370;
    public static final int colorSecondary = 371;
    public static final int colorSecondaryContainer = 372;
    public static final int colorSecondaryFixed = 373;
    public static final int colorSecondaryFixedDim = 374;
    public static final int colorSecondaryVariant = 375;
    public static final int colorSurface = 376;
    public static final int colorSurfaceBright = 377;
    public static final int colorSurfaceContainer = 378;
    public static final int colorSurfaceContainerHigh = 379;
    public static final int colorSurfaceContainerHighest = 380;
    public static final int colorSurfaceContainerLow = 381;
    public static final int colorSurfaceContainerLowest = 382;
    public static final int colorSurfaceDim = 383;
    public static final int colorSurfaceInverse = 384;
    public static final int colorSurfaceVariant = 385;
    /**
     * colorSwitchThumbNormal (386) sits between colorSurfaceVariant (385) and colorTertiary (387),
     * because "Sw" follows "Su" and 'S' precedes 'T'.
     */
    public static final int colorSwitchThumbNormal = 386;
    public static final int colorTertiary = 387;
    public static final int colorTertiaryContainer = 388;
    public static final int colorTertiaryFixed = 389;
    public static final int colorTertiaryFixedDim = 390;
    public static final int commitIcon = 391;
    public static final int compatShadowEnabled = 392;
    public static final int constraintRotate = 393;
    public static final int constraintSet = 394;
    public static final int constraintSetEnd = 395;
    public static final int constraintSetStart = 396;
    public static final int constraint_referenced_ids = 397;
    public static final int constraint_referenced_tags = 398;
    /**
     * Three orderings meet here. constraintRotate, constraintSet, constraintSetEnd and
     * constraintSetStart (393 to 396) come first because capitals sort lowest. The two
     * constraint_referenced names (397, 398) follow because the underscore sorts above capitals.
     * constraints (399) is last because a lowercase 's' sorts above the underscore.
     */
    public static final int constraints = 399;

    /**
     * From here the values climb by one per field without a break, 1352 to yearTodayStyle at 1605,
     * and bool picks up at 1606.
     */
    public static final int tabIndicatorHeight = 1352;
    public static final int tabInlineLabel = 1353;
    public static final int tabMaxWidth = 1354;
    public static final int tabMinWidth = 1355;
    public static final int tabMode = 1356;
    public static final int tabPadding = 1357;
    public static final int tabPaddingBottom = 1358;
    public static final int tabPaddingEnd = 1359;
    public static final int tabPaddingStart = 1360;
    public static final int tabPaddingTop = 1361;
    public static final int tabRippleColor = 1362;
    public static final int tabSecondaryStyle = 1363;
    public static final int tabSelectedTextAppearance = 1364;
    public static final int tabSelectedTextColor = 1365;
    public static final int tabStyle = 1366;
    public static final int tabTextAppearance = 1367;
    public static final int tabTextColor = 1368;
    public static final int tabUnboundedRipple = 1369;
    public static final int targetId = 1370;
    public static final int targetPackage = 1371;
    /**
     * The telltales_ names (1372 to 1374) precede textAllCaps (1375) because, after "te", 'l'
     * comes before 'x'.
     */
    public static final int telltales_tailColor = 1372;
    public static final int telltales_tailScale = 1373;
    public static final int telltales_velocityMode = 1374;
    public static final int textAllCaps = 1375;
    /**
     * Digits sort before letters, so Body1 (1376) and Body2 (1377) come ahead of BodyLarge (1378).
     */
    public static final int textAppearanceBody1 = 1376;
    public static final int textAppearanceBody2 = 1377;
    public static final int textAppearanceBodyLarge = 1378;
    /**
     * A name that extends another sorts right after it: BodyLarge is 1378, BodyLargeEmphasized is
     * 1379, then BodyMedium is 1380. The same pairing repeats for each Emphasized variant below.
     */
    public static final int textAppearanceBodyLargeEmphasized = 1379;
    public static final int textAppearanceBodyMedium = 1380;
    public static final int textAppearanceBodyMediumEmphasized = 1381;
    public static final int textAppearanceBodySmall = 1382;
    public static final int textAppearanceBodySmallEmphasized = 1383;
    public static final int textAppearanceButton = 1384;
    public static final int textAppearanceCaption = 1385;
    public static final int textAppearanceDisplayLarge = 1386;
    public static final int textAppearanceDisplayLargeEmphasized = 1387;
    public static final int textAppearanceDisplayMedium = 1388;
    public static final int textAppearanceDisplayMediumEmphasized = 1389;
    public static final int textAppearanceDisplaySmall = 1390;
    public static final int textAppearanceDisplaySmallEmphasized = 1391;
    /**
     * Headline1 through Headline6 take 1392 to 1397 and come before HeadlineLarge at 1398, again
     * because digits sort below letters.
     */
    public static final int textAppearanceHeadline1 = 1392;
    public static final int textAppearanceHeadline2 = 1393;
    public static final int textAppearanceHeadline3 = 1394;
    public static final int textAppearanceHeadline4 = 1395;
    public static final int textAppearanceHeadline5 = 1396;
    public static final int textAppearanceHeadline6 = 1397;
    public static final int textAppearanceHeadlineLarge = 1398;
    public static final int textAppearanceHeadlineLargeEmphasized = 1399;
    public static final int textAppearanceHeadlineMedium = 1400;
    public static final int textAppearanceHeadlineMediumEmphasized = 1401;
    public static final int textAppearanceHeadlineSmall = 1402;
    public static final int textAppearanceHeadlineSmallEmphasized = 1403;
    public static final int textAppearanceLabelLarge = 1404;
    public static final int textAppearanceLabelLargeEmphasized = 1405;
    public static final int textAppearanceLabelMedium = 1406;
    public static final int textAppearanceLabelMediumEmphasized = 1407;
    public static final int textAppearanceLabelSmall = 1408;
    public static final int textAppearanceLabelSmallEmphasized = 1409;
    public static final int textAppearanceLargePopupMenu = 1410;
    public static final int textAppearanceLineHeightEnabled = 1411;
    public static final int textAppearanceListItem = 1412;
    public static final int textAppearanceListItemSecondary = 1413;
    public static final int textAppearanceListItemSmall = 1414;
    public static final int textAppearanceOverline = 1415;
    public static final int textAppearancePopupMenuHeader = 1416;
    public static final int textAppearanceSearchResultSubtitle = 1417;
    public static final int textAppearanceSearchResultTitle = 1418;
    public static final int textAppearanceSmallPopupMenu = 1419;
    public static final int textAppearanceSubtitle1 = 1420;
    public static final int textAppearanceSubtitle2 = 1421;
    public static final int textAppearanceTitleLarge = 1422;
    public static final int textAppearanceTitleLargeEmphasized = 1423;
    public static final int textAppearanceTitleMedium = 1424;
    public static final int textAppearanceTitleMediumEmphasized = 1425;
    public static final int textAppearanceTitleSmall = 1426;
    public static final int textAppearanceTitleSmallEmphasized = 1427;
    /**
     * textBackground (1428) and its four extensions (1429 to 1432) precede textCentered (1433)
     * because 'B' comes before 'C'.
     */
    public static final int textBackground = 1428;
    public static final int textBackgroundPanX = 1429;
    public static final int textBackgroundPanY = 1430;
    public static final int textBackgroundRotate = 1431;
    public static final int textBackgroundZoom = 1432;
    public static final int textCentered = 1433;
    public static final int textColorAlertDialogListItem = 1434;
    public static final int textColorSearchUrl = 1435;
    public static final int textEndPadding = 1436;
    public static final int textFillColor = 1437;
    public static final int textInputFilledDenseStyle = 1438;
    public static final int textInputFilledExposedDropdownMenuStyle = 1439;
    public static final int textInputFilledStyle = 1440;
    public static final int textInputLayoutFocusedRectEnabled = 1441;
    public static final int textInputOutlinedDenseStyle = 1442;
    public static final int textInputOutlinedExposedDropdownMenuStyle = 1443;
    public static final int textInputOutlinedStyle = 1444;
    public static final int textInputStyle = 1445;
    public static final int textLocale = 1446;
    public static final int textOutlineColor = 1447;
    public static final int textOutlineThickness = 1448;
    public static final int textPanX = 1449;
    public static final int textPanY = 1450;
    public static final int textStartPadding = 1451;
    /**
     * textStartPadding (1451) precedes textureBlurFactor (1452) because, after "text", the capital
     * 'S' sorts before the lowercase 'u'.
     */
    public static final int textureBlurFactor = 1452;
    public static final int textureEffect = 1453;
    public static final int textureHeight = 1454;
    public static final int textureWidth = 1455;
    public static final int theme = 1456;
    public static final int thickness = 1457;
    public static final int thumbColor = 1458;
    public static final int thumbElevation = 1459;
    public static final int thumbHeight = 1460;
    public static final int thumbIcon = 1461;
    public static final int thumbIconSize = 1462;
    public static final int thumbIconTint = 1463;
    public static final int thumbIconTintMode = 1464;
    public static final int thumbRadius = 1465;
    public static final int thumbStrokeColor = 1466;
    public static final int thumbStrokeWidth = 1467;
    public static final int thumbTextPadding = 1468;
    public static final int thumbTint = 1469;
    public static final int thumbTintMode = 1470;
    public static final int thumbTrackGapSize = 1471;
    public static final int thumbWidth = 1472;
    public static final int tickColor = 1473;
    public static final int tickColorActive = 1474;
    public static final int tickColorInactive = 1475;
    public static final int tickMark = 1476;
    public static final int tickMarkTint = 1477;
    public static final int tickMarkTintMode = 1478;
    public static final int tickRadiusActive = 1479;
    public static final int tickRadiusInactive = 1480;
    public static final int tickVisibilityMode = 1481;
    public static final int tickVisible = 1482;
    public static final int tint = 1483;
    public static final int tintMode = 1484;
    public static final int tintNavigationIcon = 1485;
    /**
     * The bare title (1486) comes before every titleXxx name, because a prefix sorts first.
     */
    public static final int title = 1486;
    public static final int titleCentered = 1487;
    public static final int titleCollapseMode = 1488;
    public static final int titleEnabled = 1489;
    public static final int titleMargin = 1490;
    public static final int titleMarginBottom = 1491;
    public static final int titleMarginEnd = 1492;
    public static final int titleMarginStart = 1493;
    public static final int titleMarginTop = 1494;
    public static final int titleMargins = 1495;
    public static final int titleMaxLines = 1496;
    public static final int titlePositionInterpolator = 1497;
    public static final int titleTextAppearance = 1498;
    public static final int titleTextColor = 1499;
    public static final int titleTextEllipsize = 1500;
    public static final int titleTextStyle = 1501;
    /**
     * title_color (1502) follows titleTextStyle (1501) because the underscore sorts above every
     * capital letter, and it still precedes toggleCheckedStateOnClick (1503), since "ti" comes
     * before "to".
     */
    public static final int title_color = 1502;
    public static final int toggleCheckedStateOnClick = 1503;
    public static final int toolbarId = 1504;
    public static final int toolbarNavigationButtonStyle = 1505;
    public static final int toolbarStyle = 1506;
    public static final int toolbarSurfaceStyle = 1507;
    public static final int tooltipForegroundColor = 1508;
    public static final int tooltipFrameBackground = 1509;
    public static final int tooltipStyle = 1510;
    public static final int tooltipText = 1511;
    public static final int topInsetScrimEnabled = 1512;
    public static final int touchAnchorId = 1513;
    public static final int touchAnchorSide = 1514;
    public static final int touchRegionId = 1515;
    /**
     * The bare track (1516) precedes trackColor (1517) and every other track name for the same
     * prefix reason as title.
     */
    public static final int track = 1516;
    public static final int trackColor = 1517;
    public static final int trackColorActive = 1518;
    public static final int trackColorInactive = 1519;
    public static final int trackCornerRadius = 1520;
    public static final int trackCornerSize = 1521;
    public static final int trackDecoration = 1522;
    public static final int trackDecorationTint = 1523;
    public static final int trackDecorationTintMode = 1524;
    public static final int trackHeight = 1525;
    public static final int trackIconActiveColor = 1526;
    public static final int trackIconActiveEnd = 1527;
    public static final int trackIconActiveStart = 1528;
    public static final int trackIconInactiveColor = 1529;
    public static final int trackIconInactiveEnd = 1530;
    public static final int trackIconInactiveStart = 1531;
    public static final int trackIconSize = 1532;
    public static final int trackInnerCornerRadius = 1533;
    public static final int trackInsideCornerSize = 1534;
    public static final int trackStopIndicatorPadding = 1535;
    public static final int trackStopIndicatorSize = 1536;
    public static final int trackThickness = 1537;
    public static final int trackTint = 1538;
    public static final int trackTintMode = 1539;
    public static final int transformPivotTarget = 1540;
    public static final int transitionDisable = 1541;
    public static final int transitionEasing = 1542;
    public static final int transitionFlags = 1543;
    public static final int transitionPathRotate = 1544;
    public static final int transitionShapeAppearance = 1545;
    public static final int triggerId = 1546;
    public static final int triggerReceiver = 1547;
    public static final int triggerSlack = 1548;
    /**
     * ttcIndex (1549) falls between triggerSlack (1548) and upDuration (1550): 't' then 'r' sorts
     * before 't' then 't', and 't' before 'u'.
     */
    public static final int ttcIndex = 1549;
    public static final int upDuration = 1550;
    public static final int uri = 1551;
    public static final int useCompatPadding = 1552;
    public static final int useDrawerArrowDrawable = 1553;
    public static final int useMaterialThemeColors = 1554;
    /**
     * values (1555) precedes verticalOffset (1556) because 'a' comes before 'e'.
     */
    public static final int values = 1555;
    public static final int verticalOffset = 1556;
    public static final int verticalOffsetWithText = 1557;
    public static final int viewInflaterClass = 1558;
    public static final int viewTransitionMode = 1559;
    public static final int viewTransitionOnCross = 1560;
    public static final int viewTransitionOnNegativeCross = 1561;
    public static final int viewTransitionOnPositiveCross = 1562;
    public static final int visibilityMode = 1563;
    public static final int voiceIcon = 1564;
    public static final int warmth = 1565;
    public static final int waveAmplitude = 1566;
    public static final int waveDecay = 1567;
    public static final int waveOffset = 1568;
    public static final int wavePeriod = 1569;
    public static final int wavePhase = 1570;
    public static final int waveShape = 1571;
    public static final int waveSpeed = 1572;
    public static final int waveVariesBy = 1573;
    public static final int wavelength = 1574;
    public static final int wavelengthDeterminate = 1575;
    public static final int wavelengthIndeterminate = 1576;
    /**
     * The seven wheelview_ names take 1577 to 1583, and their suffixes run in the same character
     * order as elsewhere: dividerColor, dividerWidth, gravity, lineSpacingMultiplier, then the
     * three text entries.
     */
    public static final int wheelview_dividerColor = 1577;
    public static final int wheelview_dividerWidth = 1578;
    public static final int wheelview_gravity = 1579;
    public static final int wheelview_lineSpacingMultiplier = 1580;
    public static final int wheelview_textColorCenter = 1581;
    public static final int wheelview_textColorOut = 1582;
    public static final int wheelview_textSize = 1583;
    public static final int widthChange = 1584;
    public static final int windowActionBar = 1585;
    public static final int windowActionBarOverlay = 1586;
    public static final int windowActionModeOverlay = 1587;
    public static final int windowFixedHeightMajor = 1588;
    public static final int windowFixedHeightMinor = 1589;
    public static final int windowFixedWidthMajor = 1590;
    public static final int windowFixedWidthMinor = 1591;
    public static final int windowMinWidthMajor = 1592;
    public static final int windowMinWidthMinor = 1593;
    public static final int windowNoTitle = 1594;
    /**
     * The x_ names (1595 to 1602) come after windowNoTitle (1594) because 'x' follows 'w', and
     * before the year names because 'x' precedes 'y'.
     */
    public static final int x_clearDrawable = 1595;
    public static final int x_disableClear = 1596;
    public static final int x_disableEmoji = 1597;
    public static final int x_hidePwdDrawable = 1598;
    public static final int x_pattern = 1599;
    public static final int x_separator = 1600;
    public static final int x_showPwdDrawable = 1601;
    public static final int x_togglePwdDrawableEnable = 1602;
    public static final int yearSelectedStyle = 1603;
    public static final int yearStyle = 1604;
    /**
     * Highest attr value, 1605. The first field of bool is 1606.
     */
    public static final int yearTodayStyle = 1605;
  }

  /**
   * Three constants, 1606 to 1608, the next integers after the last attr value, 1605.
   */
  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 1606;
    public static final int abc_config_actionMenuItemAllCaps = 1607;
    public static final int mtrl_btn_textappearance_all_caps = 1608;
  }

  /**
   * Values climb by one per field from 2594 to 2751. The pos_ names hold the first 70 of them,
   * 2594 to 2663, and the remaining names follow in character order.
   */
  public static final class color {
    public static final int pos_border_default = 2594;
    public static final int pos_border_focus = 2595;
    public static final int pos_brand_border = 2596;
    public static final int pos_brand_orange = 2597;
    public static final int pos_brand_orange_border = 2598;
    public static final int pos_brand_orange_light = 2599;
    public static final int pos_brand_orange_pressed = 2600;
    public static final int pos_brand_primary = 2601;
    public static final int pos_brand_primary_pressed = 2602;
    public static final int pos_brand_soft = 2603;
    public static final int pos_card_bg = 2604;
    public static final int pos_card_bg_light = 2605;
    public static final int pos_card_border = 2606;
    public static final int pos_control_subtle_bg = 2607;
    public static final int pos_control_subtle_border = 2608;
    public static final int pos_danger = 2609;
    public static final int pos_danger_red = 2610;
    public static final int pos_drawer_bg = 2611;
    public static final int pos_drawer_handle_color = 2612;
    public static final int pos_drawer_header_border = 2613;
    public static final int pos_drawer_mask = 2614;
    public static final int pos_keypad_bg = 2615;
    public static final int pos_keypad_border = 2616;
    public static final int pos_menu_icon_color = 2617;
    public static final int pos_navigation_bar_bg = 2618;
    public static final int pos_price = 2619;
    public static final int pos_price_orange = 2620;
    /**
     * pos_price (2619) and pos_price_orange (2620) precede pos_primary (2621) because, after
     * "pos_pri", 'c' comes before 'm'.
     */
    public static final int pos_primary = 2621;
    public static final int pos_primary_pressed = 2622;
    public static final int pos_shadow_color = 2623;
    public static final int pos_sidebar_active = 2624;
    public static final int pos_sidebar_active_text = 2625;
    public static final int pos_sidebar_bg = 2626;
    public static final int pos_sidebar_logo_tint = 2627;
    public static final int pos_sidebar_text = 2628;
    /**
     * Shade numbers sort as text, not as amounts. 100, 200, 300 and 400 get 2629 to 2632, then
     * pos_slate_50 gets 2633, and 500 through 900 follow at 2634 to 2638. Comparing these
     * constants numerically therefore does not follow the shade numbers.
     */
    public static final int pos_slate_100 = 2629;
    public static final int pos_slate_200 = 2630;
    public static final int pos_slate_300 = 2631;
    public static final int pos_slate_400 = 2632;
    public static final int pos_slate_50 = 2633;
    public static final int pos_slate_500 = 2634;
    public static final int pos_slate_600 = 2635;
    public static final int pos_slate_700 = 2636;
    public static final int pos_slate_800 = 2637;
    public static final int pos_slate_900 = 2638;
    public static final int pos_status_danger = 2639;
    public static final int pos_status_danger_bg = 2640;
    public static final int pos_status_danger_border = 2641;
    public static final int pos_status_danger_text = 2642;
    public static final int pos_status_green = 2643;
    public static final int pos_status_green_bg = 2644;
    public static final int pos_status_green_border = 2645;
    public static final int pos_status_green_text = 2646;
    public static final int pos_status_warn = 2647;
    public static final int pos_status_warn_bg = 2648;
    public static final int pos_status_warn_border = 2649;
    public static final int pos_status_warn_text = 2650;
    public static final int pos_success = 2651;
    public static final int pos_tag_bg = 2652;
    public static final int pos_text_body = 2653;
    public static final int pos_text_main = 2654;
    public static final int pos_text_muted = 2655;
    public static final int pos_text_on_primary = 2656;
    public static final int pos_text_on_primary_disabled = 2657;
    public static final int pos_text_regular = 2658;
    public static final int pos_text_sub = 2659;
    public static final int pos_text_title = 2660;
    public static final int pos_text_white = 2661;
    public static final int pos_topbar_bg = 2662;
    /**
     * Last pos_ name, at 2663. The block runs from 2594, so it holds 2663 − 2594 + 1 = 70 values.
     */
    public static final int pos_warning = 2663;
    /**
     * The four primary_*_material names take 2664 to 2667: "dark_material" sorts before
     * "material", and dark before light in each pair.
     */
    public static final int primary_dark_material_dark = 2664;
    public static final int primary_dark_material_light = 2665;
    public static final int primary_material_dark = 2666;
    public static final int primary_material_light = 2667;
    public static final int primary_text_default_material_dark = 2668;
    public static final int primary_text_default_material_light = 2669;
    public static final int primary_text_disabled_material_dark = 2670;
    public static final int primary_text_disabled_material_light = 2671;
    /**
     * purple_200, purple_500 and purple_700 take 2672 to 2674, with the digit suffixes compared
     * character by character.
     */
    public static final int purple_200 = 2672;
    public static final int purple_500 = 2673;
    public static final int purple_700 = 2674;
    public static final int ripple_material_dark = 2675;
    public static final int ripple_material_light = 2676;
    public static final int secondary_text_default_material_dark = 2677;
    public static final int secondary_text_default_material_light = 2678;
    public static final int secondary_text_disabled_material_dark = 2679;
    public static final int secondary_text_disabled_material_light = 2680;
    public static final int summary_normal = 2681;
    public static final int summary_orange_style = 2682;
    public static final int switch_thumb_disabled_material_dark = 2683;
    public static final int switch_thumb_disabled_material_light = 2684;
    public static final int switch_thumb_material_dark = 2685;
    public static final int switch_thumb_material_light = 2686;
    public static final int switch_thumb_normal_material_dark = 2687;
    public static final int switch_thumb_normal_material_light = 2688;
    public static final int teal_200 = 2689;
    public static final int teal_700 = 2690;
    public static final int text_black = 2691;
    public static final int text_black_20 = 2692;
    public static final int text_black_40 = 2693;
    public static final int text_black_60 = 2694;
    public static final int text_black_80 = 2695;
    public static final int text_black_90 = 2696;
    /**
     * text_black_a60 (2697) follows text_black_90 (2696) because the letter 'a' sorts after every
     * digit.
     */
    public static final int text_black_a60 = 2697;
    public static final int text_gray1 = 2698;
    public static final int text_gray2 = 2699;
    public static final int text_green_light = 2700;
    public static final int text_red1 = 2701;
    public static final int title_normal = 2702;
    public static final int title_orange_style = 2703;
    public static final int tooltip_background_dark = 2704;
    public static final int tooltip_background_light = 2705;
    /**
     * The leading zero in 05 keeps this name first in the series. A name ending in _5 would
     * instead sort between _45 and _50, because "5" is greater than "45" as text but is a prefix
     * of "50".
     */
    public static final int translucent_black_05 = 2706;
    public static final int translucent_black_10 = 2707;
    public static final int translucent_black_15 = 2708;
    public static final int translucent_black_20 = 2709;
    public static final int translucent_black_25 = 2710;
    public static final int translucent_black_30 = 2711;
    public static final int translucent_black_35 = 2712;
    public static final int translucent_black_40 = 2713;
    public static final int translucent_black_45 = 2714;
    public static final int translucent_black_50 = 2715;
    public static final int translucent_black_55 = 2716;
    public static final int translucent_black_60 = 2717;
    public static final int translucent_black_65 = 2718;
    public static final int translucent_black_70 = 2719;
    public static final int translucent_black_75 = 2720;
    public static final int translucent_black_80 = 2721;
    public static final int translucent_black_86 = 2722;
    public static final int translucent_black_90 = 2723;
    public static final int translucent_black_95 = 2724;
    /**
     * The white series starts at 10 and follows translucent_black_95 (2724) directly, because
     * "black" sorts before "white".
     */
    public static final int translucent_white_10 = 2725;
    public static final int translucent_white_15 = 2726;
    public static final int translucent_white_20 = 2727;
    public static final int translucent_white_25 = 2728;
    public static final int translucent_white_30 = 2729;
    public static final int translucent_white_35 = 2730;
    public static final int translucent_white_40 = 2731;
    public static final int translucent_white_45 = 2732;
    public static final int translucent_white_50 = 2733;
    public static final int translucent_white_55 = 2734;
    public static final int translucent_white_60 = 2735;
    public static final int translucent_white_65 = 2736;
    public static final int translucent_white_70 = 2737;
    public static final int translucent_white_75 = 2738;
    public static final int translucent_white_80 = 2739;
    public static final int translucent_white_90 = 2740;
    public static final int translucent_white_95 = 2741;
    public static final int transparent = 2742;
    /**
     * The six viewfinder_ names take 2743 to 2748 in suffix order: corner, frame, laser, mask,
     * result_point_color, text_color.
     */
    public static final int viewfinder_corner = 2743;
    public static final int viewfinder_frame = 2744;
    public static final int viewfinder_laser = 2745;
    public static final int viewfinder_mask = 2746;
    public static final int viewfinder_result_point_color = 2747;
    public static final int viewfinder_text_color = 2748;
    /**
     * white (2749) precedes white_a10 (2750) because a prefix sorts first. yellow_color then ends
     * the class at 2751.
     */
    public static final int white = 2749;
    public static final int white_a10 = 2750;
    public static final int yellow_color = 2751;
  }

  /**
   * The fields are declared in two runs whose values meet. The first run declared covers
   * m3_side_sheet at 5743 through tab_setting_printer at 6087. The second covers
   * layout_cart_empty_state at 5578 through ly_zh_pay_ml at 5742. By value, the second run comes
   * first and ends one below where the first begins.
   */
  public static final class id {

    /**
     * Picks up at 5743, one above ly_zh_pay_ml (5742), the last field of this class, so value
     * order runs from the bottom block into this one.
     */
    public static final int m3_side_sheet = 5743;
    public static final int marquee = 5744;
    public static final int masked = 5745;
    public static final int match_constraint = 5746;
    public static final int match_parent = 5747;
    public static final int material_clock_display = 5748;
    public static final int material_clock_display_and_toggle = 5749;
    public static final int material_clock_face = 5750;
    public static final int material_clock_hand = 5751;
    public static final int material_clock_level = 5752;
    public static final int material_clock_period_am_button = 5753;
    public static final int material_clock_period_pm_button = 5754;
    public static final int material_clock_period_toggle = 5755;
    public static final int material_hour_text_input = 5756;
    public static final int material_hour_tv = 5757;
    public static final int material_label = 5758;
    public static final int material_minute_text_input = 5759;
    public static final int material_minute_tv = 5760;
    public static final int material_textinput_timepicker = 5761;
    public static final int material_timepicker_cancel_button = 5762;
    public static final int material_timepicker_container = 5763;
    public static final int material_timepicker_mode_button = 5764;
    public static final int material_timepicker_ok_button = 5765;
    public static final int material_timepicker_view = 5766;
    public static final int material_value_index = 5767;
    public static final int matrix = 5768;
    public static final int message = 5769;
    public static final int middle = 5770;
    /**
     * min (5771) precedes mini (5772) because a prefix sorts first; mini then precedes month
     * (5773) because "mi" comes before "mo".
     */
    public static final int min = 5771;
    public static final int mini = 5772;
    public static final int month = 5773;
    public static final int month_grid = 5774;
    public static final int month_navigation_bar = 5775;
    public static final int month_navigation_fragment_toggle = 5776;
    public static final int month_navigation_next = 5777;
    public static final int month_navigation_previous = 5778;
    public static final int month_title = 5779;
    public static final int motion_base = 5780;
    public static final int mtrl_calendar_day_selector_frame = 5781;
    public static final int mtrl_calendar_days_of_week = 5782;
    public static final int mtrl_calendar_frame = 5783;
    public static final int mtrl_calendar_main_pane = 5784;
    public static final int mtrl_calendar_months = 5785;
    public static final int mtrl_calendar_selection_frame = 5786;
    public static final int mtrl_calendar_text_input_frame = 5787;
    public static final int mtrl_calendar_year_selector_frame = 5788;
    public static final int mtrl_card_checked_layer_id = 5789;
    public static final int mtrl_child_content_container = 5790;
    public static final int mtrl_internal_children_alpha_tag = 5791;
    public static final int mtrl_motion_snapshot_view = 5792;
    public static final int mtrl_picker_fullscreen = 5793;
    public static final int mtrl_picker_header = 5794;
    public static final int mtrl_picker_header_selection_text = 5795;
    public static final int mtrl_picker_header_title_and_selection = 5796;
    public static final int mtrl_picker_header_toggle = 5797;
    public static final int mtrl_picker_text_input_date = 5798;
    public static final int mtrl_picker_text_input_range_end = 5799;
    public static final int mtrl_picker_text_input_range_start = 5800;
    public static final int mtrl_picker_title_text = 5801;
    public static final int mtrl_view_tag_bottom_padding = 5802;
    public static final int multiply = 5803;
    public static final int name_tv = 5804;
    public static final int nav_controller_view_tag = 5805;
    public static final int nav_graph = 5806;
    public static final int nav_host_fragment_container = 5807;
    public static final int navigation_bar_item_active_indicator_view = 5808;
    public static final int navigation_bar_item_content_container = 5809;
    public static final int navigation_bar_item_icon_container = 5810;
    public static final int navigation_bar_item_icon_view = 5811;
    public static final int navigation_bar_item_inner_content_container = 5812;
    public static final int navigation_bar_item_labels_group = 5813;
    public static final int navigation_bar_item_large_label_view = 5814;
    public static final int navigation_bar_item_small_label_view = 5815;
    public static final int navigation_header_container = 5816;
    public static final int navigation_menu_subheader_label = 5817;
    public static final int never = 5818;
    public static final int neverCompleteToEnd = 5819;
    public static final int neverCompleteToStart = 5820;
    public static final int nickname_et_main_add_member = 5821;
    public static final int noScroll = 5822;
    public static final int noState = 5823;
    public static final int none = 5824;
    public static final int normal = 5825;
    public static final int north = 5826;
    public static final int notification_background = 5827;
    public static final int notification_main_column = 5828;
    public static final int notification_main_column_container = 5829;
    /**
     * off (5830) comes before on (5831) because 'f' precedes 'n' after the shared 'o'.
     */
    public static final int off = 5830;
    public static final int on = 5831;
    public static final int onInterceptTouchReturnSwipe = 5832;
    public static final int only_right_lock = 5833;
    public static final int open_search_bar_placeholder_text_view = 5834;
    public static final int open_search_bar_text_view = 5835;
    public static final int open_search_bar_text_view_container = 5836;
    public static final int open_search_view_background = 5837;
    public static final int open_search_view_clear_button = 5838;
    public static final int open_search_view_content_container = 5839;
    public static final int open_search_view_divider = 5840;
    public static final int open_search_view_dummy_toolbar = 5841;
    public static final int open_search_view_edit_text = 5842;
    public static final int open_search_view_header_container = 5843;
    public static final int open_search_view_root = 5844;
    public static final int open_search_view_scrim = 5845;
    public static final int open_search_view_search_prefix = 5846;
    public static final int open_search_view_status_bar_spacer = 5847;
    public static final int open_search_view_text_container = 5848;
    public static final int open_search_view_toolbar = 5849;
    public static final int open_search_view_toolbar_container = 5850;
    /**
     * options1 to options3 take 5851 to 5853, and optionspicker (5854) follows because digits sort
     * below letters.
     */
    public static final int options1 = 5851;
    public static final int options2 = 5852;
    public static final int options3 = 5853;
    public static final int optionspicker = 5854;
    public static final int orange = 5855;
    public static final int orange_style = 5856;
    public static final int order_list_product = 5857;
    public static final int outline = 5858;
    public static final int outmost_container = 5859;
    public static final int outward = 5860;
    public static final int overshoot = 5861;
    public static final int packed = 5862;
    public static final int pager = 5863;
    public static final int panel_setting_appearance = 5864;
    public static final int panel_setting_printer = 5865;
    public static final int parallax = 5866;
    public static final int parent = 5867;
    public static final int parentPanel = 5868;
    public static final int parentRelative = 5869;
    public static final int parent_matrix = 5870;
    public static final int password_toggle = 5871;
    public static final int path = 5872;
    public static final int pathRelative = 5873;
    /**
     * The payment_ names hold 5874 to 5891 in suffix order. payment_list (5881) comes before
     * payment_list_container (5882), and payment_list_container before payment_load_more (5883),
     * because "li" comes before "lo".
     */
    public static final int payment_amount = 5874;
    public static final int payment_body_container = 5875;
    public static final int payment_detail_container = 5876;
    public static final int payment_filter_date = 5877;
    public static final int payment_filter_mode = 5878;
    public static final int payment_filter_relation = 5879;
    public static final int payment_keyword = 5880;
    public static final int payment_list = 5881;
    public static final int payment_list_container = 5882;
    public static final int payment_load_more = 5883;
    public static final int payment_meta = 5884;
    public static final int payment_number = 5885;
    public static final int payment_order_no = 5886;
    public static final int payment_relation = 5887;
    public static final int payment_search = 5888;
    public static final int payment_status = 5889;
    public static final int payment_sync = 5890;
    public static final int payment_trade = 5891;
    public static final int pb_pack_loading = 5892;
    public static final int pb_purchase_loading = 5893;
    public static final int pb_splash_loading = 5894;
    public static final int pdt_input = 5895;
    public static final int peekHeight = 5896;
    public static final int percent = 5897;
    public static final int phone_et_main_add_member = 5898;
    public static final int phone_et_member = 5899;
    public static final int photoViewContainer = 5900;
    public static final int picker_day = 5901;
    public static final int picker_half_day = 5902;
    public static final int picker_hour = 5903;
    public static final int picker_min = 5904;
    public static final int picker_minute = 5905;
    public static final int picker_month = 5906;
    public static final int picker_year = 5907;
    public static final int pin = 5908;
    public static final int placeholderView = 5909;
    public static final int position = 5910;
    public static final int postLayout = 5911;
    public static final int pressed = 5912;
    public static final int progress_bar = 5913;
    public static final int progress_circular = 5914;
    public static final int progress_horizontal = 5915;
    public static final int progress_tv = 5916;
    public static final int quit = 5917;
    public static final int radio = 5918;
    public static final int ratio = 5919;
    /**
     * The three orientation choices take 5920, 5921 and 5922 in the order landscape, portrait,
     * sensor.
     */
    public static final int rb_orientation_landscape = 5920;
    public static final int rb_orientation_portrait = 5921;
    public static final int rb_orientation_sensor = 5922;
    /**
     * rb_paper_58mm (5923) precedes rb_paper_80mm (5924) by the first digit, '5' before '8'.
     */
    public static final int rb_paper_58mm = 5923;
    public static final int rb_paper_80mm = 5924;
    /**
     * In the rb_printer_ names, net (5927) comes before net_discover (5928) and net_ip (5929)
     * because a prefix sorts first. none (5930) comes after all three because "no" follows "ne".
     */
    public static final int rb_printer_bluetooth = 5925;
    public static final int rb_printer_keruyun = 5926;
    public static final int rb_printer_net = 5927;
    public static final int rb_printer_net_discover = 5928;
    public static final int rb_printer_net_ip = 5929;
    public static final int rb_printer_none = 5930;
    public static final int rb_printer_sunmi = 5931;
    public static final int rb_scale_large = 5932;
    public static final int rb_scale_normal = 5933;
    public static final int rb_scale_small = 5934;
    public static final int rb_scan_camera = 5935;
    public static final int rb_scan_gun = 5936;
    public static final int rb_scan_keruyun = 5937;
    public static final int rb_scan_sunmi = 5938;
    public static final int rb_theme_dark = 5939;
    public static final int rb_theme_light = 5940;
    public static final int rb_theme_system = 5941;
    public static final int recharge_order_no = 5942;
    public static final int recharge_order_ok = 5943;
    public static final int recharge_type_cash = 5944;
    public static final int recharge_type_code = 5945;
    public static final int rectangles = 5946;
    /**
     * recyclerView (5947) and recycler_view (5948) differ only in case and underscore but hold
     * different values, so switching between the two names changes the number used. The same holds
     * for swipeRefreshLayout and swipe_refresh_layout.
     */
    public static final int recyclerView = 5947;
    public static final int recycler_view = 5948;
    public static final int remember_pwd = 5949;
    public static final int report_drawn = 5950;
    public static final int restart_preview = 5951;
    public static final int retreat = 5952;
    public static final int return_scan_result = 5953;
    public static final int reverseSawtooth = 5954;
    public static final int rg_display_scale = 5955;
    public static final int rg_paper_width = 5956;
    public static final int rg_printer_channel = 5957;
    public static final int rg_printer_type = 5958;
    public static final int rg_screen_orientation = 5959;
    public static final int rg_theme_mode = 5960;
    /**
     * right (5961), rightToLeft (5962) and then right_icon (5963): the capital 'T' sorts below the
     * underscore, which sorts below lowercase letters.
     */
    public static final int right = 5961;
    public static final int rightToLeft = 5962;
    public static final int right_icon = 5963;
    public static final int right_lock = 5964;
    public static final int right_prompt = 5965;
    public static final int right_side = 5966;
    public static final int rl_code = 5967;
    public static final int rl_input = 5968;
    public static final int rl_title_bar = 5969;
    public static final int root_ll = 5970;
    public static final int root_rl = 5971;
    public static final int root_rl_count = 5972;
    public static final int rounded = 5973;
    public static final int row_index_key = 5974;
    public static final int rtl = 5975;
    public static final int rv_area = 5976;
    public static final int rv_create_items = 5977;
    public static final int rv_dialog_detail_list = 5978;
    public static final int rv_dialog_items = 5979;
    public static final int rv_inv_products = 5980;
    public static final int rv_order_list = 5981;
    public static final int rv_pack_list = 5982;
    public static final int rv_product_grid = 5983;
    public static final int rv_purchase_sheets = 5984;
    public static final int rv_return_products = 5985;
    public static final int rv_stock_logs = 5986;
    public static final int rv_stocktake_plans = 5987;
    public static final int rv_topbar = 5988;
    public static final int save_non_transition_alpha = 5989;
    public static final int save_overlay_view = 5990;
    public static final int sawtooth = 5991;
    public static final int scale = 5992;
    public static final int scan_code_fail_tips = 5993;
    public static final int screen = 5994;
    public static final int scroll = 5995;
    public static final int scrollIndicatorDown = 5996;
    public static final int scrollIndicatorUp = 5997;
    public static final int scrollView = 5998;
    /**
     * The scroll names follow the rule capitals, then underscore, then lowercase. scroll is 5995,
     * scrollIndicatorDown, scrollIndicatorUp and scrollView are 5996 to 5998, the scroll_ names
     * are 5999 to 6004, and scrollable is 6005.
     */
    public static final int scroll_category_capsules = 5999;
    public static final int scroll_detail_content = 6000;
    public static final int scroll_drawer_root = 6001;
    public static final int scroll_pos_sidebar = 6002;
    public static final int scroll_printer_settings_left = 6003;
    public static final int scroll_take_verify_root = 6004;
    public static final int scrollable = 6005;
    public static final int search_badge = 6006;
    public static final int search_bar = 6007;
    public static final int search_button = 6008;
    public static final int search_close_btn = 6009;
    public static final int search_edit_frame = 6010;
    public static final int search_go_btn = 6011;
    public static final int search_mag_icon = 6012;
    public static final int search_plate = 6013;
    public static final int search_src_text = 6014;
    public static final int search_voice_btn = 6015;
    public static final int second = 6016;
    public static final int select_dialog_listview = 6017;
    public static final int selected = 6018;
    public static final int selection_type = 6019;
    public static final int sharedValueSet = 6020;
    public static final int sharedValueUnset = 6021;
    public static final int shortcut = 6022;
    public static final int showCustom = 6023;
    public static final int showHome = 6024;
    public static final int showTitle = 6025;
    public static final int sin = 6026;
    public static final int skipCollapsed = 6027;
    public static final int skipped = 6028;
    public static final int slide = 6029;
    public static final int sliding_pane_detail_container = 6030;
    public static final int sliding_pane_layout = 6031;
    public static final int snackbar_action = 6032;
    public static final int snackbar_text = 6033;
    public static final int snap = 6034;
    public static final int snapMargins = 6035;
    public static final int south = 6036;
    public static final int sp_dialog_create_category = 6037;
    public static final int sp_inv_category = 6038;
    public static final int sp_order_date_range = 6039;
    public static final int sp_order_status = 6040;
    public static final int sp_plans_status = 6041;
    public static final int sp_product_category = 6042;
    public static final int spacer = 6043;
    public static final int special_effects_controller_view_tag = 6044;
    public static final int spline = 6045;
    public static final int split_action_bar = 6046;
    public static final int spread = 6047;
    public static final int spread_inside = 6048;
    public static final int spring = 6049;
    public static final int square = 6050;
    public static final int src_atop = 6051;
    public static final int src_in = 6052;
    public static final int src_over = 6053;
    public static final int standard = 6054;
    /**
     * start (6055) is followed by startHorizontal, startToEnd and startVertical (6056 to 6058),
     * then start_center (6059) and the start_picker names (6060, 6061), the same
     * capitals-before-underscore order as the scroll names.
     */
    public static final int start = 6055;
    public static final int startHorizontal = 6056;
    public static final int startToEnd = 6057;
    public static final int startVertical = 6058;
    public static final int start_center = 6059;
    public static final int start_picker_hour = 6060;
    public static final int start_picker_min = 6061;
    public static final int staticLayout = 6062;
    public static final int staticPostLayout = 6063;
    public static final int stop = 6064;
    public static final int stretch = 6065;
    public static final int submenuarrow = 6066;
    public static final int submit_area = 6067;
    public static final int summary = 6068;
    public static final int supportScrollUp = 6069;
    public static final int sure_tv = 6070;
    public static final int surfaceView = 6071;
    /**
     * swipeRefreshLayout (6072) and swipe_refresh_layout (6073) are two constants one apart, as
     * with the recycler pair.
     */
    public static final int swipeRefreshLayout = 6072;
    public static final int swipe_refresh_layout = 6073;
    public static final int switch_dialog_modify_available = 6074;
    /**
     * Same name as R2.attr.tabMode but a different value, 1356 there and 6075 here; only the class
     * written before the name tells them apart.
     */
    public static final int tabMode = 6075;
    public static final int tab_cashier_btn = 6076;
    public static final int tab_discount_mode = 6077;
    public static final int tab_overall_discount = 6078;
    public static final int tab_overall_price = 6079;
    public static final int tab_pack_logs = 6080;
    public static final int tab_pack_products = 6081;
    public static final int tab_price_mode = 6082;
    public static final int tab_printer_btn = 6083;
    public static final int tab_purchase_receive = 6084;
    public static final int tab_purchase_return = 6085;
    public static final int tab_setting_appearance = 6086;
    /**
     * Highest id value, 6087. The run that ends here began at m3_side_sheet, 5743.
     */
    public static final int tab_setting_printer = 6087;

    /**
     * Lowest id value, 5578. This run continues without a break to ly_zh_pay_ml at 5742, at the
     * end of the class.
     */
    public static final int layout_cart_empty_state = 5578;
    public static final int layout_cart_price_container = 5579;
    public static final int layout_cart_scan_bar = 5580;
    public static final int layout_cart_search_input = 5581;
    public static final int layout_cart_tips = 5582;
    public static final int layout_cart_tips_info = 5583;
    public static final int layout_cash_pay = 5584;
    public static final int layout_cashier_modal_card = 5585;
    public static final int layout_cashier_modal_overlay = 5586;
    public static final int layout_cashier_module_root = 5587;
    public static final int layout_cashier_shift_wrap = 5588;
    public static final int layout_catalog_drawer_card = 5589;
    public static final int layout_category_capsules = 5590;
    public static final int layout_code_pay = 5591;
    /**
     * Sorted as words, not numbers: four, one, three and two get 5592, 5593, 5594 and 5595.
     */
    public static final int layout_cpu_four = 5592;
    public static final int layout_cpu_one = 5593;
    public static final int layout_cpu_three = 5594;
    public static final int layout_cpu_two = 5595;
    public static final int layout_current_bound_card = 5596;
    public static final int layout_customer_scan_pay = 5597;
    public static final int layout_detail_items_container = 5598;
    public static final int layout_detail_metadata = 5599;
    public static final int layout_detail_order_section = 5600;
    public static final int layout_detail_product_header = 5601;
    public static final int layout_detail_total = 5602;
    public static final int layout_detail_unrelated_actions = 5603;
    public static final int layout_dialog_items_container = 5604;
    public static final int layout_dialog_order_section = 5605;
    public static final int layout_dialog_product_list = 5606;
    public static final int layout_dialog_unrelated_actions = 5607;
    public static final int layout_discount_panel = 5608;
    public static final int layout_drawer_body = 5609;
    public static final int layout_drawer_cashier_card = 5610;
    public static final int layout_drawer_cat_container = 5611;
    public static final int layout_drawer_menu_container = 5612;
    public static final int layout_drawer_product_container = 5613;
    public static final int layout_drawer_search_input = 5614;
    public static final int layout_drawer_search_row = 5615;
    public static final int layout_empty_verify = 5616;
    public static final int layout_filter_second_row = 5617;
    public static final int layout_filter_single_row = 5618;
    public static final int layout_home_left = 5619;
    public static final int layout_home_member_info = 5620;
    public static final int layout_home_right = 5621;
    public static final int layout_ip_printer_config = 5622;
    public static final int layout_left_drawer_card = 5623;
    public static final int layout_left_keypad_panel = 5624;
    public static final int layout_login_card = 5625;
    public static final int layout_main_add_member = 5626;
    public static final int layout_main_member = 5627;
    public static final int layout_main_top_paient = 5628;
    public static final int layout_member_candidate_card = 5629;
    public static final int layout_member_fragment = 5630;
    public static final int layout_member_item_price = 5631;
    public static final int layout_member_list = 5632;
    public static final int layout_member_null = 5633;
    public static final int layout_member_pay = 5634;
    public static final int layout_menu_cashier = 5635;
    public static final int layout_menu_inventory = 5636;
    public static final int layout_menu_payment_order = 5637;
    public static final int layout_mobile_member_pill = 5638;
    public static final int layout_mobile_top_action_row = 5639;
    public static final int layout_nav_drawer_overlay = 5640;
    public static final int layout_nav_drawer_panel = 5641;
    public static final int layout_nav_rail_container = 5642;
    public static final int layout_order_confrim = 5643;
    public static final int layout_order_detail_card = 5644;
    public static final int layout_order_detail_panel = 5645;
    public static final int layout_order_list_item = 5646;
    public static final int layout_order_list_panel = 5647;
    public static final int layout_order_list_product = 5648;
    public static final int layout_order_split_body = 5649;
    public static final int layout_overall_discount_panel = 5650;
    public static final int layout_overall_price_panel = 5651;
    public static final int layout_pay_detail = 5652;
    public static final int layout_pay_fragment = 5653;
    public static final int layout_pay_root = 5654;
    public static final int layout_pay_state = 5655;
    public static final int layout_pay_susses = 5656;
    public static final int layout_pay_tabs_bar = 5657;
    public static final int layout_payment_filter_bar = 5658;
    public static final int layout_pc_member_bound_wrap = 5659;
    public static final int layout_pc_member_input_wrap = 5660;
    public static final int layout_pc_member_strip = 5661;
    public static final int layout_pc_product_search_bar = 5662;
    public static final int layout_pickup_order_card = 5663;
    public static final int layout_portrait_action_row = 5664;
    public static final int layout_portrait_catalog_drawer_root = 5665;
    public static final int layout_portrait_catalog_trigger = 5666;
    public static final int layout_portrait_order_confirm = 5667;
    public static final int layout_portrait_summary_row = 5668;
    public static final int layout_pos_home_root = 5669;
    public static final int layout_pos_main_content = 5670;
    public static final int layout_pos_page_container = 5671;
    public static final int layout_pos_shell = 5672;
    public static final int layout_pos_sidebar = 5673;
    public static final int layout_price_panel = 5674;
    public static final int layout_printer_preview_right = 5675;
    public static final int layout_product_filter_bar = 5676;
    public static final int layout_product_fragment = 5677;
    public static final int layout_product_scan_bar_stub = 5678;
    public static final int layout_product_search_input = 5679;
    public static final int layout_product_status_tabs = 5680;
    public static final int layout_recharge_fragment = 5681;
    public static final int layout_right_detail_panel = 5682;
    public static final int layout_right_drawer_card = 5683;
    public static final int layout_rounding_bar = 5684;
    public static final int layout_rounding_bar_root = 5685;
    public static final int layout_rounding_capsules = 5686;
    public static final int layout_scan_modes = 5687;
    public static final int layout_settings_col_left = 5688;
    public static final int layout_settings_col_right = 5689;
    public static final int layout_settings_columns = 5690;
    public static final int layout_settings_tab_bar = 5691;
    public static final int layout_system_settings = 5692;
    public static final int layout_tab_cashier = 5693;
    public static final int layout_tab_printer = 5694;
    public static final int layout_tab_system = 5695;
    public static final int layout_take_verify = 5696;
    public static final int layout_take_verify_body = 5697;
    public static final int layout_temp_order_fragment = 5698;
    public static final int layout_temp_order_list_item = 5699;
    public static final int layout_title_order = 5700;
    public static final int layout_top_member_wrap = 5701;
    public static final int layout_top_online_status = 5702;
    public static final int layout_unified_input_bar = 5703;
    /**
     * left (5704) and leftToRight (5705) precede left_lock (5706), with the capital 'T' below the
     * underscore as with right.
     */
    public static final int left = 5704;
    public static final int leftToRight = 5705;
    public static final int left_lock = 5706;
    public static final int left_prompt = 5707;
    public static final int left_right_lock = 5708;
    public static final int legacy = 5709;
    /**
     * line (5710), line1 (5711), line3 (5712) and linear (5713): a prefix first, then digits, then
     * letters.
     */
    public static final int line = 5710;
    public static final int line1 = 5711;
    public static final int line3 = 5712;
    public static final int linear = 5713;
    public static final int listMode = 5714;
    public static final int list_item = 5715;
    public static final int little = 5716;
    public static final int ll_pickup_items_container = 5717;
    public static final int load_more_load_end_view = 5718;
    public static final int load_more_load_fail_view = 5719;
    public static final int load_more_loading_view = 5720;
    public static final int loading_progress = 5721;
    public static final int loading_text = 5722;
    public static final int locale = 5723;
    public static final int login_btn = 5724;
    public static final int ltr = 5725;
    public static final int lv_cart_list = 5726;
    public static final int lv_detail_products = 5727;
    public static final int lv_drawer_history = 5728;
    public static final int lv_member_list = 5729;
    public static final int lv_pickup_items = 5730;
    public static final int lv_product_cata_title = 5731;
    public static final int lv_temp_order_detail = 5732;
    public static final int ly_input_main_adduser = 5733;
    public static final int ly_input_member = 5734;
    public static final int ly_input_password = 5735;
    public static final int ly_input_user = 5736;
    public static final int ly_logo_info = 5737;
    public static final int ly_main_left_parent = 5738;
    public static final int ly_main_right_parent = 5739;
    public static final int ly_main_right_product = 5740;
    public static final int ly_title_parent = 5741;
    /**
     * Highest value of this run, 5742. m3_side_sheet, at the top of the class, carries the next
     * value, 5743.
     */
    public static final int ly_zh_pay_ml = 5742;
  }

  /**
   * Every field here is a public static final int set from a literal, so each is a compile-time
   * constant that javac copies into any class that reads it. After changing a value, every class
   * that uses it must be recompiled, or it keeps the old number.
   */
  // Integer resource identifiers for style definitions.
  public static final class style {
    /**
     * Lowest style value, 7350. The version tags sort as text: V22, V23, V24, V26 and V28 take
     * 7350 to 7362, and V7 comes after at 7363 because the character '7' follows '2'.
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
     * Declared ahead of Base_V7_Theme_AppCompat (7363) but numbered after
     * Base_V7_Theme_AppCompat_Light_Dialog (7366). In this class the values put a name that
     * continues with an underscore, Theme_, before one that continues with a letter, ThemeOverlay.
     * Java attaches no meaning to declaration order, so only the literal decides the value.
     */
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 7367;
    /**
     * First of the four Base_V7_Theme_ names, 7363 to 7366, which all rank below the ThemeOverlay
     * entry declared above them.
     */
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
     * Declared before Button_Borderless (7383), yet valued at 7388, after the five Button_ names
     * at 7383 to 7387. This follows the same underscore-before-letter ranking that places Theme_
     * ahead of ThemeOverlay.
     */
    public static final int Base_Widget_AppCompat_ButtonBar = 7388;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 7389;
    public static final int Base_Widget_AppCompat_Button_Borderless = 7383;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 7384;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 7385;
    public static final int Base_Widget_AppCompat_Button_Colored = 7386;
    public static final int Base_Widget_AppCompat_Button_Small = 7387;
    /**
     * The CompoundButton names take 7390 to 7392, in the order CheckBox, RadioButton, Switch.
     */
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 7390;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 7391;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 7392;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 7393;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 7394;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 7395;
    public static final int Base_Widget_AppCompat_EditText = 7396;
    public static final int Base_Widget_AppCompat_ImageButton = 7397;
    /**
     * Light_ActionBar (7398) follows ImageButton (7397) because 'L' comes after 'I'.
     */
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
    /**
     * The single Design entry, 7429, sits between the AppCompat widgets (up to 7428) and the
     * Material3 widgets (from 7430).
     */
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
    /**
     * The Material3 widgets (7430 to 7455) precede the MaterialComponents widgets (7456 to 7469)
     * because the digit '3' sorts before the letter 'C'.
     */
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
     * First name outside the Base_ family, at 7470, one above
     * Base_Widget_MaterialComponents_TextView (7469).
     */
    public static final int CaptureTheme = 7470;
    /**
     * CardView (7471) precedes CardView_Dark (7472) and CardView_Light (7473), because a prefix
     * ranks first.
     */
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
    /**
     * MyCheckBox (7504) and MyDialog (7505) follow the Motion_ names because "My" comes after
     * "Mo".
     */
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
    /**
     * Sorts after every Platform_ name (up to 7520) because, after 'P', 'o' follows 'l'.
     */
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
     * Declared before ShapeAppearance_M3_Comp_Badge_Large_Shape (7539) but numbered 72 above it,
     * at 7611. The ShapeAppearance_ fields below hold 7539 to 7600, and the Overlay names hold
     * 7611 to 7629, the same underscore-before-letter ranking as Theme_ and ThemeOverlay.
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
    /**
     * Ranks after every Button_ name, the last being Button_Xsmall_Selected_Container_Shape_Square
     * at 7551, because in this class an underscore after a shared prefix ranks below a letter.
     */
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
    /**
     * M3_Comp (7539 to 7579) precedes M3_Sys (7580 to 7589) because 'C' comes before 'S'. The ten
     * M3_Sys corner suffixes reappear under ShapeAppearance_Material3_Corner at 7590 to 7599 as
     * separate values.
     */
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
    /**
     * Corner_ (7590 to 7599) precedes LargeComponent (7600) because 'C' comes before 'L'.
     */
    public static final int ShapeAppearance_Material3_LargeComponent = 7600;


    /**
     * From here to the end of style, declaration order no longer follows the values. This stretch
     * starts at 8280 and mostly counts down (8279, 8278 and so on), with MaterialComponents values
     * such as 8387 and 8426 placed in between. Code refers to each constant by name, so the
     * placement changes no value.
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

    public static final int Widget_Material3_SearchBar_Outlined = 8262;

    public static final int Widget_Material3_SearchView_Toolbar = 8265;

    public static final int Widget_Material3_SearchView_Prefix = 8264;

    public static final int Widget_Material3_SearchView = 8263;

    public static final int Widget_Material3_Search_Toolbar_Button_Navigation = 8260;

    public static final int Widget_Material3_SideSheet_Modal_Detached = 8269;

    public static final int Widget_Material3_SearchBar = 8261;

    public static final int Widget_Material3_Search_ActionButton_Overflow = 8259;

    public static final int Widget_Material3_SideSheet = 8266;

    public static final int Widget_Material3_SideSheet_Detached = 8267;

    public static final int Widget_Material3_PopupMenu_ListPopupWindow = 8257;

    public static final int Widget_Material3_SideSheet_Modal = 8268;

    public static final int Widget_Material3_PopupMenu_ContextMenu = 8256;

    public static final int Widget_Material3_PopupMenu = 8255;

    public static final int Widget_Material3_PopupMenu_Overflow = 8258;

    /**
     * A MaterialComponents entry at 8387, placed among Material3 entries; its neighbours by value
     * are Widget_MaterialComponents_PopupMenu_ContextMenu (8386) and
     * Widget_MaterialComponents_PopupMenu_Overflow (8388).
     */
    public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 8387;

    public static final int Widget_Material3_NavigationRailView_ActiveIndicator = 8252;

    public static final int Widget_Material3_NavigationView = 8254;

    public static final int Widget_Material3_NavigationRailView_Badge = 8253;

    /**
     * The only Widget_Support_ name. Its value, 8426, sits between
     * Widget_MaterialComponents_Tooltip (8425) and XPopupTitle (8427), because 'S' falls between
     * 'M' and 'X'.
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

    /**
     * The Day group runs Day (8217), Day_Invalid, Day_Selected and Day_Today (8218 to 8220), then
     * DayOfWeekLabel (8221) and DayTextView (8222): here too an underscore continuation ranks
     * before a letter continuation.
     */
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

    /**
     * Numbered 8359, after Day_Today (8358) and before DayTextView (8360), by the same
     * underscore-first ranking as the Material3 Day group.
     */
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

    /**
     * Highest Widget_Material3 value, 8299. The lowest Widget_MaterialComponents value is 8300, so
     * the two families hold adjacent ranges that do not overlap, even though their declarations
     * are mixed.
     */
    public static final int Widget_Material3_Tooltip = 8299;

    public static final int Widget_MaterialComponents_Badge = 8312;

    public static final int Widget_Material3_Toolbar_Surface = 8298;

    public static final int Widget_Material3_Toolbar_OnSurface = 8297;

    public static final int Widget_Material3_Toolbar = 8296;

    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 8311;

    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 8310;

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

    /**
     * Lowest Widget_MaterialComponents value, 8300, one above Widget_Material3_Tooltip (8299).
     */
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
     * First of the names outside the capitalized families, at 8427. addCheckBox follows at 8428
     * because the capital 'X' sorts before every lowercase letter.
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
     * Highest style value, 8440. The first styleable field by value, ActionBar_background =
     * 0x20f9, is 8441.
     */
    public static final int pos_bottom_drawer_anim = 8440;

  }

  /**
   * Each name joins a group name and an attribute name with an underscore, and a group takes a run
   * of consecutive values; for example, ActionBar runs from 0x20f9 (8441) to 0x2115 (8469). Hex
   * and decimal literals both produce plain ints, so 0x20f9 and 8441 are the same value. In every
   * group here that has android_ names, those names take the group's lowest values.
   */
  public static final class styleable {

    /**
     * Declared first but valued at 0x2116, which is 8470, directly after the whole ActionBar group
     * (8441 to 8469). The group ActionBar ranks before ActionBarLayout, while the declarations put
     * ActionBarLayout first because 'L' sorts before the underscore.
     */
    public static final int ActionBarLayout_android_layout_gravity = 0x2116;

    /**
     * R2.styleable.ActionBar_background is 8441 while R2.attr.background is 145. The two are
     * independent numbers, and no rule in this file maps one to the other.
     */
    public static final int ActionBar_background = 0x20f9;

    public static final int ActionBar_backgroundSplit = 0x20fa;

    public static final int ActionBar_backgroundStacked = 0x20fb;

    public static final int ActionBar_contentInsetEnd = 0x20fc;

    public static final int ActionBar_contentInsetEndWithActions = 0x20fd;

    public static final int ActionBar_contentInsetLeft = 0x20fe;

    public static final int ActionBar_contentInsetRight = 0x20ff;

    public static final int ActionBar_contentInsetStart = 0x2100;

    public static final int ActionBar_contentInsetStartWithNavigation = 0x2101;

    public static final int ActionBar_customNavigationLayout = 0x2102;

    public static final int ActionBar_displayOptions = 0x2103;

    public static final int ActionBar_divider = 0x2104;

    /**
     * The same attribute name in different groups gives different constants: ActionBar_elevation
     * is 0x2105 (8453), AppBarLayout_elevation is 0x213f (8511) and BottomAppBar_elevation is
     * 0x221e (8734).
     */
    public static final int ActionBar_elevation = 0x2105;

    public static final int ActionBar_height = 0x2106;

    public static final int ActionBar_hideOnContentScroll = 0x2107;

    public static final int ActionBar_homeAsUpIndicator = 0x2108;

    public static final int ActionBar_homeLayout = 0x2109;

    public static final int ActionBar_icon = 0x210a;

    public static final int ActionBar_indeterminateProgressStyle = 0x210b;

    public static final int ActionBar_itemPadding = 0x210c;

    public static final int ActionBar_logo = 0x210d;

    public static final int ActionBar_navigationMode = 0x210e;

    public static final int ActionBar_popupTheme = 0x210f;

    public static final int ActionBar_progressBarPadding = 0x2110;

    public static final int ActionBar_progressBarStyle = 0x2111;

    public static final int ActionBar_subtitle = 0x2112;

    public static final int ActionBar_subtitleTextStyle = 0x2113;

    public static final int ActionBar_title = 0x2114;

    public static final int ActionBar_titleTextStyle = 0x2115;

    /**
     * 0x2117, that is 8471, one above ActionBarLayout_android_layout_gravity.
     */
    public static final int ActionMenuItemView_android_minWidth = 0x2117;

    public static final int ActionMode_background = 0x2118;

    public static final int ActionMode_backgroundSplit = 0x2119;

    public static final int ActionMode_closeItemLayout = 0x211a;

    public static final int ActionMode_height = 0x211b;

    public static final int ActionMode_subtitleTextStyle = 0x211c;

    public static final int ActionMode_titleTextStyle = 0x211d;

    public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 0x211e;

    public static final int ActivityChooserView_initialActivityCount = 0x211f;

    public static final int ActivityFilter_activityAction = 0x2120;

    public static final int ActivityFilter_activityName = 0x2121;

    /**
     * Declared before ActivityNavigator_android_name but valued one above it, 0x2123 against
     * 0x2122, because the android_ name takes the lowest value in its group.
     */
    public static final int ActivityNavigator_action = 0x2123;

    public static final int ActivityNavigator_android_name = 0x2122;

    public static final int ActivityNavigator_data = 0x2124;

    public static final int ActivityNavigator_dataPattern = 0x2125;

    public static final int ActivityNavigator_targetPackage = 0x2126;

    public static final int ActivityRule_alwaysExpand = 0x2127;

    public static final int AlertDialog_android_layout = 0x2128;

    public static final int AlertDialog_buttonIconDimen = 0x2129;

    public static final int AlertDialog_buttonPanelSideLayout = 0x212a;

    public static final int AlertDialog_listItemLayout = 0x212b;

    public static final int AlertDialog_listLayout = 0x212c;

    public static final int AlertDialog_multiChoiceItemLayout = 0x212d;

    public static final int AlertDialog_showTitle = 0x212e;

    public static final int AlertDialog_singleChoiceItemLayout = 0x212f;

    /**
     * Name order and value order disagree in this group. By value the fields run dither 0x2130
     * (8496), visible 0x2131, variablePadding 0x2132, constantSize 0x2133, enterFadeDuration
     * 0x2134 and exitFadeDuration 0x2135 (8501).
     */
    public static final int AnimatedStateListDrawableCompat_android_constantSize = 0x2133;

    public static final int AnimatedStateListDrawableCompat_android_dither = 0x2130;

    public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 0x2134;

    public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 0x2135;

    public static final int AnimatedStateListDrawableCompat_android_variablePadding = 0x2132;

    public static final int AnimatedStateListDrawableCompat_android_visible = 0x2131;

    public static final int AnimatedStateListDrawableItem_android_drawable = 0x2137;

    public static final int AnimatedStateListDrawableItem_android_id = 0x2136;

    public static final int AnimatedStateListDrawableTransition_android_drawable = 0x2138;

    public static final int AnimatedStateListDrawableTransition_android_fromId = 0x213a;

    public static final int AnimatedStateListDrawableTransition_android_reversible = 0x213b;

    public static final int AnimatedStateListDrawableTransition_android_toId = 0x2139;

    /**
     * Declared ahead of AppBarLayout_android_background (0x213c) but valued after
     * AppBarLayout_statusBarForeground (0x2144). By value, AppBarLayout holds 0x213c to 0x2144,
     * AppBarLayoutStates holds 0x2145 to 0x2148, and AppBarLayout_Layout holds 0x2149 to 0x214b.
     */
    public static final int AppBarLayoutStates_state_collapsed = 0x2145;

    public static final int AppBarLayoutStates_state_collapsible = 0x2146;

    public static final int AppBarLayoutStates_state_liftable = 0x2147;

    public static final int AppBarLayoutStates_state_lifted = 0x2148;

    public static final int AppBarLayout_Layout_layout_scrollEffect = 0x2149;

    public static final int AppBarLayout_Layout_layout_scrollFlags = 0x214a;

    public static final int AppBarLayout_Layout_layout_scrollInterpolator = 0x214b;

    public static final int AppBarLayout_android_background = 0x213c;

    /**
     * keyboardNavigationCluster (0x213e) sits one above touchscreenBlocksFocus (0x213d) even
     * though it is declared first; among android_ names the values do not follow the names.
     */
    public static final int AppBarLayout_android_keyboardNavigationCluster = 0x213e;

    public static final int AppBarLayout_android_touchscreenBlocksFocus = 0x213d;

    public static final int AppBarLayout_elevation = 0x213f;

    public static final int AppBarLayout_expanded = 0x2140;

    public static final int AppBarLayout_liftOnScroll = 0x2141;

    public static final int AppBarLayout_liftOnScrollColor = 0x2142;

    public static final int AppBarLayout_liftOnScrollTargetViewId = 0x2143;

    public static final int AppBarLayout_statusBarForeground = 0x2144;

    public static final int AppCompatImageView_android_src = 0x214c;

    public static final int AppCompatImageView_srcCompat = 0x214d;

    public static final int AppCompatImageView_tint = 0x214e;

    public static final int AppCompatImageView_tintMode = 0x214f;

    public static final int AppCompatSeekBar_android_thumb = 0x2150;

    public static final int AppCompatSeekBar_tickMark = 0x2151;

    public static final int AppCompatSeekBar_tickMarkTint = 0x2152;

    public static final int AppCompatSeekBar_tickMarkTintMode = 0x2153;

    /**
     * Every field of this group is an android_ name, and by value they run textAppearance 0x2154
     * (8532), drawableTop, drawableBottom, drawableLeft, drawableRight, drawableStart and
     * drawableEnd 0x215a (8538), not in name order.
     */
    public static final int AppCompatTextHelper_android_drawableBottom = 0x2156;

    public static final int AppCompatTextHelper_android_drawableEnd = 0x215a;

    public static final int AppCompatTextHelper_android_drawableLeft = 0x2157;

    public static final int AppCompatTextHelper_android_drawableRight = 0x2158;

    public static final int AppCompatTextHelper_android_drawableStart = 0x2159;

    public static final int AppCompatTextHelper_android_drawableTop = 0x2155;

    public static final int AppCompatTextHelper_android_textAppearance = 0x2154;

    public static final int AppCompatTextView_android_textAppearance = 0x215b;

    public static final int AppCompatTextView_autoSizeMaxTextSize = 0x215c;

    public static final int AppCompatTextView_autoSizeMinTextSize = 0x215d;

    public static final int AppCompatTextView_autoSizePresetSizes = 0x215e;

    public static final int AppCompatTextView_autoSizeStepGranularity = 0x215f;

    public static final int AppCompatTextView_autoSizeTextType = 0x2160;

    public static final int AppCompatTextView_drawableBottomCompat = 0x2161;

    public static final int AppCompatTextView_drawableEndCompat = 0x2162;

    public static final int AppCompatTextView_drawableLeftCompat = 0x2163;

    public static final int AppCompatTextView_drawableRightCompat = 0x2164;

    public static final int AppCompatTextView_drawableStartCompat = 0x2165;

    public static final int AppCompatTextView_drawableTint = 0x2166;

    public static final int AppCompatTextView_drawableTintMode = 0x2167;

    public static final int AppCompatTextView_drawableTopCompat = 0x2168;

    public static final int AppCompatTextView_emojiCompatEnabled = 0x2169;

    public static final int AppCompatTextView_firstBaselineToTopHeight = 0x216a;

    public static final int AppCompatTextView_fontFamily = 0x216b;

    public static final int AppCompatTextView_fontVariationSettings = 0x216c;

    public static final int AppCompatTextView_lastBaselineToBottomHeight = 0x216d;

    public static final int AppCompatTextView_lineHeight = 0x216e;

    public static final int AppCompatTextView_textAllCaps = 0x216f;

    public static final int AppCompatTextView_textLocale = 0x2170;

    /**
     * 0x2173, that is 8563, the first AppCompatTheme name that is not an android_ one; the two
     * android_ names take the two values below it.
     */
    public static final int AppCompatTheme_actionBarDivider = 0x2173;

    public static final int AppCompatTheme_actionBarItemBackground = 0x2174;

    public static final int AppCompatTheme_actionBarPopupTheme = 0x2175;

    public static final int AppCompatTheme_actionBarSize = 0x2176;

    public static final int AppCompatTheme_actionBarSplitStyle = 0x2177;

    public static final int AppCompatTheme_actionBarStyle = 0x2178;

    public static final int AppCompatTheme_actionBarTabBarStyle = 0x2179;

    public static final int AppCompatTheme_actionBarTabStyle = 0x217a;

    public static final int AppCompatTheme_actionBarTabTextStyle = 0x217b;

    public static final int AppCompatTheme_actionBarTheme = 0x217c;

    public static final int AppCompatTheme_actionBarWidgetTheme = 0x217d;

    public static final int AppCompatTheme_actionButtonStyle = 0x217e;

    public static final int AppCompatTheme_actionDropDownStyle = 0x217f;

    public static final int AppCompatTheme_actionMenuTextAppearance = 0x2180;

    public static final int AppCompatTheme_actionMenuTextColor = 0x2181;

    public static final int AppCompatTheme_actionModeBackground = 0x2182;

    public static final int AppCompatTheme_actionModeCloseButtonStyle = 0x2183;

    public static final int AppCompatTheme_actionModeCloseContentDescription = 0x2184;

    public static final int AppCompatTheme_actionModeCloseDrawable = 0x2185;

    public static final int AppCompatTheme_actionModeCopyDrawable = 0x2186;

    public static final int AppCompatTheme_actionModeCutDrawable = 0x2187;

    public static final int AppCompatTheme_actionModeFindDrawable = 0x2188;

    public static final int AppCompatTheme_actionModePasteDrawable = 0x2189;

    public static final int AppCompatTheme_actionModePopupWindowStyle = 0x218a;

    public static final int AppCompatTheme_actionModeSelectAllDrawable = 0x218b;

    public static final int AppCompatTheme_actionModeShareDrawable = 0x218c;

    public static final int AppCompatTheme_actionModeSplitBackground = 0x218d;

    public static final int AppCompatTheme_actionModeStyle = 0x218e;

    public static final int AppCompatTheme_actionModeTheme = 0x218f;

    public static final int AppCompatTheme_actionModeWebSearchDrawable = 0x2190;

    public static final int AppCompatTheme_actionOverflowButtonStyle = 0x2191;

    public static final int AppCompatTheme_actionOverflowMenuStyle = 0x2192;

    public static final int AppCompatTheme_activityChooserViewStyle = 0x2193;

    public static final int AppCompatTheme_alertDialogButtonGroupStyle = 0x2194;

    public static final int AppCompatTheme_alertDialogCenterButtons = 0x2195;

    public static final int AppCompatTheme_alertDialogStyle = 0x2196;

    public static final int AppCompatTheme_alertDialogTheme = 0x2197;

    /**
     * windowIsFloating (0x2171) and windowAnimationStyle (0x2172) take the group's two lowest
     * values, although by name they are declared in the middle of the group.
     */
    public static final int AppCompatTheme_android_windowAnimationStyle = 0x2172;

    public static final int AppCompatTheme_android_windowIsFloating = 0x2171;

    public static final int AppCompatTheme_autoCompleteTextViewStyle = 0x2198;

    public static final int AppCompatTheme_borderlessButtonStyle = 0x2199;

    public static final int AppCompatTheme_buttonBarButtonStyle = 0x219a;

    public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 0x219b;

    public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 0x219c;

    public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 0x219d;

    public static final int AppCompatTheme_buttonBarStyle = 0x219e;

    public static final int AppCompatTheme_buttonStyle = 0x219f;

    public static final int AppCompatTheme_buttonStyleSmall = 0x21a0;

    public static final int AppCompatTheme_checkboxStyle = 0x21a1;

    public static final int AppCompatTheme_checkedTextViewStyle = 0x21a2;

    public static final int AppCompatTheme_colorAccent = 0x21a3;

    public static final int AppCompatTheme_colorBackgroundFloating = 0x21a4;

    public static final int AppCompatTheme_colorButtonNormal = 0x21a5;

    public static final int AppCompatTheme_colorControlActivated = 0x21a6;

    public static final int AppCompatTheme_colorControlHighlight = 0x21a7;

    public static final int AppCompatTheme_colorControlNormal = 0x21a8;

    public static final int AppCompatTheme_colorError = 0x21a9;

    public static final int AppCompatTheme_colorPrimary = 0x21aa;

    public static final int AppCompatTheme_colorPrimaryDark = 0x21ab;

    public static final int AppCompatTheme_colorSwitchThumbNormal = 0x21ac;

    public static final int AppCompatTheme_controlBackground = 0x21ad;

    public static final int AppCompatTheme_dialogCornerRadius = 0x21ae;

    public static final int AppCompatTheme_dialogPreferredPadding = 0x21af;

    public static final int AppCompatTheme_dialogTheme = 0x21b0;

    public static final int AppCompatTheme_dividerHorizontal = 0x21b1;

    public static final int AppCompatTheme_dividerVertical = 0x21b2;

    public static final int AppCompatTheme_dropDownListViewStyle = 0x21b3;

    public static final int AppCompatTheme_dropdownListPreferredItemHeight = 0x21b4;

    public static final int AppCompatTheme_editTextBackground = 0x21b5;

    public static final int AppCompatTheme_editTextColor = 0x21b6;

    public static final int AppCompatTheme_editTextStyle = 0x21b7;

    public static final int AppCompatTheme_homeAsUpIndicator = 0x21b8;

    public static final int AppCompatTheme_imageButtonStyle = 0x21b9;

    public static final int AppCompatTheme_listChoiceBackgroundIndicator = 0x21ba;

    public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 0x21bb;

    public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 0x21bc;

    public static final int AppCompatTheme_listDividerAlertDialog = 0x21bd;

    public static final int AppCompatTheme_listMenuViewStyle = 0x21be;

    public static final int AppCompatTheme_listPopupWindowStyle = 0x21bf;

    public static final int AppCompatTheme_listPreferredItemHeight = 0x21c0;

    public static final int AppCompatTheme_listPreferredItemHeightLarge = 0x21c1;

    public static final int AppCompatTheme_listPreferredItemHeightSmall = 0x21c2;

    public static final int AppCompatTheme_listPreferredItemPaddingEnd = 0x21c3;

    public static final int AppCompatTheme_listPreferredItemPaddingLeft = 0x21c4;

    public static final int AppCompatTheme_listPreferredItemPaddingRight = 0x21c5;

    public static final int AppCompatTheme_listPreferredItemPaddingStart = 0x21c6;

    public static final int AppCompatTheme_panelBackground = 0x21c7;

    public static final int AppCompatTheme_panelMenuListTheme = 0x21c8;

    public static final int AppCompatTheme_panelMenuListWidth = 0x21c9;

    public static final int AppCompatTheme_popupMenuStyle = 0x21ca;

    public static final int AppCompatTheme_popupWindowStyle = 0x21cb;

    public static final int AppCompatTheme_radioButtonStyle = 0x21cc;

    public static final int AppCompatTheme_ratingBarStyle = 0x21cd;

    public static final int AppCompatTheme_ratingBarStyleIndicator = 0x21ce;

    public static final int AppCompatTheme_ratingBarStyleSmall = 0x21cf;

    public static final int AppCompatTheme_searchViewStyle = 0x21d0;

    public static final int AppCompatTheme_seekBarStyle = 0x21d1;

    public static final int AppCompatTheme_selectableItemBackground = 0x21d2;

    public static final int AppCompatTheme_selectableItemBackgroundBorderless = 0x21d3;

    public static final int AppCompatTheme_spinnerDropDownItemStyle = 0x21d4;

    public static final int AppCompatTheme_spinnerStyle = 0x21d5;

    public static final int AppCompatTheme_switchStyle = 0x21d6;

    public static final int AppCompatTheme_textAppearanceLargePopupMenu = 0x21d7;

    public static final int AppCompatTheme_textAppearanceListItem = 0x21d8;

    public static final int AppCompatTheme_textAppearanceListItemSecondary = 0x21d9;

    public static final int AppCompatTheme_textAppearanceListItemSmall = 0x21da;

    public static final int AppCompatTheme_textAppearancePopupMenuHeader = 0x21db;

    public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 0x21dc;

    public static final int AppCompatTheme_textAppearanceSearchResultTitle = 0x21dd;

    public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 0x21de;

    public static final int AppCompatTheme_textColorAlertDialogListItem = 0x21df;

    public static final int AppCompatTheme_textColorSearchUrl = 0x21e0;

    public static final int AppCompatTheme_toolbarNavigationButtonStyle = 0x21e1;

    public static final int AppCompatTheme_toolbarStyle = 0x21e2;

    public static final int AppCompatTheme_tooltipForegroundColor = 0x21e3;

    public static final int AppCompatTheme_tooltipFrameBackground = 0x21e4;

    public static final int AppCompatTheme_viewInflaterClass = 0x21e5;

    public static final int AppCompatTheme_windowActionBar = 0x21e6;

    public static final int AppCompatTheme_windowActionBarOverlay = 0x21e7;

    public static final int AppCompatTheme_windowActionModeOverlay = 0x21e8;

    public static final int AppCompatTheme_windowFixedHeightMajor = 0x21e9;

    public static final int AppCompatTheme_windowFixedHeightMinor = 0x21ea;

    public static final int AppCompatTheme_windowFixedWidthMajor = 0x21eb;

    public static final int AppCompatTheme_windowFixedWidthMinor = 0x21ec;

    public static final int AppCompatTheme_windowMinWidthMajor = 0x21ed;

    public static final int AppCompatTheme_windowMinWidthMinor = 0x21ee;

    /**
     * Last AppCompatTheme field, 0x21ef (8687). The group spans 0x2171 to 0x21ef, which is 0x7e +
     * 1 = 127 consecutive values.
     */
    public static final int AppCompatTheme_windowNoTitle = 0x21ef;

    /**
     * 0x21f0 (8688), one above the last AppCompatTheme value. Badge has no android_ names, so its
     * values follow plain name order.
     */
    public static final int Badge_autoAdjustToWithinGrandparentBounds = 0x21f0;

    public static final int Badge_backgroundColor = 0x21f1;

    public static final int Badge_badgeFixedEdge = 0x21f2;

    public static final int Badge_badgeGravity = 0x21f3;

    public static final int Badge_badgeHeight = 0x21f4;

    public static final int Badge_badgeRadius = 0x21f5;

    public static final int Badge_badgeShapeAppearance = 0x21f6;

    public static final int Badge_badgeShapeAppearanceOverlay = 0x21f7;

    public static final int Badge_badgeText = 0x21f8;

    public static final int Badge_badgeTextAppearance = 0x21f9;

    public static final int Badge_badgeTextColor = 0x21fa;

    public static final int Badge_badgeVerticalPadding = 0x21fb;

    public static final int Badge_badgeWidePadding = 0x21fc;

    public static final int Badge_badgeWidth = 0x21fd;

    public static final int Badge_badgeWithTextHeight = 0x21fe;

    public static final int Badge_badgeWithTextRadius = 0x21ff;

    public static final int Badge_badgeWithTextShapeAppearance = 0x2200;

    public static final int Badge_badgeWithTextShapeAppearanceOverlay = 0x2201;

    public static final int Badge_badgeWithTextWidth = 0x2202;

    public static final int Badge_horizontalOffset = 0x2203;

    public static final int Badge_horizontalOffsetWithText = 0x2204;

    public static final int Badge_largeFontVerticalOffsetAdjustment = 0x2205;

    public static final int Badge_maxCharacterCount = 0x2206;

    public static final int Badge_maxNumber = 0x2207;

    public static final int Badge_number = 0x2208;

    public static final int Badge_offsetAlignmentMode = 0x2209;

    public static final int Badge_verticalOffset = 0x220a;

    public static final int Badge_verticalOffsetWithText = 0x220b;

    /**
     * android_indeterminate takes 0x220c, the lowest BaseProgressIndicator value, ahead of
     * hideAnimationBehavior at 0x220d.
     */
    public static final int BaseProgressIndicator_android_indeterminate = 0x220c;

    public static final int BaseProgressIndicator_hideAnimationBehavior = 0x220d;

    public static final int BaseProgressIndicator_indeterminateAnimatorDurationScale = 0x220e;

    public static final int BaseProgressIndicator_indicatorColor = 0x220f;

    public static final int BaseProgressIndicator_indicatorTrackGapSize = 0x2210;

    public static final int BaseProgressIndicator_minHideDelay = 0x2211;

    public static final int BaseProgressIndicator_showAnimationBehavior = 0x2212;

    public static final int BaseProgressIndicator_showDelay = 0x2213;

    public static final int BaseProgressIndicator_trackColor = 0x2214;

    public static final int BaseProgressIndicator_trackCornerRadius = 0x2215;

    public static final int BaseProgressIndicator_trackThickness = 0x2216;

    public static final int BaseProgressIndicator_waveAmplitude = 0x2217;

    public static final int BaseProgressIndicator_waveSpeed = 0x2218;

    public static final int BaseProgressIndicator_wavelength = 0x2219;

    public static final int BaseProgressIndicator_wavelengthDeterminate = 0x221a;

    public static final int BaseProgressIndicator_wavelengthIndeterminate = 0x221b;

    public static final int BottomAppBar_addElevationShadow = 0x221c;

    public static final int BottomAppBar_backgroundTint = 0x221d;

    public static final int BottomAppBar_elevation = 0x221e;

    public static final int BottomAppBar_fabAlignmentMode = 0x221f;

    public static final int BottomAppBar_fabAlignmentModeEndMargin = 0x2220;

    public static final int BottomAppBar_fabAnchorMode = 0x2221;

    public static final int BottomAppBar_fabAnimationMode = 0x2222;

    public static final int BottomAppBar_fabCradleMargin = 0x2223;

    public static final int BottomAppBar_fabCradleRoundedCornerRadius = 0x2224;

    public static final int BottomAppBar_fabCradleVerticalOffset = 0x2225;

    public static final int BottomAppBar_hideOnScroll = 0x2226;

    public static final int BottomAppBar_menuAlignmentMode = 0x2227;

    public static final int BottomAppBar_navigationIconTint = 0x2228;

    public static final int BottomAppBar_paddingBottomSystemWindowInsets = 0x2229;

    public static final int BottomAppBar_paddingLeftSystemWindowInsets = 0x222a;

    public static final int BottomAppBar_paddingRightSystemWindowInsets = 0x222b;

    public static final int BottomAppBar_removeEmbeddedFabElevation = 0x222c;

    /**
     * android_minHeight (0x222d) again takes the group's lowest value, ahead of
     * compatShadowEnabled (0x222e).
     */
    public static final int BottomNavigationView_android_minHeight = 0x222d;

    public static final int BottomNavigationView_compatShadowEnabled = 0x222e;

    public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 0x222f;

    public static final int BottomNavigationView_shapeAppearance = 0x2230;

    public static final int BottomNavigationView_shapeAppearanceOverlay = 0x2231;

    /**
     * By value the three android_ names run maxWidth 0x2232 (8754), maxHeight 0x2233 and elevation
     * 0x2234, the reverse of their name order. backgroundTint follows at 0x2235.
     */
    public static final int BottomSheetBehavior_Layout_android_elevation = 0x2234;

    public static final int BottomSheetBehavior_Layout_android_maxHeight = 0x2233;

    public static final int BottomSheetBehavior_Layout_android_maxWidth = 0x2232;

    public static final int BottomSheetBehavior_Layout_backgroundTint = 0x2235;

    public static final int BottomSheetBehavior_Layout_behavior_draggable = 0x2236;

    public static final int BottomSheetBehavior_Layout_behavior_draggableOnNestedScroll = 0x2237;

    public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 0x2238;

    public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 0x2239;

    public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 0x223a;

    public static final int BottomSheetBehavior_Layout_behavior_hideable = 0x223b;

    public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 0x223c;

    public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 0x223d;

    public static final int BottomSheetBehavior_Layout_behavior_significantVelocityThreshold = 0x223e;

    public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 0x223f;

    public static final int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 0x2240;

    /**
     * 0x2241, that is 8769, the largest hex value in the class. The fields below use decimal
     * literals.
     */
    public static final int BottomSheetBehavior_Layout_marginLeftSystemWindowInsets = 0x2241;

    /**
     * Values are written in decimal from here; 9412 equals 0x24C4. The literal form makes no
     * difference to the constant.
     */
    public static final int DockedToolbar_paddingBottomSystemWindowInsets = 9412;
    public static final int DockedToolbar_paddingTopSystemWindowInsets = 9413;
    public static final int DrawerArrowToggle_arrowHeadLength = 9414;
    public static final int DrawerArrowToggle_arrowShaftLength = 9415;
    public static final int DrawerArrowToggle_barLength = 9416;
    public static final int DrawerArrowToggle_color = 9417;
    public static final int DrawerArrowToggle_drawableSize = 9418;
    public static final int DrawerArrowToggle_gapBetweenBars = 9419;
    public static final int DrawerArrowToggle_spinBars = 9420;
    public static final int DrawerArrowToggle_thickness = 9421;
    public static final int DrawerLayout_elevation = 9422;
    public static final int ExtendedFloatingActionButton_collapsedSize = 9423;
    public static final int ExtendedFloatingActionButton_elevation = 9424;
    public static final int ExtendedFloatingActionButton_extendMotionSpec = 9425;
    public static final int ExtendedFloatingActionButton_extendStrategy = 9426;
    public static final int ExtendedFloatingActionButton_hideMotionSpec = 9427;
    public static final int ExtendedFloatingActionButton_showMotionSpec = 9428;
    public static final int ExtendedFloatingActionButton_shrinkMotionSpec = 9429;
    /**
     * The _Behavior_Layout group (9430, 9431) follows the plain ExtendedFloatingActionButton group
     * (9423 to 9429) because a group name that is a prefix ranks first.
     */
    public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 9430;
    public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 9431;
    /**
     * android_enabled (9432) takes the lowest FloatingActionButton value, ahead of backgroundTint
     * (9433).
     */
    public static final int FloatingActionButton_android_enabled = 9432;
    public static final int FloatingActionButton_backgroundTint = 9433;
    public static final int FloatingActionButton_backgroundTintMode = 9434;
    public static final int FloatingActionButton_borderWidth = 9435;
    public static final int FloatingActionButton_elevation = 9436;
    public static final int FloatingActionButton_ensureMinTouchTargetSize = 9437;
    public static final int FloatingActionButton_fabCustomSize = 9438;
    public static final int FloatingActionButton_fabSize = 9439;
    public static final int FloatingActionButton_hideMotionSpec = 9440;
    public static final int FloatingActionButton_hoveredFocusedTranslationZ = 9441;
    public static final int FloatingActionButton_maxImageSize = 9442;
    public static final int FloatingActionButton_pressedTranslationZ = 9443;
    public static final int FloatingActionButton_rippleColor = 9444;
    public static final int FloatingActionButton_shapeAppearance = 9445;
    public static final int FloatingActionButton_shapeAppearanceOverlay = 9446;
    public static final int FloatingActionButton_showMotionSpec = 9447;
    public static final int FloatingActionButton_useCompatPadding = 9448;
    public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 9449;
    public static final int FloatingToolbar_backgroundTint = 9450;
    public static final int FloatingToolbar_marginBottomSystemWindowInsets = 9451;
    public static final int FloatingToolbar_marginLeftSystemWindowInsets = 9452;
    public static final int FloatingToolbar_marginRightSystemWindowInsets = 9453;
    public static final int FloatingToolbar_marginTopSystemWindowInsets = 9454;
    public static final int FlowLayout_horizontalItemSpacing = 9455;
    public static final int FlowLayout_lineSpacing = 9456;
    public static final int FontFamily_fontProviderAuthority = 9457;
    public static final int FontFamily_fontProviderCerts = 9458;
    public static final int FontFamily_fontProviderFetchStrategy = 9459;
    public static final int FontFamily_fontProviderFetchTimeout = 9460;
    public static final int FontFamily_fontProviderPackage = 9461;
    public static final int FontFamily_fontProviderQuery = 9462;
    public static final int FontFamily_fontProviderSystemFontFamily = 9463;
    /**
     * android_font (9464) and font (9469) are two constants five apart, and android_ttcIndex
     * (9467) and ttcIndex (9473) are six apart; neither pair is one value under two names.
     */
    public static final int FontFamilyFont_android_font = 9464;
    public static final int FontFamilyFont_android_fontWeight = 9465;
    public static final int FontFamilyFont_android_fontStyle = 9466;
    public static final int FontFamilyFont_android_ttcIndex = 9467;
    public static final int FontFamilyFont_android_fontVariationSettings = 9468;
    public static final int FontFamilyFont_font = 9469;
    public static final int FontFamilyFont_fontStyle = 9470;
    public static final int FontFamilyFont_fontVariationSettings = 9471;
    public static final int FontFamilyFont_fontWeight = 9472;
    public static final int FontFamilyFont_ttcIndex = 9473;
    public static final int ForegroundLinearLayout_android_foreground = 9474;
    public static final int ForegroundLinearLayout_android_foregroundGravity = 9475;
    public static final int ForegroundLinearLayout_foregroundInsidePadding = 9476;
    /**
     * The android_name field exists in several groups with different values: Fragment 9477,
     * FragmentContainerView 9480, FragmentNavigator 9482 and ActivityNavigator 0x2122 (8482).
     */
    public static final int Fragment_android_name = 9477;
    public static final int Fragment_android_id = 9478;
    public static final int Fragment_android_tag = 9479;
    public static final int FragmentContainerView_android_name = 9480;
    public static final int FragmentContainerView_android_tag = 9481;
    public static final int FragmentNavigator_android_name = 9482;
    /**
     * All twelve GradientColor fields are android_ names, and their values do not follow name
     * order: startColor is 9483 and endColor is 9484, while centerColor comes later at 9490.
     */
    public static final int GradientColor_android_startColor = 9483;
    public static final int GradientColor_android_endColor = 9484;
    public static final int GradientColor_android_type = 9485;
    public static final int GradientColor_android_centerX = 9486;
    public static final int GradientColor_android_centerY = 9487;
    public static final int GradientColor_android_gradientRadius = 9488;
    public static final int GradientColor_android_tileMode = 9489;
    public static final int GradientColor_android_centerColor = 9490;
    public static final int GradientColor_android_startX = 9491;
    public static final int GradientColor_android_startY = 9492;
    public static final int GradientColor_android_endX = 9493;
    public static final int GradientColor_android_endY = 9494;
    public static final int GradientColorItem_android_color = 9495;
    public static final int GradientColorItem_android_offset = 9496;
    public static final int GregorianLunarCalendarView_glcv_ScrollAnimation = 9497;
    public static final int GregorianLunarCalendarView_glcv_ShowHintText = 9498;
    public static final int Grid_grid_columnWeights = 9499;
    public static final int Grid_grid_columns = 9500;
    public static final int Grid_grid_horizontalGaps = 9501;
    public static final int Grid_grid_orientation = 9502;
    public static final int Grid_grid_rowWeights = 9503;
    public static final int Grid_grid_rows = 9504;
    public static final int Grid_grid_skips = 9505;
    public static final int Grid_grid_spans = 9506;
    public static final int Grid_grid_useRtl = 9507;
    public static final int Grid_grid_validateInputs = 9508;
    public static final int Grid_grid_verticalGaps = 9509;
    /**
     * ImageFilterView_altSrc is 9510 and R2.attr.altSrc is 120; the shared suffix carries no
     * numeric link.
     */
    public static final int ImageFilterView_altSrc = 9510;
    public static final int ImageFilterView_blendSrc = 9511;
    public static final int ImageFilterView_brightness = 9512;
    public static final int ImageFilterView_contrast = 9513;
    public static final int ImageFilterView_crossfade = 9514;
    public static final int ImageFilterView_imagePanX = 9515;
    public static final int ImageFilterView_imagePanY = 9516;
    public static final int ImageFilterView_imageRotate = 9517;
    public static final int ImageFilterView_imageZoom = 9518;
    public static final int ImageFilterView_overlay = 9519;
    public static final int ImageFilterView_round = 9520;
    public static final int ImageFilterView_roundPercent = 9521;
    public static final int ImageFilterView_saturation = 9522;
    public static final int ImageFilterView_warmth = 9523;
    public static final int Insets_marginBottomSystemWindowInsets = 9524;
    public static final int Insets_marginLeftSystemWindowInsets = 9525;
    public static final int Insets_marginRightSystemWindowInsets = 9526;
    public static final int Insets_marginTopSystemWindowInsets = 9527;
    public static final int Insets_paddingBottomSystemWindowInsets = 9528;
    public static final int Insets_paddingLeftSystemWindowInsets = 9529;
    public static final int Insets_paddingRightSystemWindowInsets = 9530;
    public static final int Insets_paddingStartSystemWindowInsets = 9531;
    public static final int Insets_paddingTopSystemWindowInsets = 9532;
    /**
     * The same android_alpha attribute appears as KeyAttribute_android_alpha 9533,
     * KeyCycle_android_alpha 9552 and KeyTimeCycle_android_alpha 9585, each the lowest value of
     * its group.
     */
    public static final int KeyAttribute_android_alpha = 9533;
    public static final int KeyAttribute_android_transformPivotX = 9534;
    public static final int KeyAttribute_android_transformPivotY = 9535;
    public static final int KeyAttribute_android_translationX = 9536;
    public static final int KeyAttribute_android_translationY = 9537;
    public static final int KeyAttribute_android_scaleX = 9538;
    public static final int KeyAttribute_android_scaleY = 9539;
    public static final int KeyAttribute_android_rotation = 9540;
    public static final int KeyAttribute_android_rotationX = 9541;
    public static final int KeyAttribute_android_rotationY = 9542;
    public static final int KeyAttribute_android_translationZ = 9543;
    public static final int KeyAttribute_android_elevation = 9544;
    public static final int KeyAttribute_curveFit = 9545;
    public static final int KeyAttribute_framePosition = 9546;
    public static final int KeyAttribute_motionProgress = 9547;
    public static final int KeyAttribute_motionTarget = 9548;
    public static final int KeyAttribute_transformPivotTarget = 9549;
    public static final int KeyAttribute_transitionEasing = 9550;
    public static final int KeyAttribute_transitionPathRotate = 9551;
    public static final int KeyCycle_android_alpha = 9552;
    public static final int KeyCycle_android_translationX = 9553;
    public static final int KeyCycle_android_translationY = 9554;
    public static final int KeyCycle_android_scaleX = 9555;
    public static final int KeyCycle_android_scaleY = 9556;
    public static final int KeyCycle_android_rotation = 9557;
    public static final int KeyCycle_android_rotationX = 9558;
    public static final int KeyCycle_android_rotationY = 9559;
    public static final int KeyCycle_android_translationZ = 9560;
    public static final int KeyCycle_android_elevation = 9561;
    public static final int KeyCycle_curveFit = 9562;
    public static final int KeyCycle_framePosition = 9563;
    public static final int KeyCycle_motionProgress = 9564;
    public static final int KeyCycle_motionTarget = 9565;
    public static final int KeyCycle_transitionEasing = 9566;
    public static final int KeyCycle_transitionPathRotate = 9567;
    public static final int KeyCycle_waveOffset = 9568;
    public static final int KeyCycle_wavePeriod = 9569;
    public static final int KeyCycle_wavePhase = 9570;
    public static final int KeyCycle_waveShape = 9571;
    public static final int KeyCycle_waveVariesBy = 9572;
    public static final int KeyPosition_curveFit = 9573;
    public static final int KeyPosition_drawPath = 9574;
    public static final int KeyPosition_framePosition = 9575;
    public static final int KeyPosition_keyPositionType = 9576;
    public static final int KeyPosition_motionTarget = 9577;
    public static final int KeyPosition_pathMotionArc = 9578;
    public static final int KeyPosition_percentHeight = 9579;
    public static final int KeyPosition_percentWidth = 9580;
    public static final int KeyPosition_percentX = 9581;
    public static final int KeyPosition_percentY = 9582;
    public static final int KeyPosition_sizePercent = 9583;
    public static final int KeyPosition_transitionEasing = 9584;
    public static final int KeyTimeCycle_android_alpha = 9585;
    public static final int KeyTimeCycle_android_translationX = 9586;
    public static final int KeyTimeCycle_android_translationY = 9587;
    public static final int KeyTimeCycle_android_scaleX = 9588;
    public static final int KeyTimeCycle_android_scaleY = 9589;
    public static final int KeyTimeCycle_android_rotation = 9590;
    public static final int KeyTimeCycle_android_rotationX = 9591;
    public static final int KeyTimeCycle_android_rotationY = 9592;
    public static final int KeyTimeCycle_android_translationZ = 9593;
    public static final int KeyTimeCycle_android_elevation = 9594;
    public static final int KeyTimeCycle_curveFit = 9595;
    public static final int KeyTimeCycle_framePosition = 9596;
    public static final int KeyTimeCycle_motionProgress = 9597;
    public static final int KeyTimeCycle_motionTarget = 9598;
    public static final int KeyTimeCycle_transitionEasing = 9599;
    public static final int KeyTimeCycle_transitionPathRotate = 9600;
    public static final int KeyTimeCycle_waveDecay = 9601;
    public static final int KeyTimeCycle_waveOffset = 9602;
    public static final int KeyTimeCycle_wavePeriod = 9603;
    public static final int KeyTimeCycle_wavePhase = 9604;
    public static final int KeyTimeCycle_waveShape = 9605;
    public static final int KeyTrigger_framePosition = 9606;
    public static final int KeyTrigger_motionTarget = 9607;
    public static final int KeyTrigger_motion_postLayoutCollision = 9608;
    public static final int KeyTrigger_motion_triggerOnCollision = 9609;
    public static final int KeyTrigger_onCross = 9610;
    public static final int KeyTrigger_onNegativeCross = 9611;
    public static final int KeyTrigger_onPositiveCross = 9612;
    public static final int KeyTrigger_triggerId = 9613;
    public static final int KeyTrigger_triggerReceiver = 9614;
    public static final int KeyTrigger_triggerSlack = 9615;
    public static final int KeyTrigger_viewTransitionOnCross = 9616;
    public static final int KeyTrigger_viewTransitionOnNegativeCross = 9617;
    public static final int KeyTrigger_viewTransitionOnPositiveCross = 9618;
    /**
     * Layout_android_orientation is 9619 and LinearLayoutCompat_android_orientation is 9696; a
     * caller must name the group that matches the values it reads.
     */
    public static final int Layout_android_orientation = 9619;
    public static final int Layout_android_layout_width = 9620;
    public static final int Layout_android_layout_height = 9621;
    public static final int Layout_android_layout_marginLeft = 9622;
    public static final int Layout_android_layout_marginTop = 9623;
    public static final int Layout_android_layout_marginRight = 9624;
    public static final int Layout_android_layout_marginBottom = 9625;
    public static final int Layout_android_layout_marginStart = 9626;
    public static final int Layout_android_layout_marginEnd = 9627;
    public static final int Layout_barrierAllowsGoneWidgets = 9628;
    public static final int Layout_barrierDirection = 9629;
    public static final int Layout_barrierMargin = 9630;
    public static final int Layout_chainUseRtl = 9631;
    public static final int Layout_constraint_referenced_ids = 9632;
    public static final int Layout_constraint_referenced_tags = 9633;
    public static final int Layout_guidelineUseRtl = 9634;
    public static final int Layout_layout_constrainedHeight = 9635;
    public static final int Layout_layout_constrainedWidth = 9636;
    public static final int Layout_layout_constraintBaseline_creator = 9637;
    public static final int Layout_layout_constraintBaseline_toBaselineOf = 9638;
    public static final int Layout_layout_constraintBaseline_toBottomOf = 9639;
    public static final int Layout_layout_constraintBaseline_toTopOf = 9640;
    public static final int Layout_layout_constraintBottom_creator = 9641;
    public static final int Layout_layout_constraintBottom_toBottomOf = 9642;
    public static final int Layout_layout_constraintBottom_toTopOf = 9643;
    public static final int Layout_layout_constraintCircle = 9644;
    public static final int Layout_layout_constraintCircleAngle = 9645;
    public static final int Layout_layout_constraintCircleRadius = 9646;
    public static final int Layout_layout_constraintDimensionRatio = 9647;
    public static final int Layout_layout_constraintEnd_toEndOf = 9648;
    public static final int Layout_layout_constraintEnd_toStartOf = 9649;
    public static final int Layout_layout_constraintGuide_begin = 9650;
    public static final int Layout_layout_constraintGuide_end = 9651;
    public static final int Layout_layout_constraintGuide_percent = 9652;
    public static final int Layout_layout_constraintHeight = 9653;
    public static final int Layout_layout_constraintHeight_default = 9654;
    public static final int Layout_layout_constraintHeight_max = 9655;
    public static final int Layout_layout_constraintHeight_min = 9656;
    public static final int Layout_layout_constraintHeight_percent = 9657;
    public static final int Layout_layout_constraintHorizontal_bias = 9658;
    public static final int Layout_layout_constraintHorizontal_chainStyle = 9659;
    public static final int Layout_layout_constraintHorizontal_weight = 9660;
    public static final int Layout_layout_constraintLeft_creator = 9661;
    public static final int Layout_layout_constraintLeft_toLeftOf = 9662;
    public static final int Layout_layout_constraintLeft_toRightOf = 9663;
    public static final int Layout_layout_constraintRight_creator = 9664;
    public static final int Layout_layout_constraintRight_toLeftOf = 9665;
    public static final int Layout_layout_constraintRight_toRightOf = 9666;
    public static final int Layout_layout_constraintStart_toEndOf = 9667;
    public static final int Layout_layout_constraintStart_toStartOf = 9668;
    public static final int Layout_layout_constraintTop_creator = 9669;
    public static final int Layout_layout_constraintTop_toBottomOf = 9670;
    public static final int Layout_layout_constraintTop_toTopOf = 9671;
    public static final int Layout_layout_constraintVertical_bias = 9672;
    public static final int Layout_layout_constraintVertical_chainStyle = 9673;
    public static final int Layout_layout_constraintVertical_weight = 9674;
    public static final int Layout_layout_constraintWidth = 9675;
    public static final int Layout_layout_constraintWidth_default = 9676;
    public static final int Layout_layout_constraintWidth_max = 9677;
    public static final int Layout_layout_constraintWidth_min = 9678;
    public static final int Layout_layout_constraintWidth_percent = 9679;
    public static final int Layout_layout_editor_absoluteX = 9680;
    public static final int Layout_layout_editor_absoluteY = 9681;
    public static final int Layout_layout_goneMarginBaseline = 9682;
    public static final int Layout_layout_goneMarginBottom = 9683;
    public static final int Layout_layout_goneMarginEnd = 9684;
    public static final int Layout_layout_goneMarginLeft = 9685;
    public static final int Layout_layout_goneMarginRight = 9686;
    public static final int Layout_layout_goneMarginStart = 9687;
    public static final int Layout_layout_goneMarginTop = 9688;
    public static final int Layout_layout_marginBaseline = 9689;
    public static final int Layout_layout_wrapBehaviorInParent = 9690;
    /**
     * maxHeight (9691) follows layout_wrapBehaviorInParent (9690) because 'l' comes before 'm';
     * the non-android_ names of this group are in name order.
     */
    public static final int Layout_maxHeight = 9691;
    public static final int Layout_maxWidth = 9692;
    public static final int Layout_minHeight = 9693;
    public static final int Layout_minWidth = 9694;
    public static final int LinearLayoutCompat_android_gravity = 9695;
    public static final int LinearLayoutCompat_android_orientation = 9696;
    public static final int LinearLayoutCompat_android_baselineAligned = 9697;
    public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 9698;
    public static final int LinearLayoutCompat_android_weightSum = 9699;
    public static final int LinearLayoutCompat_divider = 9700;
    public static final int LinearLayoutCompat_dividerPadding = 9701;
    public static final int LinearLayoutCompat_measureWithLargestChild = 9702;
    public static final int LinearLayoutCompat_showDividers = 9703;
    public static final int LinearLayoutCompat_Layout_android_layout_gravity = 9704;
    public static final int LinearLayoutCompat_Layout_android_layout_width = 9705;
    public static final int LinearLayoutCompat_Layout_android_layout_height = 9706;
    public static final int LinearLayoutCompat_Layout_android_layout_weight = 9707;
    public static final int LinearProgressIndicator_indeterminateAnimationType = 9708;
    public static final int LinearProgressIndicator_indicatorDirectionLinear = 9709;
    public static final int LinearProgressIndicator_trackInnerCornerRadius = 9710;
    public static final int LinearProgressIndicator_trackStopIndicatorPadding = 9711;
    public static final int LinearProgressIndicator_trackStopIndicatorSize = 9712;
    /**
     * First ListItem value, 9713; ListItem has no android_ names, and its fields run in plain name
     * order through ListItem_title_color at 9728.
     */
    public static final int ListItem_bg_color = 9713;
    public static final int ListItem_bg_style = 9714;
    public static final int ListItem_hide_left_lock = 9715;
    public static final int ListItem_hide_left_prompt = 9716;
    public static final int ListItem_hide_right_lock = 9717;
    public static final int ListItem_hide_right_prompt = 9718;
    public static final int ListItem_hide_summary = 9719;
    public static final int ListItem_hide_title = 9720;
    public static final int ListItem_layout_style = 9721;
    public static final int ListItem_left_prompt = 9722;
    public static final int ListItem_lock_icon = 9723;
    public static final int ListItem_right_prompt = 9724;
    public static final int ListItem_summary = 9725;
    public static final int ListItem_summary_color = 9726;
    public static final int ListItem_title = 9727;
    public static final int ListItem_title_color = 9728;
    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 9729;
    public static final int ListPopupWindow_android_dropDownVerticalOffset = 9730;
    public static final int LoadingIndicator_containerColor = 9731;
    public static final int LoadingIndicator_containerHeight = 9732;
    public static final int LoadingIndicator_containerWidth = 9733;
    public static final int LoadingIndicator_indicatorColor = 9734;
    public static final int LoadingIndicator_indicatorSize = 9735;
    public static final int LoadingView_loading_size = 9736;
    public static final int LoadingView_loading_style = 9737;
    public static final int MaterialAlertDialog_backgroundInsetBottom = 9738;
    public static final int MaterialAlertDialog_backgroundInsetEnd = 9739;
    public static final int MaterialAlertDialog_backgroundInsetStart = 9740;
    public static final int MaterialAlertDialog_backgroundInsetTop = 9741;
    public static final int MaterialAlertDialog_backgroundTint = 9742;
    public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 9743;
    public static final int MaterialAlertDialogTheme_materialAlertDialogButtonSpacerVisibility = 9744;
    public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 9745;
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 9746;
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 9747;
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 9748;
    public static final int MaterialAutoCompleteTextView_android_inputType = 9749;
    public static final int MaterialAutoCompleteTextView_android_popupElevation = 9750;
    public static final int MaterialAutoCompleteTextView_dropDownBackgroundTint = 9751;
    public static final int MaterialAutoCompleteTextView_simpleItemLayout = 9752;
    public static final int MaterialAutoCompleteTextView_simpleItemSelectedColor = 9753;
    public static final int MaterialAutoCompleteTextView_simpleItemSelectedRippleColor = 9754;
    public static final int MaterialAutoCompleteTextView_simpleItems = 9755;
    /**
     * android_enabled (9780) and android_spacing (9781) lead the group, ahead of buttonSizeChange
     * (9782).
     */
    public static final int MaterialButtonGroup_android_enabled = 9780;
    public static final int MaterialButtonGroup_android_spacing = 9781;
    public static final int MaterialButtonGroup_buttonSizeChange = 9782;
    public static final int MaterialButtonGroup_innerCornerSize = 9783;
    public static final int MaterialButtonGroup_shapeAppearance = 9784;
    public static final int MaterialButtonGroup_shapeAppearanceOverlay = 9785;
    /**
     * MaterialButtonToggleGroup_android_enabled is 9786, six above
     * MaterialButtonGroup_android_enabled (9780), so the two groups' fields are not
     * interchangeable.
     */
    public static final int MaterialButtonToggleGroup_android_enabled = 9786;
    public static final int MaterialButtonToggleGroup_android_spacing = 9787;
    /**
     * Highest value in R2, 9788. R2.attr.checkedButton is 259, a different number.
     */
    public static final int MaterialButtonToggleGroup_checkedButton = 9788;
  }
}

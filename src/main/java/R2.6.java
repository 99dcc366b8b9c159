/**
 * Holds only int constants, grouped by kind into nested classes. Nothing here is computed at run
 * time. Every field is a static final int with a literal initializer, so it is a compile-time
 * constant. javac copies the number into each class that reads it, and a class compiled against an
 * older value keeps that older number until it is recompiled too. The same property lets these
 * fields serve as switch case labels and annotation element values, which a non-constant field
 * could not.
 */
public final class R2 {

    /**
     * Values in this group run without gaps from 69 to 399, giving 331 names (399 − 69 + 1), one
     * per line. They are assigned in the order the names sort by character code. Adding or
     * removing a name in the middle therefore moves every later number by one. Any code that kept
     * a bare number instead of referring to the field would then point at a different name.
     */
    public static final class attr {
        /**
         * Upper-case letters sort before lower-case ones by character code. That is why
         * SharedValue and SharedValueId take the first two numbers, ahead of every name starting
         * with a lower-case letter. A shorter name that is a prefix of a longer one comes first,
         * so SharedValue precedes SharedValueId.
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
        public static final int actionTextColorAlpha = 106;
        public static final int actionViewClass = 107;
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
        public static final int bg_color = 191;
        public static final int bg_style = 192;
        public static final int blendSrc = 193;
        public static final int borderRound = 194;
        public static final int borderRoundPercent = 195;
        public static final int borderWidth = 196;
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
         * Here an upper-case letter meets an underscore at the same position. 'M' sorts before
         * '_', so carousel_touchUpMode takes 249, ahead of carousel_touchUp_dampeningFactor at
         * 250.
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
        public static final int circularflow_angles = 292;
        public static final int circularflow_defaultAngle = 293;
        public static final int circularflow_defaultRadius = 294;
        public static final int circularflow_radiusInDP = 295;
        public static final int circularflow_viewCenter = 296;
        public static final int clearTop = 297;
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
        /**
         * The underscore sorts after the upper-case letters and before the lower-case ones. So
         * constraint_referenced_ids follows constraintSetStart ('S' before '_') and precedes
         * constraints ('_' before 's').
         */
        public static final int constraint_referenced_ids = 397;
        public static final int constraint_referenced_tags = 398;
        public static final int constraints = 399;
    }

    /**
     * Three names, 1606 to 1608. The ranges of the three groups do not overlap: 69–399, 1606–1608
     * and 2594–2751. Within this file, a number therefore belongs to at most one name and one
     * group. The ranges are a product of the sorted, consecutive assignment, so code that branches
     * on these values should compare against the fields rather than the literals.
     */
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 1606;
        public static final int abc_config_actionMenuItemAllCaps = 1607;
        public static final int mtrl_btn_textappearance_all_caps = 1608;
    }

    /**
     * 158 names, 2594 through 2751 (2751 − 2594 + 1 = 158), again consecutive in the character
     * order of the name.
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
        public static final int pos_primary = 2621;
        public static final int pos_primary_pressed = 2622;
        public static final int pos_shadow_color = 2623;
        public static final int pos_sidebar_active = 2624;
        public static final int pos_sidebar_active_text = 2625;
        public static final int pos_sidebar_bg = 2626;
        public static final int pos_sidebar_logo_tint = 2627;
        public static final int pos_sidebar_text = 2628;
        public static final int pos_slate_100 = 2629;
        public static final int pos_slate_200 = 2630;
        public static final int pos_slate_300 = 2631;
        public static final int pos_slate_400 = 2632;
        /**
         * Order is by characters, not by the numeric suffix. pos_slate_50 differs from
         * pos_slate_400 at '5' against '4', so it lands after it. It takes 2633, between
         * pos_slate_400 at 2632 and pos_slate_500 at 2634, which it precedes as a prefix.
         */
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
        public static final int pos_warning = 2663;
        public static final int primary_dark_material_dark = 2664;
        public static final int primary_dark_material_light = 2665;
        public static final int primary_material_dark = 2666;
        public static final int primary_material_light = 2667;
        public static final int primary_text_default_material_dark = 2668;
        public static final int primary_text_default_material_light = 2669;
        public static final int primary_text_disabled_material_dark = 2670;
        public static final int primary_text_disabled_material_light = 2671;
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
         * Digits sort before letters, so text_black_a60 comes after text_black_90 and takes 2697.
         * The plain text_black sits ahead of all of them at 2691 because it is a prefix of each.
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
         * Every suffix in this run has exactly two digits, so character order and numeric order
         * agree, from 05 at 2706 up to 95 at 2724. A name with a one- or three-digit suffix would
         * not keep that agreement, as the pos_slate names show.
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
         * The white run starts at 10 with no 05 entry, and the numbers stay consecutive across the
         * gap in suffixes. translucent_white_10 is 2725, directly after translucent_black_95 at
         * 2724.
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
        /**
         * transparent follows translucent_white_95 because 'p' sorts after 'l' at the sixth
         * character. The numbering carries on without a gap to 2742.
         */
        public static final int transparent = 2742;
        public static final int viewfinder_corner = 2743;
        public static final int viewfinder_frame = 2744;
        public static final int viewfinder_laser = 2745;
        public static final int viewfinder_mask = 2746;
        public static final int viewfinder_result_point_color = 2747;
        public static final int viewfinder_text_color = 2748;
        /**
         * white comes before white_a10 as its prefix. yellow_color closes the group at 2751, the
         * highest number in the file.
         */
        public static final int white = 2749;
        public static final int white_a10 = 2750;
        public static final int yellow_color = 2751;
    }
}

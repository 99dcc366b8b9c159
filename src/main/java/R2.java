/**
 * Every field here is a static final int set from a literal, so it is a compile-time constant.
 * Java copies such values into each class that reads them. Changing a number here therefore does
 * nothing for callers that are already compiled until they are rebuilt. The values can also serve
 * as switch case labels, and that only compiles while no two labels in one switch are equal; every
 * value in this file is distinct.
 */
public final class R2 {

  /**
   * Together the values fill one run from 0x20f9 to 0x2241: 329 numbers, with no gaps and no
   * repeats. Each group of names sharing a prefix takes a consecutive slice of that run, and the
   * slices follow one another in group order. Within a group, names carrying android_ after the
   * prefix take the lowest numbers. The rest follow in alphabetical order. Declaration order is
   * plain alphabetical by full name, so a field's neighbour in the file is not always its numeric
   * neighbour. Inserting a value inside the run would mean shifting every later number. A new
   * entry that must not disturb the others has to use an unused value.
   */
  public static final class styleable {

    /**
     * This is declared before ActionBar by name, but its value 0x2116 comes right after
     * ActionBar's last value, 0x2115. Slices are ordered by group, not by full name.
     */
    public static final int ActionBarLayout_android_layout_gravity = 0x2116;

    /**
     * The ActionBar group is the lowest slice in the file: 0x20f9 to 0x2115, which is 0x1c + 1 =
     * 29 values, one for each entry from here to titleTextStyle.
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
     * In this group the android_ entry has the lowest number, 0x2122, even though it is declared
     * after action at 0x2123. The remaining entries continue to 0x2126.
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
     * These six are declared alphabetically, but their numbers run dither 0x2130, visible 0x2131,
     * variablePadding 0x2132, constantSize 0x2133, enterFadeDuration 0x2134, exitFadeDuration
     * 0x2135. The declaration order does not give the numeric order.
     */
    public static final int AnimatedStateListDrawableCompat_android_constantSize = 0x2133;

    public static final int AnimatedStateListDrawableCompat_android_dither = 0x2130;

    public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 0x2134;

    public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 0x2135;

    public static final int AnimatedStateListDrawableCompat_android_variablePadding = 0x2132;

    public static final int AnimatedStateListDrawableCompat_android_visible = 0x2131;

    /**
     * The item group holds two values: id at 0x2136 comes before drawable at 0x2137, the reverse
     * of their declaration order here.
     */
    public static final int AnimatedStateListDrawableItem_android_drawable = 0x2137;

    public static final int AnimatedStateListDrawableItem_android_id = 0x2136;

    /**
     * The transition group runs drawable 0x2138, toId 0x2139, fromId 0x213a, reversible 0x213b. So
     * toId sits below fromId even though it is declared after it.
     */
    public static final int AnimatedStateListDrawableTransition_android_drawable = 0x2138;

    public static final int AnimatedStateListDrawableTransition_android_fromId = 0x213a;

    public static final int AnimatedStateListDrawableTransition_android_reversible = 0x213b;

    public static final int AnimatedStateListDrawableTransition_android_toId = 0x2139;

    /**
     * This group is declared before the other AppBarLayout names, but numerically it lies between
     * them. AppBarLayout takes 0x213c to 0x2144, this group takes 0x2145 to 0x2148, and
     * AppBarLayout_Layout takes 0x2149 to 0x214b.
     */
    public static final int AppBarLayoutStates_state_collapsed = 0x2145;

    public static final int AppBarLayoutStates_state_collapsible = 0x2146;

    public static final int AppBarLayoutStates_state_liftable = 0x2147;

    public static final int AppBarLayoutStates_state_lifted = 0x2148;

    /**
     * Three values, 0x2149 to 0x214b. This slice closes the AppBarLayout family;
     * AppCompatImageView starts at 0x214c.
     */
    public static final int AppBarLayout_Layout_layout_scrollEffect = 0x2149;

    public static final int AppBarLayout_Layout_layout_scrollFlags = 0x214a;

    public static final int AppBarLayout_Layout_layout_scrollInterpolator = 0x214b;

    /**
     * The three android_ entries of AppBarLayout take the bottom of its slice in this order:
     * background 0x213c, touchscreenBlocksFocus 0x213d, keyboardNavigationCluster 0x213e. The
     * non-android_ entries start at elevation, 0x213f.
     */
    public static final int AppBarLayout_android_background = 0x213c;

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
     * Seven values, 0x2154 to 0x215a. textAppearance is declared last but is the lowest at 0x2154.
     * After it come drawableTop 0x2155, drawableBottom 0x2156, drawableLeft 0x2157, drawableRight
     * 0x2158, drawableStart 0x2159 and drawableEnd 0x215a.
     */
    public static final int AppCompatTextHelper_android_drawableBottom = 0x2156;

    public static final int AppCompatTextHelper_android_drawableEnd = 0x215a;

    public static final int AppCompatTextHelper_android_drawableLeft = 0x2157;

    public static final int AppCompatTextHelper_android_drawableRight = 0x2158;

    public static final int AppCompatTextHelper_android_drawableStart = 0x2159;

    public static final int AppCompatTextHelper_android_drawableTop = 0x2155;

    public static final int AppCompatTextHelper_android_textAppearance = 0x2154;

    /**
     * The slice runs from 0x215b, the android_ entry here, to textLocale at 0x2170: 0x15 + 1 = 22
     * values.
     */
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
     * The largest slice is 0x2171 to 0x21ef, which is 0x7e + 1 = 127 values. Its two android_
     * entries are declared in the middle of the list but hold 0x2171 and 0x2172, so
     * actionBarDivider, the first declared, is third at 0x2173.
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
     * windowAnimationStyle is declared above windowIsFloating but is numbered one higher: 0x2172
     * against 0x2171.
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

    public static final int AppCompatTheme_windowNoTitle = 0x21ef;

    /**
     * The Badge slice is 0x21f0 to 0x220b, which is 0x1b + 1 = 28 values. It starts immediately
     * after AppCompatTheme's last value, 0x21ef.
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
     * The BaseProgressIndicator slice is 0x220c to 0x221b: 16 values, with the android_ entry
     * first.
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

    /**
     * The BottomAppBar slice is 0x221c to 0x222c: 0x10 + 1 = 17 values.
     */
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
     * The BottomNavigationView slice is 0x222d to 0x2231, five values, with the android_ entry
     * first.
     */
    public static final int BottomNavigationView_android_minHeight = 0x222d;

    public static final int BottomNavigationView_compatShadowEnabled = 0x222e;

    public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 0x222f;

    public static final int BottomNavigationView_shapeAppearance = 0x2230;

    public static final int BottomNavigationView_shapeAppearanceOverlay = 0x2231;

    /**
     * The android_ entries of this group are declared as elevation, maxHeight, maxWidth.
     * Numerically they run the other way: maxWidth 0x2232, maxHeight 0x2233, elevation 0x2234.
     * backgroundTint follows at 0x2235.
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
     * 0x2241 is the highest value in the file and ends the run. The first number above the run is
     * 0x2242.
     */
    public static final int BottomSheetBehavior_Layout_marginLeftSystemWindowInsets = 0x2241;
  }
}

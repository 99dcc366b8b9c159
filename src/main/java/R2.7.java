/**
 * Every field here is a static final int set from a literal, which makes it a compile-time
 * constant. Java copies such values into each class that reads them, so a changed number only
 * reaches other classes once they are recompiled too. The same property lets these fields serve as
 * switch case labels and annotation arguments.
 */
public final class R2 {
  /**
   * Names in this group are listed in case-sensitive character order, and the values rise by one
   * per name, from 1 for the first to 58 for the last. Adding or removing a name in the middle
   * shifts every later value in this group and in array.
   */
  public static final class anim {
    /**
     * The numbering starts at 1, so 0 never names an entry in this class.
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
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 13;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 14;
    public static final int btn_checkbox_to_checked_icon_null_animation = 15;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 16;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 17;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 18;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 19;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 20;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 21;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 22;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 23;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 24;
    /**
     * The values do not depend on the name prefix. Entries from different prefixes share one
     * sequence in the same alphabetical order.
     */
    public static final int design_bottom_sheet_slide_in = 25;
    public static final int design_bottom_sheet_slide_out = 26;
    public static final int design_snackbar_in = 27;
    public static final int design_snackbar_out = 28;
    public static final int dialog_enter = 29;
    public static final int dialog_in_anim = 30;
    public static final int dialog_out = 31;
    public static final int dialog_out_anim = 32;
    public static final int fragment_fast_out_extra_slow_in = 33;
    /**
     * Digits sort by character code as well, so line1 entries come before line2 entries and take
     * 34 and 35, ahead of 36 and 37.
     */
    public static final int linear_indeterminate_line1_head_interpolator = 34;
    public static final int linear_indeterminate_line1_tail_interpolator = 35;
    public static final int linear_indeterminate_line2_head_interpolator = 36;
    public static final int linear_indeterminate_line2_tail_interpolator = 37;
    public static final int m3_bottom_sheet_slide_in = 38;
    public static final int m3_bottom_sheet_slide_out = 39;
    public static final int m3_motion_fade_enter = 40;
    public static final int m3_motion_fade_exit = 41;
    public static final int m3_side_sheet_enter_from_left = 42;
    public static final int m3_side_sheet_enter_from_right = 43;
    public static final int m3_side_sheet_exit_to_left = 44;
    public static final int m3_side_sheet_exit_to_right = 45;
    public static final int mtrl_bottom_sheet_slide_in = 46;
    public static final int mtrl_bottom_sheet_slide_out = 47;
    public static final int mtrl_card_lowers_interpolator = 48;
    public static final int nav_default_enter_anim = 49;
    public static final int nav_default_exit_anim = 50;
    public static final int nav_default_pop_enter_anim = 51;
    public static final int nav_default_pop_exit_anim = 52;
    public static final int pickerview_dialog_scale_in = 53;
    public static final int pickerview_dialog_scale_out = 54;
    public static final int pickerview_slide_in_bottom = 55;
    public static final int pickerview_slide_out_bottom = 56;
    public static final int pos_drawer_slide_in = 57;
    /**
     * This is the highest anim value. The array group picks up at 59, so no int is shared between
     * these two groups.
     */
    public static final int pos_drawer_slide_out = 58;
  }

  /**
   * This group continues the anim sequence instead of restarting at 1. It covers ten names with
   * values 59 through 68. Keeping the sequence shared is what stops an array value from also
   * matching an anim value.
   */
  public static final class array {
    /**
     * Like anim, names are in character order with values one apart. A new name placed before
     * start_pick moves start_pick from 68 to 69, which would collide with any later group that
     * begins at 69.
     */
    public static final int end_pick = 59;
    public static final int half_day = 60;
    public static final int hour_display_12 = 61;
    public static final int hour_display_24 = 62;
    public static final int minute_display = 63;
    public static final int month_display = 64;
    public static final int npv_lunar_day_with_measure_hint = 65;
    public static final int npv_lunar_month_without_measure_hint = 66;
    public static final int npv_lunar_year_without_measure_hint = 67;
    public static final int start_pick = 68;
  }

  /**
   * This group does not continue from array's last value of 68. It starts at 1352 and then rises
   * by one per name through 1605, which is 254 entries (1605 - 1352 + 1). No value here equals any
   * anim or array value above.
   */
  public static final class attr {
    /**
     * Order is by character code, where capitals sort before the underscore and the underscore
     * sorts before lowercase letters. That is why tabIndicatorHeight through tabUnboundedRipple
     * come before targetId.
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
    public static final int telltales_tailColor = 1372;
    public static final int telltales_tailScale = 1373;
    public static final int telltales_velocityMode = 1374;
    public static final int textAllCaps = 1375;
    public static final int textAppearanceBody1 = 1376;
    public static final int textAppearanceBody2 = 1377;
    public static final int textAppearanceBodyLarge = 1378;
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
     * textStartPadding comes before textureBlurFactor because the capital S sorts ahead of the
     * lowercase u. The values follow that same order, 1451 then 1452.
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
     * title_color sorts after titleTextStyle because the underscore ranks above capital letters.
     * It sorts before toggleCheckedStateOnClick because the second letter i comes before o.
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
    public static final int ttcIndex = 1549;
    public static final int upDuration = 1550;
    public static final int uri = 1551;
    public static final int useCompatPadding = 1552;
    public static final int useDrawerArrowDrawable = 1553;
    public static final int useMaterialThemeColors = 1554;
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
    /**
     * waveSpeed, waveVariesBy and then wavelength: the capital letters S and V sort before the
     * lowercase l. This puts wavelength at 1574 after every other wave name.
     */
    public static final int waveSpeed = 1572;
    public static final int waveVariesBy = 1573;
    public static final int wavelength = 1574;
    public static final int wavelengthDeterminate = 1575;
    public static final int wavelengthIndeterminate = 1576;
    /**
     * wheelview_ names keep their underscore-prefixed form and sort after the wave names because h
     * comes after a. They hold a run of seven values, 1577 through 1583.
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
     * The x_ names sort after every w name and before the y names, so they take 1595 through 1602.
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
     * This is the highest value in the class. A name that sorts after yearTodayStyle would get
     * 1606 without moving any existing value, while any other insertion renumbers the entries
     * after it.
     */
    public static final int yearTodayStyle = 1605;
  }
}

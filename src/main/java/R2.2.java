/**
 * Every member is a static final int set from a literal, so each is a compile-time constant. Java
 * copies such values into every class that refers to them when that class is compiled, and they
 * can serve as switch case labels. If a value is changed, every dependent class has to be
 * recompiled; otherwise it keeps the old number. Two constants that can reach the same switch must
 * never share a value, or that switch will not compile.
 */
public final class R2 {
    /**
     * The names follow the pattern Owner_attribute, and the groups appear in alphabetical order of
     * owner. Within a group the values rise by one per line. Here the values run from 9412 at the
     * top to 9788 at the bottom, across 353 entries. Inserting a line inside a group means
     * renumbering every later entry of that run. Lines should not be moved without also moving
     * their numbers.
     */
    public static final class styleable {
        /**
         * DockedToolbar_paddingBottomSystemWindowInsets holds the lowest value in this class. Any
         * range check over these constants should start from 9412.
         */
        public static final int DockedToolbar_paddingBottomSystemWindowInsets = 9412;
        public static final int DockedToolbar_paddingTopSystemWindowInsets = 9413;
        /**
         * Because a group is consecutive, an entry's distance from the group's first value gives
         * its position within that group. DrawerArrowToggle spans 9414 to 9421, eight entries, so
         * DrawerArrowToggle_thickness is position 9421 - 9414 = 7.
         */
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
         * The ExtendedFloatingActionButton_Behavior_Layout group holds two entries, 9430 and 9431.
         * It sits between ExtendedFloatingActionButton_shrinkMotionSpec at 9429 and
         * FloatingActionButton_android_enabled at 9432.
         */
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 9430;
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 9431;
        public static final int FloatingActionButton_android_enabled = 9432;
        public static final int FloatingActionButton_backgroundTint = 9433;
        public static final int FloatingActionButton_backgroundTintMode = 9434;
        public static final int FloatingActionButton_borderWidth = 9435;
        /**
         * A value identifies an owner and attribute pair, not the attribute alone. elevation
         * appears as DrawerLayout_elevation 9422, ExtendedFloatingActionButton_elevation 9424,
         * FloatingActionButton_elevation 9436 and KeyAttribute_android_elevation 9544. Matching on
         * the attribute part of a name would conflate them.
         */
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
        /**
         * This Behavior_Layout group is distinct from the FloatingActionButton group just above
         * it. Its single entry follows FloatingActionButton_useCompatPadding at 9448. It also
         * shares the attribute name behavior_autoHide with the ExtendedFloatingActionButton entry
         * at 9430, but the two values differ.
         */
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
         * Entries with an android_ prefix come first in a group, ahead of the unprefixed ones. The
         * android_ form and the plain form of one attribute are separate constants with separate
         * values. For example, FontFamilyFont_android_font is 9464 and FontFamilyFont_font is
         * 9469, a distance of 5. They must not be merged or treated as aliases.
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
         * The order inside a group is not alphabetical. Fragment lists name, id, tag as 9477,
         * 9478, 9479. Re-sorting these lines or their values would change which number each name
         * stands for.
         */
        public static final int Fragment_android_name = 9477;
        public static final int Fragment_android_id = 9478;
        public static final int Fragment_android_tag = 9479;
        public static final int FragmentContainerView_android_name = 9480;
        public static final int FragmentContainerView_android_tag = 9481;
        public static final int FragmentNavigator_android_name = 9482;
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
        /**
         * Insets and FloatingToolbar both have margin...SystemWindowInsets entries, 9524 to 9527
         * and 9451 to 9454. Insets also has padding entries up to 9532, and these overlap by name
         * with DockedToolbar at 9412 and 9413, but every value is distinct.
         */
        public static final int Insets_marginBottomSystemWindowInsets = 9524;
        public static final int Insets_marginLeftSystemWindowInsets = 9525;
        public static final int Insets_marginRightSystemWindowInsets = 9526;
        public static final int Insets_marginTopSystemWindowInsets = 9527;
        public static final int Insets_paddingBottomSystemWindowInsets = 9528;
        public static final int Insets_paddingLeftSystemWindowInsets = 9529;
        public static final int Insets_paddingRightSystemWindowInsets = 9530;
        public static final int Insets_paddingStartSystemWindowInsets = 9531;
        public static final int Insets_paddingTopSystemWindowInsets = 9532;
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
        /**
         * KeyCycle runs from 9552 to 9572, 21 entries. Its attribute set overlaps with
         * KeyAttribute and KeyTimeCycle, but none of its values coincide with theirs.
         * KeyCycle_waveShape sits 9571 - 9552 = 19 places after KeyCycle_android_alpha.
         */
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
        /**
         * KeyTimeCycle mirrors much of KeyCycle but is numbered independently, from 9585 to 9605.
         * It includes waveDecay at 9601, which KeyCycle lacks, and lacks waveVariesBy, which
         * KeyCycle has at 9572.
         */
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
         * Layout_android_orientation at 9619 and LinearLayoutCompat_android_orientation at 9696
         * are different constants even though both end in android_orientation.
         */
        public static final int Layout_android_orientation = 9619;
        /**
         * The android_layout_ entries here run 9620 to 9627. After them come the unprefixed
         * entries in their own alphabetical order, from barrierAllowsGoneWidgets at 9628 to
         * minWidth at 9694. The whole Layout group spans 9619 to 9694, 76 entries.
         */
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
        /**
         * The LinearLayoutCompat_Layout group, 9704 to 9707, is separate from LinearLayoutCompat,
         * which ends at 9703. Both have an android_orientation-style layout set, but only this
         * group carries layout_weight.
         */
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
         * The lowercase names with underscores in ListItem are used exactly as written. The
         * constant names must match the attribute names character for character. ListItem spans
         * 9713 to 9728.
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
         * The numbering jumps here. The previous entry is 9755 and this one is 9780, so no
         * constant in this class has a value from 9756 to 9779. Values run consecutively only
         * inside each run. Code must not assume that one group's last value plus one is the next
         * group's first value.
         */
        public static final int MaterialButtonGroup_android_enabled = 9780;
        public static final int MaterialButtonGroup_android_spacing = 9781;
        public static final int MaterialButtonGroup_buttonSizeChange = 9782;
        public static final int MaterialButtonGroup_innerCornerSize = 9783;
        public static final int MaterialButtonGroup_shapeAppearance = 9784;
        public static final int MaterialButtonGroup_shapeAppearanceOverlay = 9785;
        /**
         * MaterialButtonToggleGroup continues directly from MaterialButtonGroup, which ends at
         * 9785. Both have android_enabled and android_spacing under different values: 9780 and
         * 9781 there, 9786 and 9787 here.
         */
        public static final int MaterialButtonToggleGroup_android_enabled = 9786;
        public static final int MaterialButtonToggleGroup_android_spacing = 9787;
        /**
         * MaterialButtonToggleGroup_checkedButton holds the highest value here, 9788. A new entry
         * added after it would take 9789 to keep the run consecutive.
         */
        public static final int MaterialButtonToggleGroup_checkedButton = 9788;
    }
}

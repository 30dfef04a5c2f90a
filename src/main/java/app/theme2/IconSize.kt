/*
 * Lists text sizes as enum entries, each pairing a font size with a line height in sp. textStyle
 * is the single builder: it turns an entry into a TextStyle, setting the font size from iconSize,
 * the line height from iconSizeLarge and the family to FontFamily.Default. Each other member
 * method is a wrapper that forwards a subset of its arguments to textStyle and differs only in
 * that subset and in its default weight. The companion exposes static forms that take the entry as
 * an argument and call the matching instance method on it.
 */
package app.theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * iconSize becomes the fontSize and iconSizeLarge the lineHeight of every style built here.
 * Entries run from largest to smallest, so ordinal grows as the size shrinks.
 */
enum class IconSize(val iconSize: TextUnit, val iconSizeLarge: TextUnit) {
  /**
   * Line height is 1.5 times the font size: 72 × 1.5 = 108.
   */
  SIZE_72(iconSize = 72.sp, iconSizeLarge = 108.sp),
  SIZE_60(iconSize = 60.sp, iconSizeLarge = 90.sp),
  SIZE_50(iconSize = 50.sp, iconSizeLarge = 75.sp),
  SIZE_44(iconSize = 44.sp, iconSizeLarge = 66.sp),
  SIZE_40(iconSize = 40.sp, iconSizeLarge = 60.sp),
  SIZE_32(iconSize = 32.sp, iconSizeLarge = 48.sp),
  SIZE_28(iconSize = 28.sp, iconSizeLarge = 42.sp),
  SIZE_24(iconSize = 24.sp, iconSizeLarge = 36.sp),
  SIZE_22(
    iconSize = 22.sp,
    iconSizeLarge = 33.sp,
  ),
  SIZE_20(iconSize = 20.sp, iconSizeLarge = 30.sp),
  SIZE_18(iconSize = 18.sp, iconSizeLarge = 27.sp),
  SIZE_16(iconSize = 16.sp, iconSizeLarge = 24.sp),
  SIZE_14(iconSize = 14.sp, iconSizeLarge = 21.sp),
  SIZE_12(iconSize = 12.sp, iconSizeLarge = 18.sp),
  /**
   * 11 × 1.5 is 16.5, but the entry stores 16sp, so this line height is just under the 1.5 ratio.
   */
  SIZE_11(iconSize = 11.sp, iconSizeLarge = 16.sp),
  SIZE_10(iconSize = 10.sp, iconSizeLarge = 15.sp),
  /**
   * 9 × 1.5 is 13.5, stored as 13sp, rounded down as for SIZE_11.
   */
  SIZE_9(iconSize = 9.sp, iconSizeLarge = 13.sp),
  SIZE_8(iconSize = 8.sp, iconSizeLarge = 12.sp),
  /**
   * The semicolon ends the entry list and is required before an enum declares member functions.
   */
  ;

  /**
   * Builds the textStyle with weight FontWeight.Bold. Only fontStyle, color, letterSpacing, background,
   * textAlign and textDirection are passed on, so the other arguments do not reach the returned
   * style.
   */
  fun emphasized(
    fontStyle: FontStyle = FontStyle.Normal,
    color: Color = Color.Unspecified,
    fontSynthesis: FontSynthesis? = null,
    fontFeatureSettings: String? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    baselineShift: BaselineShift? = null,
    textGeometricTransform: TextGeometricTransform? = null,
    localeList: LocaleList? = null,
    background: Color = Color.Unspecified,
    textDecoration: TextDecoration? = null,
    shadow: Shadow? = null,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
    textIndent: TextIndent? = null,
  ): TextStyle =
    textStyle(
      fontWeight = FontWeight.Bold,
      fontStyle = fontStyle,
      color = color,
      letterSpacing = letterSpacing,
      background = background,
      textAlign = textAlign,
      textDirection = textDirection,
    )

  /**
   * Font size comes from iconSize and line height from iconSizeLarge, so each entry fixes both.
   * The family is always FontFamily.Default, and the weight defaults to FontWeight.Normal.
   */
  fun textStyle(
    fontWeight: FontWeight = FontWeight.Normal,
    fontStyle: FontStyle = FontStyle.Normal,
    color: Color = Color.Unspecified,
    fontSynthesis: FontSynthesis? = null,
    fontFeatureSettings: String? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    baselineShift: BaselineShift? = null,
    textGeometricTransform: TextGeometricTransform? = null,
    localeList: LocaleList? = null,
    background: Color = Color.Unspecified,
    textDecoration: TextDecoration? = null,
    shadow: Shadow? = null,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
    textIndent: TextIndent? = null,
  ): TextStyle =
    TextStyle(
      color = color,
      fontSize = iconSize,
      fontWeight = fontWeight,
      fontStyle = fontStyle,
      fontSynthesis = fontSynthesis,
      fontFamily = FontFamily.Default,
      fontFeatureSettings = fontFeatureSettings,
      letterSpacing = letterSpacing,
      baselineShift = baselineShift,
      textGeometricTransform = textGeometricTransform,
      localeList = localeList,
      background = background,
      textDecoration = textDecoration,
      shadow = shadow,
      textAlign = textAlign,
      textDirection = textDirection,
      lineHeight = iconSizeLarge,
      textIndent = textIndent,
    )

  /**
   * Builds the textStyle with weight FontWeight.Normal. Only fontStyle, color, letterSpacing, background,
   * textDecoration and textAlign are passed on; the other arguments are not applied.
   */
  fun regular(
    fontStyle: FontStyle = FontStyle.Normal,
    color: Color = Color.Unspecified,
    fontSynthesis: FontSynthesis? = null,
    fontFeatureSettings: String? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    baselineShift: BaselineShift? = null,
    textGeometricTransform: TextGeometricTransform? = null,
    localeList: LocaleList? = null,
    background: Color = Color.Unspecified,
    textDecoration: TextDecoration? = null,
    shadow: Shadow? = null,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
    textIndent: TextIndent? = null,
  ): TextStyle =
    textStyle(
      fontWeight = FontWeight.Normal,
      fontStyle = fontStyle,
      color = color,
      letterSpacing = letterSpacing,
      background = background,
      textDecoration = textDecoration,
      textAlign = textAlign,
    )

  // The screens also call textStyle under these names; the bold ones default to FontWeight.Bold.
  fun toTextStyle(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * Takes no size argument. SIZE_16.createWithSize() yields 16sp text on a 24sp line with normal
   * weight and no colour set.
   */
  fun createWithSize(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * Takes no density. The result is identical to createWithSize for the same arguments, and the
   * entry's sp values are used unchanged.
   */
  fun createWithDensity(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * Defaults to FontWeight.Normal. fontStyle, shadow, indent and the other textStyle options are
   * not parameters, so they stay at textStyle's defaults, such as FontStyle.Normal.
   */
  fun style(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * Example: SIZE_14.bodyStyle(color = AppColors.TextBody) gives 14sp text on a 21sp line in
   * normal weight and the default family, with the remaining attributes unset or null.
   */
  fun bodyStyle(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * Each call builds a new TextStyle; nothing is cached between calls.
   */
  fun createBodyWithSize(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * With no color argument the style carries Color.Unspecified, so the text composable picks the
   * colour by its own rules.
   */
  fun createStyle(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * The entry, not the caller, fixes the line height: for SIZE_11 it is 16sp, slightly under 1.5
   * times the font size.
   */
  fun plainStyle(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * letterSpacing defaults to TextUnit.Unspecified, which leaves spacing unset so that a merged
   * style or the default applies.
   */
  fun toStyle(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * The weight is only a default. Passing FontWeight.Bold makes this return exactly what bold()
   * returns for the same other arguments.
   */
  fun normalStyle(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * Adds no underline or link colour of its own. textDecoration stays null unless one is passed,
   * for example TextDecoration.Underline, and color stays Unspecified unless given.
   */
  fun linkTextStyle(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * The family is always FontFamily.Default, because textStyle hard-codes it and no argument here
   * can change it.
   */
  fun labelStyle(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * Applies no colour of its own. Any colour comes only from the color argument, for example
   * AppColors.textSecondary.
   */
  fun secondaryStyle(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * Forwards textDirection, unlike regular(), which drops it. The result otherwise matches the
   * other normal-weight wrappers.
   */
  fun primaryStyle(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * Sets no indent. textIndent is not a parameter here, so textStyle receives null for it.
   */
  fun paragraphStyle(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * The colour is whatever the caller passes. With no argument the result carries
   * Color.Unspecified, as in every other wrapper.
   */
  fun coloredStyle(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * All six arguments are forwarded by name, so reordering the parameters here does not change
   * which attribute each one reaches.
   */
  fun createBodyStyle(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * Example: SIZE_40.create(fontWeight = FontWeight.Bold) gives 40sp bold text on a 60sp line, the
   * same size pair TextStyles uses for h1.
   */
  fun create(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * Background is not a parameter, so textStyle gets Color.Unspecified and the style paints no
   * background.
   */
  fun valueStyle(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * textAlign defaults to Unspecified, so the layout's default alignment applies unless one is
   * passed.
   */
  fun toSecondaryTextStyle(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * On small entries the rounded line height shows: SIZE_9 gives 9sp text on a 13sp line.
   */
  fun toNoteTextStyle(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * Returns the same style as linkTextStyle for the same arguments, since both forward to
   * textStyle in the same way.
   */
  fun toLinkTextStyle(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * Returns the same result as toSecondaryTextStyle and secondaryStyle. Each forwards on its own,
   * so changing one wrapper does not change the others.
   */
  fun secondaryTextStyle(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * Example: SIZE_12.captionStyle(color = AppColors.TextCaption) gives 12sp normal text on an 18sp
   * line.
   */
  fun captionStyle(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * Shadow, baseline shift and locale are not parameters, so textStyle receives null for each of
   * them.
   */
  fun bodyTextStyle(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * fontFeatureSettings is not a parameter, so textStyle receives null and no font features are
   * set.
   */
  fun amountStyle(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * Handles weight like the other normal-weight wrappers: FontWeight.Normal unless a weight is
   * passed.
   */
  fun createWithWeight(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * Example: SIZE_18.toTextStyleWithWeight(fontWeight = FontWeight.Medium) gives 18sp text at
   * weight 500 on a 27sp line.
   */
  fun toTextStyleWithWeight(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * Returns a TextStyle, not text. The entry's two sizes plus the six forwarded arguments make up
   * the whole result.
   */
  fun text(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * Builds a fresh style from the entry and takes no existing TextStyle to copy, so its result
   * does not depend on any earlier call.
   */
  fun copy(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * Applies no scaling of its own. The sp values are those declared on the entry, and Compose's sp
   * conversion handles font scale when the style is laid out.
   */
  fun scaleSp(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * Unlike regular(), this forwards fontWeight and textDirection, so it can return weights other
   * than normal.
   */
  fun regularStyle(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * Forwards the same arguments as regularStyle. fontStyle is not a parameter, so the style stays
   * FontStyle.Normal.
   */
  fun normal(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * Example: SIZE_20.toRegularTextStyle() gives 20sp text on a 30sp line in FontWeight.Normal with
   * no colour set.
   */
  fun toRegularTextStyle(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * Defaults to FontWeight.Bold, weight 700. Unlike emphasized(), it also forwards textDecoration.
   */
  fun bold(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Bold,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * The bold weight is a default, not forced: boldStyle(fontWeight = FontWeight.Normal) equals
   * normalStyle() with the same other arguments.
   */
  fun boldStyle(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Bold,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * Example: SIZE_24.strongStyle() gives 24sp bold text on a 36sp line.
   */
  fun strongStyle(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Bold,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * Does not forward fontStyle or background, which emphasized() does, so those stay at
   * FontStyle.Normal and Color.Unspecified.
   */
  fun boldTextStyle(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Bold,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * Returns the same style as bold() for the same arguments, since both forward the same
   * parameters with the same bold default.
   */
  fun toBoldTextStyle(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Bold,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * Example: SIZE_28.headingStyle(color = AppColors.HeaderContent) gives 28sp bold text on a 42sp
   * line.
   */
  fun headingStyle(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Bold,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * The bold default is the only difference from the normal-weight wrappers; size and line height
   * still come from the entry.
   */
  fun titleStyle(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Bold,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * Takes no size argument. The entry receiving the call fixes size and line height, for example
   * 32sp on 48sp for SIZE_32.
   */
  fun createTitleWithSize(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Bold,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * textDecoration defaults to null, so the style has no underline or strike-through unless one is
   * passed.
   */
  fun headerStyle(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Bold,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * textDirection defaults to Unspecified, which leaves the direction for Compose to resolve
   * unless one is passed.
   */
  fun toTitleTextStyle(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Bold,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * Defaults to FontWeight.Bold (700), not FontWeight.SemiBold (600), so its output matches bold()
   * for the same arguments.
   */
  fun semiBold(
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Bold,
    textAlign: TextAlign = TextAlign.Unspecified,
    textDecoration: TextDecoration? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDirection: TextDirection = TextDirection.Unspecified,
  ): TextStyle = textStyle(
    fontWeight = fontWeight, color = color, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign, textDirection = textDirection,
  )

  /**
   * These share names with the instance methods but take the entry as fontSize, and the explicit
   * receiver selects the instance method, so they do not call themselves. Only color, weight and
   * spacing are forwarded. Example: IconSize.createWithDensity(SIZE_10) gives 10sp text on a 15sp
   * line.
   */
  companion object {
    /** The static form some screens call: [fontSize]'s style with the given colour and weight. */
    fun createWithSize(
      fontSize: IconSize,
      color: Color = Color.Unspecified,
      fontWeight: FontWeight = FontWeight.Normal,
      letterSpacing: TextUnit = TextUnit.Unspecified,
    ): TextStyle = fontSize.createWithSize(color = color, fontWeight = fontWeight, letterSpacing = letterSpacing)

    /** Same as [createWithSize], under the other name the screens use. */
    fun createWithDensity(
      fontSize: IconSize,
      color: Color = Color.Unspecified,
      fontWeight: FontWeight = FontWeight.Normal,
      letterSpacing: TextUnit = TextUnit.Unspecified,
    ): TextStyle = fontSize.createWithDensity(color = color, fontWeight = fontWeight, letterSpacing = letterSpacing)
  }
}

/*
 * Defines the app's colour palette as Compose Color constants on a singleton, plus one vertical
 * gradient brush. Each value is a 32-bit ARGB literal with the alpha byte first, so 0xFF means
 * fully opaque. The second half repeats many of the same literals under role names that the
 * screens read. Each of those is its own literal rather than a reference to a base colour. Kotlin
 * runs the object's initializers top to bottom on first access, so the gradient has to stay below
 * GradientStart and GradientEnd, which it reads.
 */
package app.theme2

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Every member is a val, so nothing here changes once the object has been initialized.
 */
object AppColors {

  // base colors
  val charcoal = Color(0xFF2D2D2D)
  val darkCharcoal = Color(0xFF202020)
  /**
   * Alpha 0x99 is 153/255, about 0.6, so this draws black at 60% opacity.
   */
  val black60 = Color(0x99000000)
  /**
   * Alpha 0xDE is 222/255, about 0.87.
   */
  val black87 = Color(0xDE000000)
  val white = Color(0xFFFFFFFF)
  val lightGray = Color(0xFFCCCCCC)
  val paleGray = Color(0xFFD9D9D9)
  val dimGray = Color(0xFF666666)
  val mediumGray = Color(0xFF999999)
  val whisperGray = Color(0xFFEDEDED)
  val smokeGray = Color(0xFFF2F2F2)
  val mistGray = Color(0xFFE6E6E6)
  val graniteGray = Color(0xFF676767)
  val slateGray = Color(0xFF707070)
  val snowGray = Color(0xFFF5F5F5)

  init {
    Color(0xFF0352A6)
  }

  val royalBlue = Color(0xFF0D3CBE)
  val navyBlue = Color(0xFF002E61)
  val brandBlue = Color(0xFF0F82DF)

  init {
    Color(0xFFD5E7EF)
  }

  val paleBlue = Color(0xFFE6F1FA)
  val iceBlue = Color(0xFFE6F2FC)
  /**
   * Same RGB as brandBlue, with alpha 0x1F, which is 31/255 or about 0.12, so it is a faint wash
   * of the brand colour.
   */
  val brandBlueTranslucent = Color(0x1F0F82DF)

  init {
    Color(0xFF006ABF)
  }

  val denimBlue = Color(0xFF224167)

  init {
    Color(0xFFC13234)
  }

  val red = Color(0xFFF22C2C)
  val paleRed = Color(0xFFFEE5E5)
  val pureRed = Color(0xFFFF0000)
  val blush = Color(0xFFFFF4F4)
  val green = Color(0xFF00C681)
  /**
   * An alpha byte of zero draws nothing, whatever the RGB bytes hold; clear further down holds the
   * same literal.
   */
  val transparent = Color(0x00000000)
  val cloudGray = Color(0xFFE2E7ED)
  val midnightBlue = Color(0xFF122356)
  val silverGray = Color(0xFFB7B7B7)
  val skyBlue = Color(0xFFCFE6F9)
  val oceanBlue = Color(0xFF1D7BCE)
  /**
   * Holds the same literal as royalBlue and sapphireBlue, but the three are separate values, so
   * editing one leaves the other two unchanged.
   */
  val cobaltBlue = Color(0xFF0D3CBE)
  val cornflowerBlue = Color(0xFF446FE6)
  val sapphireBlue = Color(0xFF0D3CBE)
  val babyBlue = Color(0xFFAAD4F2)
  val azureBlue = Color(0xFF409AEC)

  init {
    Color(0xFF2982D9)
    Color(0xFF1E49C2)
  }

  val lightAzure = Color(0xFF419BED)
  val persianBlue = Color(0xFF1C4AC9)
  val brightSkyBlue = Color(0xFF42A7F0)
  val ceruleanBlue = Color(0xFF0077CB)

  init {
    Color(0xFF74ECBE)
    Color(0xFF0F8859)
    Color(0xFFDB696B)
    Color(0xFFC02F31)
  }

  val coralRed = Color(0xFFEB3E3E)

  // names read by the screens, grouped by role
  val Error = Color(0xFFE60012)
  val FocusedIndicator = Color(0xFF002E61)
  /**
   * GradientStart is the top and GradientEnd the bottom of SECURITY_BACKGROUND_GRADATION, so
   * swapping these two values flips that background.
   */
  val GradientEnd = Color(0xFF002E61)
  val GradientStart = Color(0xFF0F82DF)
  val HeaderContent = Color(0xFF333333)
  val NavigationIcon = Color(0xFFFFFFFF)
  val StarAmount = Color(0xFFF5A200)
  val StarCardBackground = Color(0xFFFFFFFF)
  val TabRowBackground = Color(0xFFFFFFFF)
  val TextBody = Color(0xFF333333)
  val TextCaption = Color(0xFF666666)
  /**
   * Fully transparent, so text drawn in this colour is not visible.
   */
  val TextPlaceholder = Color.Transparent
  val UnfocusedIndicator = Color(0xFF999999)
  val accent = Color(0xFF0F82DF)
  val accountText = Color(0xFF333333)
  val accumulatedTagColor = Color(0xFF002E61)
  val alert = Color(0xFFE60012)
  val alertAccent = Color(0xFFE60012)
  val alertText = Color(0xFFE60012)
  val alertTint = Color(0xFFE60012)
  val allDoneText = Color(0xFFFFFFFF)
  val amountText = Color(0xFF333333)
  val annotationText = Color(0xFF666666)
  val appBar = Color(0xFF0F82DF)
  /**
   * Example of the role layer: appBar, appBarBackground and the other header roles repeat
   * brandBlue's literal 0xFF0F82DF instead of reading brandBlue, so recolouring brandBlue does not
   * move them.
   */
  val appBarBackground = Color(0xFF0F82DF)
  val appBarIcon = Color(0xFFFFFFFF)
  val appBarTitle = Color(0xFFFFFFFF)
  val areaBackground = Color(0xFFF5F5F5)
  val azure = Color(0xFF0F82DF)
  val background = Color(0xFFF5F5F5)
  val badgeBackground = Color(0xFF0F82DF)
  val barColorEnd = Color(0xFF002E61)
  val barColorStart = Color(0xFF0F82DF)
  val baseBackground = Color(0xFFF5F5F5)
  val black = Color(0xFF000000)
  val blue = Color(0xFF0F82DF)
  val blueAccent = Color(0xFF0F82DF)
  val blueHighlight = Color(0xFF002E61)
  val bodyText = Color(0xFF333333)
  val bonusHeaderBackground = Color(0xFF0F82DF)
  val border = Color(0xFFE0E0E0)
  val borderGray = Color(0xFFE0E0E0)
  val buttonText = Color(0xFFFFFFFF)
  val cardBackground = Color(0xFFFFFFFF)
  val cardBorder = Color(0xFFE0E0E0)
  val cardContent = Color(0xFF333333)
  val cardHeaderBackground = Color(0xFF0F82DF)
  val cardImageBackground = Color(0xFFF5F5F5)
  val cardInfoBackground = Color(0xFFF5F5F5)
  val cardSurface = Color(0xFFFFFFFF)
  val cardText = Color(0xFF333333)
  val cellBackground = Color(0xFFF5F5F5)
  val clear = Color(0x00000000)
  val cloud = Color(0xFFEDF1F5)
  val containerBackground = Color(0xFFF5F5F5)
  val contentBackground = Color(0xFFF5F5F5)
  val cream = Color(0xFFFFFBEF)
  val deepBlue = Color(0xFF002E61)
  val deskBackground = Color(0xFFF5F5F5)
  val dialogText = Color(0xFF666666)
  val divider = Color(0xFFE0E0E0)
  val dividerColor = Color(0xFFE0E0E0)
  val dividerGray = Color(0xFFE0E0E0)
  val drawerBackground = Color(0xFFF5F5F5)
  val emphasis = Color(0xFF002E61)
  val errorColor500 = Color(0xFFE60012)
  val errorText = Color(0xFFE60012)
  val expirationTagColor = Color(0xFFE60012)
  val familyCardBackground = Color(0xFFFFFFFF)
  val fieldBackground = Color(0xFFF5F5F5)
  val footerBackground = Color(0xFFF5F5F5)
  val forest = Color(0xFF1E8C5A)
  val gray = Color(0xFF666666)
  val grey = Color(0xFF666666)
  val headerBackground = Color(0xFF0F82DF)
  val headerColor = Color(0xFF0F82DF)
  val headerIcon = Color(0xFFFFFFFF)
  val headerText = Color(0xFFFFFFFF)
  val headerTitle = Color(0xFFFFFFFF)
  val highlight = Color(0xFF002E61)
  val homeBackground = Color(0xFFF5F5F5)
  val iconColor = Color(0xFF333333)
  val iconHeatherPurple = Color(0xFF0F82DF)
  val iconMain = Color(0xFF333333)
  val indicatorInactive = Color(0xFF999999)
  val indigo = Color(0xFF002E61)
  val inputBackground = Color(0xFFF5F5F5)
  val inputFocused = Color(0xFF002E61)
  val inputText = Color(0xFF333333)
  val inputUnfocused = Color(0xFF999999)
  val itemBackground = Color(0xFFF5F5F5)
  val ivory = Color(0xFFFFFBEF)
  val labelBackground = Color(0xFF0F82DF)
  val labelText = Color(0xFF333333)
  val lavender = Color(0xFF0F82DF)
  val lightBackground = Color(0xFFF5F5F5)
  val line = Color(0xFFE0E0E0)
  val link = Color(0xFF0F82DF)
  val linkColor = Color(0xFF0F82DF)
  val linkText = Color(0xFF0F82DF)
  val listBackground = Color(0xFFF5F5F5)
  val listBorder = Color(0xFFE0E0E0)
  val listItemBackground = Color(0xFFF5F5F5)
  val mainColor4 = Color(0xFF002E61)
  val mainColor6 = Color(0xFF0F82DF)
  val mainText = Color(0xFF333333)
  val mauve = Color(0xFF0F82DF)
  val menuBackground = Color(0xFFF5F5F5)
  val midnight = Color(0xFF002E61)
  val mint = Color(0xFF1E8C5A)
  val noticeBackground = Color(0xFFF5F5F5)
  val ocean = Color(0xFF002E61)
  val onAccent = Color(0xFFFFFFFF)
  val onPrimary = Color(0xFFFFFFFF)
  val outline = Color(0xFFE0E0E0)
  /**
   * Same ARGB as black60, 60% black, but a separate literal.
   */
  val overlayBackground = Color(0x99000000)
  val panelBackground = Color(0xFFF5F5F5)
  val pearl = Color(0xFFB5A98E)
  val periwinkle = Color(0xFF0F82DF)
  val plainText = Color(0xFF333333)
  val pointLabel = Color(0xFFF5A200)
  val pointText = Color(0xFF333333)
  val primary = Color(0xFF002E61)
  val primaryButtonLabel = Color(0xFFFFFFFF)
  val primaryText = Color(0xFF333333)
  val reportBackground = Color(0xFFF5F5F5)
  val rose = Color(0xFFE60012)
  val sand = Color(0xFFF4E9D4)
  val screenBackground = Color(0xFFF5F5F5)
  val seaGreen = Color(0xFF1E8C5A)
  val sectionBackground = Color(0xFFF5F5F5)
  val sectionBorder = Color(0xFFE0E0E0)
  val settingDoneText = Color(0xFFFFFFFF)
  /**
   * Alpha 0x33 is 51/255, or 0.2, so the shadow is black at 20% opacity.
   */
  val shadow = Color(0x33000000)
  val slate = Color(0xFF707070)
  val snow = Color(0xFFFFFFFF)
  val subText = Color(0xFF666666)
  val subtitle = Color(0xFF666666)
  val supportBackground = Color(0xFFF5F5F5)
  val surface = Color(0xFFFFFFFF)
  val surfaceSecondary = Color(0xFFF5F5F5)
  val tagDefaultColor = Color(0xFF999999)
  val teal = Color(0xFF1E8C5A)
  val text = Color(0xFF333333)
  val textAccent = Color(0xFF0F82DF)
  val textColor = Color(0xFF333333)
  val textColorPrimary = Color(0xFF333333)
  val textDefault = Color(0xFF333333)
  val textGray = Color(0xFF666666)
  val textHighlight = Color(0xFF0F82DF)
  val textMain = Color(0xFF333333)
  val textPrimary = Color(0xFF333333)
  val textSecondary = Color(0xFF666666)
  val textTertiary = Color(0xFF666666)
  val titleAccent = Color(0xFF002E61)
  val titleBackground = Color(0xFF0F82DF)
  val titleText = Color(0xFF333333)
  val topBarBackground = Color(0xFF0F82DF)
  /**
   * Both translucent tints use alpha 0x33, 20%, over their own RGB.
   */
  val translucentOrange = Color(0x33F08300)
  val translucentRed = Color(0x33E60012)
  val usageAmountBackground = Color(0xFFF5F5F5)
  val usageTitleBackground = Color(0xFF0F82DF)
  val yellow = Color(0xFFF5A200)

  /**
   * Top-to-bottom gradient behind the security settings screens.
   */
  val SECURITY_BACKGROUND_GRADATION = Brush.verticalGradient(listOf(GradientStart, GradientEnd))
}

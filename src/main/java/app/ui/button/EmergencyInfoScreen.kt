/*
 * Shows the emergency notices screen and connects it to the emergency processor.
 * EmergencyInfoRoute collects the processor's state and effects. It turns navigation effects into
 * activity calls, and it turns error effects into a dialog whose retry sends the failed event
 * again. It then draws EmergencyInfoScreen, an error screen and a loading overlay. The screen's
 * behaviour depends on beforeLogin: before login it shows only unread notices, puts divider lines
 * between them and ends with an OK button. After login it shows every notice and offers a back
 * button instead. Each notice is drawn by EmergencyInfoItem, which adds a card of links when the
 * notice has any.
 */
package app.ui.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.auth.state.DateSeparator
import app.auth.state.Resource
import app.auth.state.convertDateFormat
import app.auth.state.containsAny
import app.emergency.EmergencyEffect
import app.emergency.EmergencyEvent
import app.emergency.emergencyInfoProcessor
import app.model.EmergencyData
import app.navigation.finishActivityWithResultNoAnimDefault
import app.navigation.navigateToScreenWithDefault
import app.theme2.AppColors
import app.theme2.Insets2
import app.theme2.IconSize
import app.ui.AreaTitle
import app.ui.BorderedButton
import app.ui.CommonAppBar
import app.ui.ErrorScreen
import app.ui.ItemList
import app.ui.CommonShapeListItemContent
import app.ui.SecondaryAppBar
import app.ui.getActivity
import app.ui.extensions.collectInLaunchedEffect
import app.ui2.NetworkErrorDialogSettings
import com.google.accompanist.insets.navigationBarsPadding
import jp.co.jaldevik.my.R
import loadingview.LoadingScreen

@Composable
fun EmergencyInfoScreen(
	beforeLogin: Boolean,
	emergencyInfo: List<EmergencyData>,
	onLinkCellTap: (linkUrl: String) -> Unit,
	onOkBtnTap: () -> Unit,
	onNavigateBack: () -> Unit
) {
	Column(
		modifier = Modifier
			.background(AppColors.screenBackground)
			.fillMaxSize()
			.testTag("emergency_info_screen")
		,
		verticalArrangement = Arrangement.Top
	) {

		Box {
			SecondaryAppBar(
				height = 90f
			)

			CommonAppBar(
				modifier = Modifier.height(90.dp),
				title = stringResource(R.string.emergencyInfoScreenTitle),
				contentColor = AppColors.white,
				showBackButton = beforeLogin.not(),
				onBackClick = onNavigateBack
			)
		}

		Column(
			modifier = Modifier
				.verticalScroll(rememberScrollState())
				.navigationBarsPadding()
		) {
			// A running position shared by both branches. EmergencyInfoItem uses it to choose the
			// top gap, and before login it compares it with lastIndex to decide whether to draw a
			// divider.
			var index = 0
			if (beforeLogin) {
				// lastIndex comes from this filtered list. With three unread notices, indices 0 to
				// 2 are used, so dividers are drawn after items 0 and 1 but not after item 2.
				val unreadInfo = emergencyInfo.filter { it.unreadSign }
				unreadInfo.forEach {
					EmergencyInfoItem(
						index = index,
						emergencyData = it,
						isLast = true,
						onLinkCellTap = onLinkCellTap,
						lastIndex = unreadInfo.lastIndex
					)
					index++
				}
			} else {
				// Here isLast is false, so no item draws a divider and the default lastIndex of -1
				// is never checked.
				emergencyInfo.forEach {
					EmergencyInfoItem(
						index = index,
						emergencyData = it,
						isLast = false,
						onLinkCellTap = onLinkCellTap
					)
					index++
				}

			}

			// Before login the back button is hidden, so this OK button, which sends
			// EmergencyEvent.Idle, is the only exit control on the screen.
			if (beforeLogin) {
				Divider(
					modifier = Modifier
						.height(1.dp)
						.fillMaxWidth()
						.background(AppColors.mistGray)
				)
				Spacer(modifier = Modifier.height(15.dp))
				BorderedButton(
					onClick = onOkBtnTap,
					modifier = Modifier
						.padding(horizontal = 64.dp)
						.fillMaxWidth()
						.testTag("emergency_info_button"),
					shape = Insets2.smallPadding,
					contentPadding = PaddingValues(horizontal = 32.dp, vertical = 8.dp)
				) {
					Text(text = stringResource(R.string.emergencyInfoScreenOk))
				}
				Spacer(modifier = Modifier.height(40.dp))
			}
		}
	}
}

@Composable
fun EmergencyInfoRoute() {
	val activity = getActivity()
	val processor = emergencyInfoProcessor()
	val state by processor.state.collectAsState()
	val effects = processor.effects()

	// The state is read once into a local value so that every use below in this composition sees
	// the same state object.
	val viewState = state
	// Both the error dialog's retry action and the OK button send their events through this
	// wrapper.
	val inputData = { event: EmergencyEvent ->
		processor.sendEvent(event)
	}
	effects.collectInLaunchedEffect { effect ->
		when (effect) {
			is EmergencyEffect.StartScreen -> {
				activity?.navigateToScreenWithDefault(effect.screenType)
			}
			is EmergencyEffect.ShowDialog -> {
				// Retry sends the event that failed back to the processor. isOnLoadScreen is true
				// only when that event was LoadScreen.
				activity?.showErrorDialog(
					effect.appError,
					effect.sourceEvent,
					settings = NetworkErrorDialogSettings(
						actionOnLoadScreen = { inputData(effect.sourceEvent) },
						actionCancel = {},
						actionOnTapEvent = {},
						isOnLoadScreen = effect.sourceEvent is EmergencyEvent.LoadScreen,
					)
				)
			}
		}
	}
	EmergencyInfoScreen(
		beforeLogin = viewState.beforeLogin,
		emergencyInfo = viewState.emergencyInfo.getOrNull() ?: emptyList(),
		onLinkCellTap = { linkUrl ->
			activity?.openUrlInWebView(linkUrl)
		},
		onOkBtnTap = {
			inputData(EmergencyEvent.Idle)
		},
		onNavigateBack = {
			activity?.finishActivityWithResultNoAnimDefault()
		}
	)

	ErrorScreen(
		visible = viewState.emergencyInfo is Resource.Failure,
	)

	// This is false whenever emergencyInfo is a Failure, so the spinner never shows together with
	// the error screen.
	LoadingScreen(
		isLoading = Resource.Empty.containsAny(viewState.emergencyInfo, viewState.updateReadInformation) && !(viewState.emergencyInfo is Resource.Failure)
	)
}

@Composable
fun EmergencyInfoItem(
	index: Int,
	emergencyData: EmergencyData,
	isLast: Boolean,
	onLinkCellTap: (linkUrl: String) -> Unit,
	lastIndex: Int = -1
) {
	// The first item gets a 32dp gap at the top and every later item gets 40dp.
	Spacer(modifier = Modifier.height(if (index == 0) 32.dp else 40.dp))

	Column(
		modifier = Modifier
			.padding(horizontal = 24.dp)
			.fillMaxWidth()
			.background(
				color = AppColors.white,
				shape = RoundedCornerShape(8.dp)
			)
			.padding(horizontal = 20.dp, vertical = 24.dp)
	) {
		// convertDateFormat can return null. In that case the row shows an empty string but still
		// takes up its fixed 20dp height.
		Text(
			text = convertDateFormat(emergencyData.notificationYmd) ?: "",
			style = IconSize.SIZE_14.textStyle(color = AppColors.subText),
			modifier = Modifier
				.height(20.dp)
				.testTag("emergency_info_screen_item_Ymd"),
		)
		Spacer(modifier = Modifier.height(20.dp))
		AreaTitle(
			areaTitle = emergencyData.title,
			modifier = Modifier.testTag("emergency_info_screen_item_title")
		)
		Spacer(modifier = Modifier.height(24.dp))
		Text(
			text = emergencyData.text,
			style = IconSize.SIZE_14.textStyle(color = AppColors.mainText),
			modifier = Modifier
				.testTag("emergency_info_screen_item_text"),
		)
	}

	// Each link becomes a row that passes its linkUrl to onLinkCellTap, which the route opens in a
	// web view.
	if (emergencyData.linkList.isNotEmpty()) {
		Spacer(modifier = Modifier.height(32.dp))
		Column(
			modifier = Modifier
				.padding(horizontal = 24.dp)
				.fillMaxWidth()
				.background(
					color = AppColors.white,
					shape = RoundedCornerShape(8.dp)
				)
		) {
			val linkItems = emergencyData.linkList.map { link ->
				CommonShapeListItemContent(
					title = link.linkTitle,
					endIcon = R.drawable.ic_external_link,
					onClick = { onLinkCellTap(link.linkUrl) },
					fontSize = IconSize.SIZE_14,
					contentPadding = PaddingValues(horizontal = 20.dp, vertical = 16.dp),
					testTag = "emergency_data_link_list"
				)
			}
			ItemList(
				dividerColor = AppColors.linkColor,
				items = linkItems
			)
		}
	}

	Spacer(modifier = Modifier.height(40.dp))

	// Divider
	if (isLast && index != lastIndex) {
		// Because padding comes before background, the 1dp grey line is inset 24dp on each side.
		Spacer(
			modifier = Modifier
				.height(1.dp)
				.fillMaxWidth()
				.padding(horizontal = 24.dp)
				.background(AppColors.mistGray)
		)
	}
}

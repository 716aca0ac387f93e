/*
 * Top-level factory functions, each returning a new AnalyticsEvent with a fixed event name and,
 * where the event carries details, a freshly built map from attribute names to values. Nothing is
 * shared between calls and no call order is needed: a caller builds an event and hands it on.
 * Events without details pass null for the attributes. The others use either a fixed hashMapOf of
 * pairs, where every key is always present, or an empty HashMap<String, Any> filled inside apply,
 * where keys whose argument is null are left out. All values arrive as strings, except the scene
 * list of clickDynaDimmerSchedule.
 */
package app.analytics

/**
 * Attribute-less events like this one pass a null attributes argument, which is different from the
 * empty map that the conditional builders below can produce.
 */
fun clickDisclaimer() = AnalyticsEvent("Click Disclaimer", null)

fun configureWithInternalNfc() = AnalyticsEvent("Configure With Internal NFC", null)

// Only the attributes that were provided are added to the event.
fun clickDynaDimmerSchedule(
    dynadimSceneCount: String?,
    dynadimScenes: List<String>?,
    isNfcFlow: String?,
) = AnalyticsEvent(
    "Click DynaDimmer Schedule",
    attributes = hashMapOf<String, Any>().apply {
        // The null check both skips the key and smart-casts the argument to non-null, which put
        // needs because the map's value type is the non-null Any. With all three arguments null
        // the event gets an empty map, not null. Example: ("2", null, "true") yields two keys,
        // Dynadim Scene Count and Is Nfc Flow.
        if (dynadimSceneCount != null) put("Dynadim Scene Count", dynadimSceneCount)
        // The scene list is stored as a List<String> value, which is why the map is typed
        // HashMap<String, Any>. launchConfigurationSuccessfulScreen and launchDriverScreen instead
        // take the scenes as a single String.
        if (dynadimScenes != null) put("Dynadim Scenes", dynadimScenes)
        // Flags like this one are passed as strings, so the caller decides the text, for example
        // "true". No Boolean conversion happens here.
        if (isNfcFlow != null) put("Is Nfc Flow", isNfcFlow)
    }
)

/**
 * Each connection choice has its own event name, and the clone flow has a parallel set
 * (cloneWithTertiumDongle and the others). The connection type is therefore recorded in the name
 * rather than in an attribute.
 */
fun configureWithTertiumDongle() = AnalyticsEvent("Configure With Tertium Dongle", null)

/**
 * hashMapOf with pairs always includes every key, so this event carries Is Nfc Flow on every call.
 * The value type is inferred as String.
 */
fun clickEmailSpecification(
    isNfcFlow: String,
) = AnalyticsEvent(
    "Click Email Specification",
    attributes = hashMapOf(
        "Is Nfc Flow" to isNfcFlow
    )
)

fun feigDongleConnected() = AnalyticsEvent("FEIG Dongle Connected", null)

fun clickHelp() = AnalyticsEvent("Click Help", null)

fun invalidQrCode() = AnalyticsEvent("Invalid QR Code", null)

fun clickIAcceptButton() = AnalyticsEvent("Click I Accept Button", null)

fun launchAocNotEnabledErrorScreen() = AnalyticsEvent("Launch AOC Not Enabled Error Screen", null)

/**
 * Same single-key pattern as clickEmailSpecification. The key text Is Nfc Flow is written out
 * separately in each builder rather than shared through a constant.
 */
fun clickMainMenu(
    isNfcFlow: String
) = AnalyticsEvent(
    "Click Main Menu",
    attributes = hashMapOf(
        "Is Nfc Flow" to isNfcFlow
    )
)

fun launchAocWarningScreen() = AnalyticsEvent("Launch AOC Warning Screen", null)

fun clickOkOnOutdatedPopup() = AnalyticsEvent("Click OK On Outdated Popup", null)

fun launchAppByScanningDriver() = AnalyticsEvent("Launch App By Scanning Driver", null)

/**
 * isPasswordMatched is a string flag recorded under Is Password Matched on every call. The event
 * name stays the same whether or not the password matched.
 */
fun clickOk(
    isPasswordMatched: String
) = AnalyticsEvent(
    "Click Ok",
    attributes = hashMapOf(
        "Is Password Matched" to isPasswordMatched
    )
)

fun launchAppFromAppDashboard() = AnalyticsEvent("Launch App From App Dashboard", null)

/**
 * Not the same event as clickAddNewSchedule further down. The two names differ ("Click On Add New
 * Schedule" versus "Click Add New Schedule"), so they are recorded as separate events.
 */
fun clickOnAddNewSchedule() = AnalyticsEvent("Click On Add New Schedule", null)

/**
 * All five product details are required and always present as keys. launchCloneSuccessfulScreen
 * uses the same five key texts, so the two events carry matching attributes for one driver.
 */
fun launchCloneDriversScreen(
    firmwareVersion: String,
    isNfcFlow: String,
    productId: String,
    productInfo: String,
    productTwelveNc: String,
) = AnalyticsEvent(
    "Launch Clone Drivers Screen",
    attributes = hashMapOf(
        "Firmware Version" to firmwareVersion,
        "Is Nfc Flow" to isNfcFlow,
        "Product Id" to productId,
        "Product Info" to productInfo,
        "Product Twelve Nc" to productTwelveNc
    )
)

/**
 * Back-button events are split by screen, and also by on-screen versus device back button (see the
 * clickOnDeviceBackButton functions). Each has its own event name and no attributes.
 */
fun clickOnBackButtonOfCloneReadDriverScreen() = AnalyticsEvent("Click On Back Button Of The Clone Read Driver Screen", null)

fun launchCloneSuccessfulScreen(
    firmwareVersion: String,
    isNfcFlow: String,
    productId: String,
    productInfo: String,
    productTwelveNc: String,
) = AnalyticsEvent(
    "Launch Clone Successful Screen",
    attributes = hashMapOf(
        "Firmware Version" to firmwareVersion,
        "Is Nfc Flow" to isNfcFlow,
        "Product Id" to productId,
        "Product Info" to productInfo,
        "Product Twelve Nc" to productTwelveNc
    )
)

fun clickOnBackButtonOfConfigureReadDriverScreen() = AnalyticsEvent("Click On Back Button Of The Configure Read Driver Screen", null)

/**
 * Error screens take the message text as given. An empty errorMessage is still stored, since these
 * parameters are non-null and nothing is filtered.
 */
fun launchCloningNotPossibleScreen(
    errorMessage: String,
    isNfcFlow: String,
) = AnalyticsEvent(
    "Launch Cloning Not Possible Screen",
    attributes = hashMapOf(
        "Error Message" to errorMessage,
        "Is Nfc Flow" to isNfcFlow
    )
)

fun clickOnBackButtonOfWriteCloneDriver() = AnalyticsEvent("Click On Back Button Of The Write Clone Driver", null)

/**
 * Mixed builder: eight attributes are required, and only the two DynaDimmer scene fields may be
 * left out.
 */
fun launchConfigurationSuccessfulScreen(
    alo: String,
    aoc: String,
    dynadimEnabled: String,
    dynadimSceneCount: String?,
    dynadimScenes: String?,
    firmwareVersion: String,
    isNfcFlow: String,
    productId: String,
    productInfo: String,
    productTwelveNc: String,
) = AnalyticsEvent(
    "Launch Configuration Successful Screen",
    attributes = hashMapOf<String, Any>().apply {
        // Required keys are put unconditionally. With both scene arguments null the map holds
        // exactly eight entries; with both present it holds ten.
        put("Alo", alo)
        put("Aoc", aoc)
        put("Dynadim Enabled", dynadimEnabled)
        // Scene count and scene list are checked independently, so either can appear without the
        // other.
        if (dynadimSceneCount != null) put("Dynadim Scene Count", dynadimSceneCount)
        if (dynadimScenes != null) put("Dynadim Scenes", dynadimScenes)
        put("Firmware Version", firmwareVersion)
        put("Is Nfc Flow", isNfcFlow)
        put("Product Id", productId)
        put("Product Info", productInfo)
        put("Product Twelve Nc", productTwelveNc)
    }
)

fun clickOnBackButtonOfWriteConfigureDriverScreen() = AnalyticsEvent("Click On Back Button Of The Write Configure Driver Screen", null)

fun launchDcfConfigurationFailureScreen(
    errorMessage: String,
    isNfcFlow: String,
) = AnalyticsEvent(
    "Launch Dcf Configuration Failure Screen",
    attributes = hashMapOf(
        "Error Message" to errorMessage,
        "Is Nfc Flow" to isNfcFlow
    )
)

fun clickOnBackButtonOnCloneUnableToReadDriverScreen() = AnalyticsEvent("Click On Back Button On Clone Unable To Read Driver Screen", null)

fun launchDcfConfigurationScreen() = AnalyticsEvent("Launch Dcf Configuration Screen", null)

fun clickOnBackButtonOnCloningNotPossible() = AnalyticsEvent("Click On Back Button On Cloning Not Possible", null)

fun launchDriverMismatchScreen(
    isNfcFlow: String
) = AnalyticsEvent(
    "Launch Driver Mismatch Screen",
    attributes = hashMapOf(
        "Is Nfc Flow" to isNfcFlow
    )
)

fun clickOnBackButtonOnConnectionInterruptedCloneScreen() = AnalyticsEvent("Click On Back Button On Connection Interrupted Clone Screen", null)

/**
 * Only firmwareVersion, isNfcFlow and isReadScreen are required. The map therefore holds between
 * three and seventeen entries, depending on which readings the caller passes as non-null.
 */
fun launchDriverScreen(
    alo: String?,
    aoc: String?,
    chipType: String?,
    dynadimEnabled: String?,
    dynadimSceneCount: String?,
    dynadimScenes: String?,
    firmwareVersion: String,
    gps: String?,
    historyFaultCode: String?,
    isNfcFlow: String,
    isReadScreen: String,
    productId: String?,
    productInfo: String?,
    productTwelveNc: String?,
    systemOnTime: String?,
    systemStartsCount: String?,
    time: String?,
) = AnalyticsEvent(
    "Launch Driver Screen",
    attributes = hashMapOf<String, Any>().apply {
        // Each optional reading is added only when non-null. A HashMap keeps no insertion order,
        // so the order of these lines has no effect on the event's attributes.
        if (alo != null) put("Alo", alo)
        if (aoc != null) put("Aoc", aoc)
        if (chipType != null) put("ChipType", chipType)
        if (dynadimEnabled != null) put("Dynadim Enabled", dynadimEnabled)
        if (dynadimSceneCount != null) put("Dynadim Scene Count", dynadimSceneCount)
        if (dynadimScenes != null) put("Dynadim Scenes", dynadimScenes)
        // Required keys are mixed in among the optional ones. A call with every optional argument
        // null yields just Firmware Version, Is Nfc Flow and Is Read Screen; adding a non-null gps
        // and time gives five entries.
        put("Firmware Version", firmwareVersion)
        if (gps != null) put("GPS", gps)
        if (historyFaultCode != null) put("Histroy Fault Code", historyFaultCode)
        put("Is Nfc Flow", isNfcFlow)
        // isReadScreen is recorded as a string on every call. clickSpecification records the same
        // key.
        put("Is Read Screen", isReadScreen)
        if (productId != null) put("Product Id", productId)
        if (productInfo != null) put("Product Info", productInfo)
        if (productTwelveNc != null) put("Product Twelve Nc", productTwelveNc)
        if (systemOnTime != null) put("System On Time", systemOnTime)
        if (systemStartsCount != null) put("System Starts Count", systemStartsCount)
        if (time != null) put("Time", time)
    }
)

fun clickOnBackButtonOnNotAbleToCloneErrorScreen() = AnalyticsEvent("Click On Back Button On Not Able To Clone Error Screen", null)

fun launchFeaturesNotConfigurableScreen(
    isNfcFlow: String
) = AnalyticsEvent(
    "Launch Features Not Configurable Screen",
    attributes = hashMapOf(
        "Is Nfc Flow" to isNfcFlow
    )
)

fun clickOnCancelInSwitchConnectionPopup() = AnalyticsEvent("Click On Cancel In Switch Connection Popup", null)

/**
 * All four driver details are required and stored on every call, each under its own fixed key.
 */
fun launchImportDcfSuccessfulScreen(
    driverName: String,
    driverTweleveNC: String,
    firmwareVersion: String,
    isNfcFlow: String,
) = AnalyticsEvent(
    "Launch Import Dcf Successful Screen",
    attributes = hashMapOf(
        "Driver Name" to driverName,
        "Driver Tweleve NC" to driverTweleveNC,
        "Firmware Version" to firmwareVersion,
        "Is Nfc Flow" to isNfcFlow
    )
)

fun clickOnChange() = AnalyticsEvent("Click On Change", null)

fun launchNoNetworkPopup() = AnalyticsEvent("Launch No Network Popup", null)

fun clickOnChoose() = AnalyticsEvent("Click On Choose", null)

fun launchOwpPopup(
    isNfcFlow: String
) = AnalyticsEvent(
    "Launch OWP Popup",
    attributes = hashMapOf(
        "Is Nfc Flow" to isNfcFlow
    )
)

fun clickOnClone() = AnalyticsEvent("Click On Clone", null)

/**
 * The app version is the only detail. launchWithdrawnPopup records it under the same App Version
 * key.
 */
fun launchOutdatedPopup(
    appVersion: String
) = AnalyticsEvent(
    "Launch Outdated Popup",
    attributes = hashMapOf(
        "App Version" to appVersion
    )
)

fun clickOnConfigure() = AnalyticsEvent("Click On Configure", null)

fun launchQrAocOutOfBoundsErrorScreen() = AnalyticsEvent("Launch QR AOC Out Of Bounds Error Screen", null)

fun clickOnDeviceBackButtonOnCloneUnableToReadDriverScreen() = AnalyticsEvent("Click On Device Back Button On Clone UnableToRead Driver Screen", null)

fun launchReadingUnsuccessfulScreen(
    errorMessage: String,
    isNfcFlow: String,
) = AnalyticsEvent(
    "Launch Reading Unsuccessful Screen",
    attributes = hashMapOf(
        "Error Message" to errorMessage,
        "Is Nfc Flow" to isNfcFlow
    )
)

fun clickOnDeviceBackButtonOnCloningNotPossible() = AnalyticsEvent("Click On Device Back Button On Cloning Not Possible", null)

/**
 * Both availability flags are required strings, so they are always recorded together in one event.
 */
fun launchSwitchConnectionPopup(
    isExternalScannerConnected: String,
    isInBuiltNFCAvailable: String,
) = AnalyticsEvent(
    "Launch Switch Connection Popup",
    attributes = hashMapOf(
        "Is External Scanner Connected" to isExternalScannerConnected,
        "Is InBuilt NFC Available" to isInBuiltNFCAvailable
    )
)

fun clickOnDeviceBackButtonOnConnectionInterruptedCloneErrorScreen() = AnalyticsEvent("Click On Device Back Button On Connection Interrupted Clone Error Screen", null)

fun launchTermsOfUseScreen() = AnalyticsEvent("Launch Terms Of Use Screen", null)

fun clickOnDeviceBackButtonOnNotAbleToCloneErrorScreen() = AnalyticsEvent("Click On Device Back Button On Not Able To Clone Error Screen", null)

fun launchWithdrawnPopup(
    appVersion: String
) = AnalyticsEvent(
    "Launch Withdrawn Popup",
    attributes = hashMapOf(
        "App Version" to appVersion
    )
)

fun allZeroDirtyBits() = AnalyticsEvent("All Zero Dirty Bits", null)

fun clickOnImportDcf() = AnalyticsEvent("Click On Import Dcf", null)

/**
 * Like the other unsuccessful and failure screens, this pairs Error Message with Is Nfc Flow, and
 * both keys are always present.
 */
fun launchWritingUnsuccessfulScreen(
    errorMessage: String,
    isNfcFlow: String,
) = AnalyticsEvent(
    "Launch Writing Unsuccessful Screen",
    attributes = hashMapOf(
        "Error Message" to errorMessage,
        "Is Nfc Flow" to isNfcFlow
    )
)

fun aocWarningMessageAccepted() = AnalyticsEvent("AOC Warning Message Accepted", null)

fun clickOnNotWorkingButtonInReadCloneScreen() = AnalyticsEvent("Click On Not Working Button In Read Clone Screen", null)

fun noConfigurableFeaturesDisableConfigureButton() = AnalyticsEvent("No Configurable Features Disable Configure Button", null)

fun captureQrCode() = AnalyticsEvent("Capture QR Code", null)

fun clickOnNotWorkingButtonInReadConfigureScreen() = AnalyticsEvent("Click On Not Working Button In Read Configure Screen", null)

fun noDcfFileSelectedInFilePicker() = AnalyticsEvent("No Dcf File Selected In File Picker", null)

fun clickAbout() = AnalyticsEvent("Click About", null)

fun clickOnNotWorkingButtonInWriteCloneScreen() = AnalyticsEvent("Click On Not Working Button In Write Clone Screen", null)

/**
 * Read and Updated events for the same value use identical attribute keys (Alo Value here and in
 * updatedAloValueInConfigureScreen). Only the event name tells them apart.
 */
fun readAloValueInConfigureScreen(
    aloValue: String
) = AnalyticsEvent(
    "Read  ALO Value In Configure Screen",
    attributes = hashMapOf(
        "Alo Value" to aloValue
    )
)

fun clickAddNewSchedule() = AnalyticsEvent("Click Add New Schedule", null)

fun clickOnNotWorkingButtonInWriteConfigureScreen() = AnalyticsEvent("Click On Not Working Button In Write Configure Screen", null)

/**
 * Both this QR-screen read and the whitelist read below use the key Aoc Value, so the event name
 * is what distinguishes them.
 */
fun readAocValueInQrCodeScreen(
    aocValue: String
) = AnalyticsEvent(
    "Read AOC Value In QR Code Screen",
    attributes = hashMapOf(
        "Aoc Value" to aocValue
    )
)

fun clickBackOnAocWarningMessageScreen() = AnalyticsEvent("Click Back On AOC Warning Message Screen", null)

fun clickOnQrScan() = AnalyticsEvent("Click On QRScan", null)

fun readAocWhitelistValueInConfigureScreen(
    aocValue: String
) = AnalyticsEvent(
    "Read AOC Whitelist Value In Configure Screen",
    attributes = hashMapOf(
        "Aoc Value" to aocValue
    )
)

fun clickBackOnAboutScreen() = AnalyticsEvent("Click Back On About Screen", null)

fun clickOnSaveEditSchedule() = AnalyticsEvent("Click On Save Edit Schedule", null)

fun readDaliPowerSupplyInConfigureScreen(
    daliPowerSupply: String,
) = AnalyticsEvent(
    "Read Dali Power Supply In Configure Screen",
    attributes = hashMapOf(
        "Dali Power Supply" to daliPowerSupply
    )
)

fun clickBackOnCloneSuccessfulScreen() = AnalyticsEvent("Click Back On Clone Successful Screen", null)

fun clickOnTryAgainInCloneUnableToReadDriverScreen() = AnalyticsEvent("Click On Try Again In Clone Unable To Read Driver Screen", null)

/**
 * Channel name and value are stored as two separate keys, so one event records exactly one
 * channel. Several channels need several events.
 */
fun readMultiChannelAocValueInConfigureScreen(
    channelName: String,
    channelValue: String,
) = AnalyticsEvent(
    "Read MultiChannel AOC Value In Configure Screen",
    attributes = hashMapOf(
        "Channel Name" to channelName,
        "Channel Value" to channelValue
    )
)

fun clickBackOnConfigurationSuccessfulScreen() = AnalyticsEvent("Click Back On Configuration Successful Screen", null)

fun clickOnTryAgainInCloningNotPossibleScreen() = AnalyticsEvent("Click On Try Again In Cloning Not Possible Screen", null)

/**
 * All three device details are required. The signal strength arrives as a string, so any numeric
 * formatting is decided by the caller.
 */
fun selectDiscoveredNfcScanner(
    deviceMacAddress: String,
    deviceName: String,
    deviceRssi: String,
) = AnalyticsEvent(
    "Select Discovered NFC Scanner",
    attributes = hashMapOf(
        "Device Mac Address" to deviceMacAddress,
        "Device Name" to deviceName,
        "Device Rssi" to deviceRssi
    )
)

fun clickBackOnConfigureDriverFromQrCodeScreen() = AnalyticsEvent("Click Back On Configure Driver From QR Code Screen", null)

fun clickOnTryAgainInConnectionInterruptedCloneScreen() = AnalyticsEvent("Click On Try Again In Connection Interrupted Clone Screen", null)

fun tertiumDongleConnected() = AnalyticsEvent("Tertium Dongle Connected", null)

fun clickBackOnDisclaimerScreen() = AnalyticsEvent("Click Back On Disclaimer Screen", null)

fun clickOnTryAgainInNotAbleToCloneErrorScreen() = AnalyticsEvent("Click On Try Again In Not Able To Clone Error Screen", null)

/**
 * Both memory bank details are caller-supplied strings and always present.
 */
fun unsupportedMemoryBankVersion(
    memorybankNumber: String,
    unsupportedVersion: String,
) = AnalyticsEvent(
    "Unsupported Memory Bank Version",
    attributes = hashMapOf(
        "Memorybank Number" to memorybankNumber,
        "Unsupported Version" to unsupportedVersion
    )
)

fun clickBackOnDriversScreen() = AnalyticsEvent("Click Back On Drivers Screen", null)

fun clickOpenSourceLicenses() = AnalyticsEvent("Click Open Source Licenses", null)

fun updatedAloValueInConfigureScreen(
    aloValue: String
) = AnalyticsEvent(
    "Updated ALO Value In Configure Screen",
    attributes = hashMapOf(
        "Alo Value" to aloValue
    )
)

fun clickBackOnDynaDimmerScheduleScreen() = AnalyticsEvent("Click Back On DynaDimmer Schedule Screen", null)

fun clickPrivacyPolicy() = AnalyticsEvent("Click Privacy Policy", null)

fun updatedAocWhitelistValueInConfigureScreen(
    aocValue: String
) = AnalyticsEvent(
    "Updated AOC Whitelist Value In Configure Screen",
    attributes = hashMapOf(
        "Aoc Value" to aocValue
    )
)

fun clickBackOnEditOrAddDynaDimmerSchedule() = AnalyticsEvent("Click Back On Edit Or Add DynaDimmer Schedule", null)

fun clickProductSecurity() = AnalyticsEvent("Click Product Security", null)

fun updatedDaliPowerSupplyInConfigureScreen(
    daliPowerSupply: String,
) = AnalyticsEvent(
    "Updated Dali Power Supply In Configure Screen",
    attributes = hashMapOf(
        "Dali Power Supply" to daliPowerSupply
    )
)

fun clickBackOnErrorScreen(
    isNfcFlow: String,
) = AnalyticsEvent(
    "Click Back On Error Screen",
    attributes = hashMapOf(
        "Is Nfc Flow" to isNfcFlow
    )
)

fun clickSaveSchedule() = AnalyticsEvent("Click Save Schedule", null)

/**
 * Only time and dimLevel are required. The three scene flags are optional and independent, so the
 * caller may set one, several or none.
 */
fun updatedDynadimmerValueInConfigureScreen(
    isSceneAdded: String?,
    isSceneRemoved: String?,
    isSceneUpdated: String?,
    time: String,
    dimLevel: String
) = AnalyticsEvent(
    "Updated Dynadimmer Value In Configure Screen",
    attributes = hashMapOf<String, Any>().apply {
        if (isSceneAdded != null) put("Is Scene Added", isSceneAdded)
        if (isSceneRemoved != null) put("Is Scene Removed", isSceneRemoved)
        if (isSceneUpdated != null) put("Is Scene Updated", isSceneUpdated)
        // With only isSceneAdded given, say "true", the map holds Is Scene Added, Time and Dim
        // Level. Flags that are null leave no key behind.
        put("Time", time)
        put("Dim Level", dimLevel)
    }
)

fun clickBackOnExternalNfcScanner() = AnalyticsEvent("Click Back On External NFC Scanner", null)

fun clickSearchExternalNfcScanner() = AnalyticsEvent("Click Search External NFC Scanner", null)

fun updatedMultiChannelAocValueInConfigureScreen(
    channelName: String,
    channelValue: String,
) = AnalyticsEvent(
    "Updated MultiChannel AOC Value In Configure Screen",
    attributes = hashMapOf(
        "Channel Name" to channelName,
        "Channel Value" to channelValue
    )
)

fun clickBackOnOpenSourceLicensesScreen() = AnalyticsEvent("Click Back On Open Source Licenses Screen", null)

/**
 * Two required flags. clickSpecification and clickEmailSpecification are separate events, and only
 * this one records Is Read Screen.
 */
fun clickSpecification(
    isNfcFlow: String,
    isReadScreen: String
) = AnalyticsEvent(
    "Click Specification",
    attributes = hashMapOf(
        "Is Nfc Flow" to isNfcFlow,
        "Is Read Screen" to isReadScreen
    )
)

/**
 * Verification outcomes are two separate attribute-less events, this one and
 * verificationOfWrittenValuesSuccess, rather than one event with a result attribute.
 */
fun verificationOfWrittenValuesFailure() = AnalyticsEvent("Verification Of Written Values Failure", null)

fun clickBackOnTouScreen() = AnalyticsEvent("Click Back On TOU Screen", null)

fun clickTermsAndConditions() = AnalyticsEvent("Click Terms And Conditions", null)

fun verificationOfWrittenValuesSuccess() = AnalyticsEvent("Verification Of Written Values Success", null)

fun clickCloneAnotherDriver(
    isNfcFlow: String,
) = AnalyticsEvent(
    "Click Clone Another Driver",
    attributes = hashMapOf(
        "Is Nfc Flow" to isNfcFlow
    )
)

fun clickTryAgainOnErrorScreen(
    isNfcFlow: String,
) = AnalyticsEvent(
    "Click Try Again On Error Screen",
    attributes = hashMapOf(
        "Is Nfc Flow" to isNfcFlow
    )
)

/**
 * All four driver details are required and always stored. The event is identified by the string
 * passed to AnalyticsEvent, which is independent of the function name.
 */
fun wrongNfcPasswordPresserted(
    driverName: String,
    driverTwelveNC: String,
    firmwareVersion: String,
    isNfcFlow: String,
) = AnalyticsEvent(
    "Wrong NFC Password Presented",
    attributes = hashMapOf(
        "Driver Name" to driverName,
        "Driver Twelve NC" to driverTwelveNC,
        "FirmWare Version" to firmwareVersion,
        "Is Nfc Flow" to isNfcFlow
    )
)

fun clickCloneDriver(
    isNfcFlow: String
) = AnalyticsEvent(
    "Click Clone Driver",
    attributes = hashMapOf(
        "Is Nfc Flow" to isNfcFlow
    )
)

fun clickUseExternalNfcScanner() = AnalyticsEvent("Click Use External NFC Scanner", null)

fun clickCloseOnNoNetworkPopup() = AnalyticsEvent("Click Close On No Network Popup", null)

fun clickUseInbuiltNfc() = AnalyticsEvent("Click Use Inbuilt NFC", null)

fun clickCloseOnWithdrawnPopup() = AnalyticsEvent("Click Close On Withdrawn Popup", null)

fun cloneWithFeigDongle() = AnalyticsEvent("Clone With FEIG Dongle", null)

/**
 * clickConfigureAnotherDriver and clickDcfConfigureAnotherDriver are distinct events that carry
 * the same single Is Nfc Flow attribute.
 */
fun clickConfigureAnotherDriver(
    isNfcFlow: String
) = AnalyticsEvent(
    "Click Configure Another Driver",
    attributes = hashMapOf(
        "Is Nfc Flow" to isNfcFlow
    ),
)

fun cloneWithInternalNfc() = AnalyticsEvent("Clone With Internal NFC", null)

fun clickConfigureDriverButton(
    isNfcFlow: String
) = AnalyticsEvent(
    "Click Configure Driver Button",
    attributes = hashMapOf(
        "Is Nfc Flow" to isNfcFlow
    )
)

fun cloneWithTertiumDongle() = AnalyticsEvent("Clone With Tertium Dongle", null)

fun clickConfigureDriverButtonFromQrCodeScreen() = AnalyticsEvent("Click Configure Driver Button From QR Code Screen", null)

/**
 * The scanned AOC text is stored as given under Scanned QR Value AOC. readAocValueInQrCodeScreen
 * records an AOC value under the different key Aoc Value.
 */
fun configureDriverFromQr(
    scannedQRValueAOC: String
) = AnalyticsEvent(
    "Configure Driver From QR",
    attributes = hashMapOf(
        "Scanned QR Value AOC" to scannedQRValueAOC
    )
)

fun clickDcfConfigureAnotherDriver(
    isNfcFlow: String
) = AnalyticsEvent(
    "Click Dcf Configure Another Driver",
    attributes = hashMapOf(
        "Is Nfc Flow" to isNfcFlow
    )
)

/**
 * Completes the configure-with set alongside configureWithInternalNfc and
 * configureWithTertiumDongle. Like them, it carries no attributes.
 */
fun configureWithFeigDongle() = AnalyticsEvent("Configure With FEIG Dongle", null)

package screen

/** The app's one screen key, as the home screen names it. */
typealias ScreenType = PremiumSource

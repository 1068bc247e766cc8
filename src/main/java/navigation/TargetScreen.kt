package navigation

/** The shortcut's target screen key: the app's one screen key. */
typealias TargetScreen = screen.PremiumSource

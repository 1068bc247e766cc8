package screens

/** The app's one screen key (screen.PremiumSource). */
typealias AppScreen = screen.PremiumSource

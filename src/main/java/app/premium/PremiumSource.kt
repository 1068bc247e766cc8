package app.premium

/** The app's one screen key (screen.PremiumSource). */
typealias PremiumSource = screen.PremiumSource

package analytics

/** The app's one screen key (screen.PremiumSource). */
typealias PremiumSource = screen.PremiumSource

package e

/** The app's ad manager type, ads.AdManager, under the name AdsModule and the base fragments import. */
typealias AdManager = ads.AdManager

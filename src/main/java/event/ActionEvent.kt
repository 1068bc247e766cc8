package event

/** ads.ActionEvent under the name the IAP screen's collector imports. */
typealias ActionEvent = ads.ActionEvent

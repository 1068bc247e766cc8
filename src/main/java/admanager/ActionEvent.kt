package admanager

/** ads.ActionEvent under the name the Vietnamese IAP screen imports. */
typealias ActionEvent = ads.ActionEvent

package permission

/** The home screen's name for the app-settings contract it opens when the microphone is blocked. */
typealias RecordAudioContract = app.permission.AppSettingsContract

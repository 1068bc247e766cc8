package galvetro.myphone.findphone.ui.main

import common.app.local.AppPreferences

/** Whether remote config values were fetched, under the name MainActivity reads it. */
fun AppPreferences.isRemoteDataFetched(): Boolean = isFetchRemoteData

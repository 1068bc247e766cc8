/*
 * Wraps one lazily built Firebase Remote Config instance and turns its values into typed settings
 * for the rest of the app. fetchRemoteConfig either fetches and activates, or only activates, and
 * reports the outcome through a callback. The getters read whatever values are active at the
 * moment they are called, so calling fetchRemoteConfig first and waiting for its callback lets
 * them see server values instead of the defaults from RemoteConfigDefaults. Each getter reads one
 * RemoteConfigKey, parses the string as JSON with the injected Moshi, and returns null or an empty
 * list instead of throwing when the value is blank or does not parse.
 */
package config.remoteconfig.data

import com.google.android.gms.tasks.Task
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import config.remoteconfig.data.response.AdPlaceResponse
import config.remoteconfig.data.response.AppConfigResponse
import config.remoteconfig.data.response.AppOpenAdConfigResponse
import config.remoteconfig.data.response.ConsentConfigResponse
import config.remoteconfig.data.response.IapConfigResponse
import config.remoteconfig.data.response.InterstitialAdConfigResponse
import config.remoteconfig.data.response.IntroConfigResponse
import config.remoteconfig.data.response.LanguageConfigResponse
import config.remoteconfig.data.response.PreventAdClickConfigResponse
import config.remoteconfig.data.response.RewardedAdConfigResponse
import config.remoteconfig.data.response.RewardedInterstitialAdConfigResponse
import config.remoteconfig.data.response.ShortcutConfigResponse
import config.remoteconfig.data.response.SplashConfigResponse
import config.remoteconfig.key.RemoteConfigKey
import defaults.RemoteConfigDefaults
import com.google.firebase.Firebase
import remoteconfig.remoteConfig
import remoteconfig.remoteConfigSettings
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Scoped as a singleton by the injector, so all callers share one lazily built remoteConfig and
 * one Moshi instance. Every public getter is synchronous and can run on any thread, but it only
 * returns values that are already active.
 */
@Singleton
class RemoteConfigRepository @Inject constructor(private val moshi: Moshi) {

	/**
	 * Built on first use rather than at injection, and only once per repository. Kotlin's default
	 * lazy is synchronized, so concurrent first calls share one instance. Everything inside apply
	 * runs before any caller gets that instance.
	 */
	// Its JVM getter is renamed so it does not clash with getRemoteConfig() below.
	@get:JvmName("lazyRemoteConfig")
	private val remoteConfig by lazy {
		// The two configuration calls are made before lazy returns the instance. The Tasks they
		// return are not awaited, though, so the settings and defaults finish applying
		// asynchronously.
		Firebase.remoteConfig.apply {
			this.setConfigSettingsAsync(
				remoteConfigSettings {
					// A fetch that does not complete within 30 seconds fails its Task, and
					// fetchRemoteConfig then hands false to the callback.
					setFetchTimeoutInSeconds(30L)

					// Fetched values count as fresh for only 1 second. So nearly every
					// fetchAndActivate call goes back to the server instead of reusing the stored
					// copy.
					setMinimumFetchIntervalInSeconds(1L)
				},
			)

			// These defaults are what the getters return for any key that the server has not sent
			// or that has not been activated yet.
			setDefaultsAsync(RemoteConfigDefaults)
		}
	}

	/**
	 * Passes the Boolean read from the finished task to the callback unchanged. onActivateResult does
	 * the same for the other branch.
	 */
	private fun onFetchAndActivateResult(callback: (Boolean) -> Unit, it: Task<Boolean>) {
		// The callback gets the Task's success flag, not its Boolean result. fetchAndActivate
		// yields a result of false when the fetch works but nothing new is activated, and here
		// that case still reports true; only a failed or timed-out fetch reports false.
		val isActivated = it.isSuccessful
		callback(isActivated)
	}

	/**
	 * Also reports success rather than the result. A successful activate() with nothing new to
	 * apply still gives the callback true.
	 */
	private fun onActivateResult(callback: (Boolean) -> Unit, it: Task<Boolean>) {
		val isActivated = it.isSuccessful
		callback(isActivated)
	}

	/**
	 * Every public method reaches remoteConfig only through here, so whichever method is called
	 * first builds and configures the instance.
	 */
	private fun getRemoteConfig() = remoteConfig

	/**
	 * The callback is attached with addOnCompleteListener, so it runs when the task fails as well
	 * as when it succeeds. shouldFetch only selects which of the two calls is made.
	 */
	fun fetchRemoteConfig(shouldFetch: Boolean, callback: (Boolean) -> Unit) {
		// With shouldFetch true, this goes to the network and then activates. With false, it only
		// activates values that were fetched and stored earlier, and it makes no network request.
		// The callback is invoked once when the chosen Task completes.
		if (shouldFetch) getRemoteConfig().fetchAndActivate().addOnCompleteListener { onFetchAndActivateResult(callback, it) }
		else getRemoteConfig().activate().addOnCompleteListener { onActivateResult(callback, it) }
	}

	/**
	 * Parses CountryDisabledAdKey as a JSON array of strings. For example, ["US","VN"] gives a
	 * two-element list; a blank value, the JSON literal null or malformed text each give an empty
	 * list.
	 */
	fun getCountryDisabledAdList(): List<String> {
		val config = getRemoteConfig()
		return try {
			val value = config.getString(RemoteConfigKey.CountryDisabledAdKey.key)
			if (value.isNotBlank()) {
				val type = Types.newParameterizedType(List::class.java, String::class.java) // Generate the type for a List<String>
				val adapter: JsonAdapter<List<String>> = moshi.adapter(type)
				// fromJson returns null when the value is the JSON literal null, and the elvis
				// turns that into an empty list.
				adapter.fromJson(value) ?: emptyList()
			} else emptyList()
		} catch (e: Exception) {
			// Parse errors from Moshi are swallowed here, so callers cannot tell a missing value
			// from a malformed one.
			emptyList()
		}
	}
	
	/**
	 * Reads AppConfigKey. Returns null when the value is blank, is the JSON literal null, or does
	 * not map onto AppConfigResponse.
	 */
	fun getAppConfig(): AppConfigResponse? {
		val config = getRemoteConfig()
		// Primitive types are read directly; any other type is parsed from the JSON string
		val value: Any? = when (AppConfigResponse::class) {
			String::class -> config.getString(RemoteConfigKey.AppConfigKey.key)
			Int::class -> config.getLong(RemoteConfigKey.AppConfigKey.key).toInt()
			Boolean::class -> config.getBoolean(RemoteConfigKey.AppConfigKey.key)
			Float::class -> config.getDouble(RemoteConfigKey.AppConfigKey.key).toFloat()
			Double::class -> config.getDouble(RemoteConfigKey.AppConfigKey.key)
			Long::class -> config.getLong(RemoteConfigKey.AppConfigKey.key)
			else -> try {
				val value = config.getString(RemoteConfigKey.AppConfigKey.key)
				// A blank string returns null without calling Moshi. A fresh adapter is requested
				// from Moshi on every call.
				if (value.isNotBlank()) moshi.adapter(AppConfigResponse::class.java).fromJson(value) else null
			} catch (e: Exception) {
				// Any Exception thrown by getString or by the adapter becomes null here, and
				// nothing is logged.
				null
			}
		}
		// The safe cast gives null instead of throwing if the chosen branch produced a value of
		// another type.
		return value as? AppConfigResponse
	}
	
	/**
	 * Same read-and-parse rules as getAppConfig, applied to AppOpenAdConfigKey and
	 * AppOpenAdConfigResponse.
	 */
	fun getAppOpenAdConfig(): AppOpenAdConfigResponse? {
		val config = getRemoteConfig()
		val value: Any? = when (AppOpenAdConfigResponse::class) {
			String::class -> config.getString(RemoteConfigKey.AppOpenAdConfigKey.key)
			Int::class -> config.getLong(RemoteConfigKey.AppOpenAdConfigKey.key).toInt()
			Boolean::class -> config.getBoolean(RemoteConfigKey.AppOpenAdConfigKey.key)
			Float::class -> config.getDouble(RemoteConfigKey.AppOpenAdConfigKey.key).toFloat()
			Double::class -> config.getDouble(RemoteConfigKey.AppOpenAdConfigKey.key)
			Long::class -> config.getLong(RemoteConfigKey.AppOpenAdConfigKey.key)
			else -> try {
				val value = config.getString(RemoteConfigKey.AppOpenAdConfigKey.key)
				if (value.isNotBlank()) moshi.adapter(AppOpenAdConfigResponse::class.java).fromJson(value) else null
			} catch (e: Exception) {
				null
			}
		}
		return value as? AppOpenAdConfigResponse
	}
	
	/**
	 * Reads AppOpenAdPlacesKey as a JSON array of AdPlaceResponse, with the same empty-list rules
	 * as getCountryDisabledAdList.
	 */
	fun getAppOpenAdPlaces(): List<AdPlaceResponse> {
		val config = getRemoteConfig()
		return try {
			// Moshi parses the array as a whole, so a single element that fails to map onto
			// AdPlaceResponse makes the entire list empty.
			val value = config.getString(RemoteConfigKey.AppOpenAdPlacesKey.key)
			if (value.isNotBlank()) {
				val type = Types.newParameterizedType(List::class.java, AdPlaceResponse::class.java) // Generate the type for a List<AdPlaceResponse>
				val adapter: JsonAdapter<List<AdPlaceResponse>> = moshi.adapter(type)
				adapter.fromJson(value) ?: emptyList()
			} else emptyList()
		} catch (e: Exception) {
			emptyList()
		}
	}
	
	/**
	 * Same rules as getAppOpenAdPlaces, but reads BannerNativeAdPlacesKey.
	 */
	fun getBannerNativeAdPlaces(): List<AdPlaceResponse> {
		val config = getRemoteConfig()
		return try {
			// As in getAppOpenAdPlaces, one element that does not map empties the whole result.
			val value = config.getString(RemoteConfigKey.BannerNativeAdPlacesKey.key)
			if (value.isNotBlank()) {
				val type = Types.newParameterizedType(List::class.java, AdPlaceResponse::class.java) // Generate the type for a List<AdPlaceResponse>
				val adapter: JsonAdapter<List<AdPlaceResponse>> = moshi.adapter(type)
				adapter.fromJson(value) ?: emptyList()
			} else emptyList()
		} catch (e: Exception) {
			emptyList()
		}
	}
	
	/**
	 * Same rules as getAppConfig, for IapConfigKey. The result is null unless the value parses
	 * into IapConfigResponse.
	 */
	fun getIapConfig(): IapConfigResponse? {
		val config = getRemoteConfig()
		val value: Any? = when (IapConfigResponse::class) {
			String::class -> config.getString(RemoteConfigKey.IapConfigKey.key)
			Int::class -> config.getLong(RemoteConfigKey.IapConfigKey.key).toInt()
			Boolean::class -> config.getBoolean(RemoteConfigKey.IapConfigKey.key)
			Float::class -> config.getDouble(RemoteConfigKey.IapConfigKey.key).toFloat()
			Double::class -> config.getDouble(RemoteConfigKey.IapConfigKey.key)
			Long::class -> config.getLong(RemoteConfigKey.IapConfigKey.key)
			else -> try {
				val value = config.getString(RemoteConfigKey.IapConfigKey.key)
				if (value.isNotBlank()) moshi.adapter(IapConfigResponse::class.java).fromJson(value) else null
			} catch (e: Exception) {
				null
			}
		}
		return value as? IapConfigResponse
	}
	
	/**
	 * Same rules as getAppConfig, for InterstitialAdConfigKey and InterstitialAdConfigResponse.
	 */
	fun getInterstitialAdConfig(): InterstitialAdConfigResponse? {
		val config = getRemoteConfig()
		val value: Any? = when (InterstitialAdConfigResponse::class) {
			String::class -> config.getString(RemoteConfigKey.InterstitialAdConfigKey.key)
			Int::class -> config.getLong(RemoteConfigKey.InterstitialAdConfigKey.key).toInt()
			Boolean::class -> config.getBoolean(RemoteConfigKey.InterstitialAdConfigKey.key)
			Float::class -> config.getDouble(RemoteConfigKey.InterstitialAdConfigKey.key).toFloat()
			Double::class -> config.getDouble(RemoteConfigKey.InterstitialAdConfigKey.key)
			Long::class -> config.getLong(RemoteConfigKey.InterstitialAdConfigKey.key)
			else -> try {
				val value = config.getString(RemoteConfigKey.InterstitialAdConfigKey.key)
				if (value.isNotBlank()) moshi.adapter(InterstitialAdConfigResponse::class.java).fromJson(value) else null
			} catch (e: Exception) {
				null
			}
		}
		return value as? InterstitialAdConfigResponse
	}
	
	/**
	 * Same rules as getAppConfig, for IntroConfigKey and IntroConfigResponse.
	 */
	fun getIntroConfig(): IntroConfigResponse? {
		val config = getRemoteConfig()
		val value: Any? = when (IntroConfigResponse::class) {
			String::class -> config.getString(RemoteConfigKey.IntroConfigKey.key)
			Int::class -> config.getLong(RemoteConfigKey.IntroConfigKey.key).toInt()
			Boolean::class -> config.getBoolean(RemoteConfigKey.IntroConfigKey.key)
			Float::class -> config.getDouble(RemoteConfigKey.IntroConfigKey.key).toFloat()
			Double::class -> config.getDouble(RemoteConfigKey.IntroConfigKey.key)
			Long::class -> config.getLong(RemoteConfigKey.IntroConfigKey.key)
			else -> try {
				val value = config.getString(RemoteConfigKey.IntroConfigKey.key)
				if (value.isNotBlank()) moshi.adapter(IntroConfigResponse::class.java).fromJson(value) else null
			} catch (e: Exception) {
				null
			}
		}
		return value as? IntroConfigResponse
	}
	
	/**
	 * Same rules as getAppConfig, for LanguageConfigKey and LanguageConfigResponse.
	 */
	fun getLanguageConfig(): LanguageConfigResponse? {
		val config = getRemoteConfig()
		val value: Any? = when (LanguageConfigResponse::class) {
			String::class -> config.getString(RemoteConfigKey.LanguageConfigKey.key)
			Int::class -> config.getLong(RemoteConfigKey.LanguageConfigKey.key).toInt()
			Boolean::class -> config.getBoolean(RemoteConfigKey.LanguageConfigKey.key)
			Float::class -> config.getDouble(RemoteConfigKey.LanguageConfigKey.key).toFloat()
			Double::class -> config.getDouble(RemoteConfigKey.LanguageConfigKey.key)
			Long::class -> config.getLong(RemoteConfigKey.LanguageConfigKey.key)
			else -> try {
				val value = config.getString(RemoteConfigKey.LanguageConfigKey.key)
				if (value.isNotBlank()) moshi.adapter(LanguageConfigResponse::class.java).fromJson(value) else null
			} catch (e: Exception) {
				null
			}
		}
		return value as? LanguageConfigResponse
	}
	
	/**
	 * Same rules as getAppConfig, for PreventAdClickConfigKey and PreventAdClickConfigResponse.
	 */
	fun getPreventAdClickConfig(): PreventAdClickConfigResponse? {
		val config = getRemoteConfig()
		val value: Any? = when (PreventAdClickConfigResponse::class) {
			String::class -> config.getString(RemoteConfigKey.PreventAdClickConfigKey.key)
			Int::class -> config.getLong(RemoteConfigKey.PreventAdClickConfigKey.key).toInt()
			Boolean::class -> config.getBoolean(RemoteConfigKey.PreventAdClickConfigKey.key)
			Float::class -> config.getDouble(RemoteConfigKey.PreventAdClickConfigKey.key).toFloat()
			Double::class -> config.getDouble(RemoteConfigKey.PreventAdClickConfigKey.key)
			Long::class -> config.getLong(RemoteConfigKey.PreventAdClickConfigKey.key)
			else -> try {
				val value = config.getString(RemoteConfigKey.PreventAdClickConfigKey.key)
				if (value.isNotBlank()) moshi.adapter(PreventAdClickConfigResponse::class.java).fromJson(value) else null
			} catch (e: Exception) {
				null
			}
		}
		return value as? PreventAdClickConfigResponse
	}
	
	/**
	 * Reads RequestConsentConfigKey and parses it into ConsentConfigResponse, with the null rules
	 * of getAppConfig.
	 */
	fun getConsentConfig(): ConsentConfigResponse? {
		val config = getRemoteConfig()
		val value: Any? = when (ConsentConfigResponse::class) {
			String::class -> config.getString(RemoteConfigKey.RequestConsentConfigKey.key)
			Int::class -> config.getLong(RemoteConfigKey.RequestConsentConfigKey.key).toInt()
			Boolean::class -> config.getBoolean(RemoteConfigKey.RequestConsentConfigKey.key)
			Float::class -> config.getDouble(RemoteConfigKey.RequestConsentConfigKey.key).toFloat()
			Double::class -> config.getDouble(RemoteConfigKey.RequestConsentConfigKey.key)
			Long::class -> config.getLong(RemoteConfigKey.RequestConsentConfigKey.key)
			else -> try {
				val value = config.getString(RemoteConfigKey.RequestConsentConfigKey.key)
				if (value.isNotBlank()) moshi.adapter(ConsentConfigResponse::class.java).fromJson(value) else null
			} catch (e: Exception) {
				null
			}
		}
		return value as? ConsentConfigResponse
	}
	
	/**
	 * Same rules as getAppConfig, for RewardedAdConfigKey and RewardedAdConfigResponse.
	 */
	fun getRewardedAdConfig(): RewardedAdConfigResponse? {
		val config = getRemoteConfig()
		val value: Any? = when (RewardedAdConfigResponse::class) {
			String::class -> config.getString(RemoteConfigKey.RewardedAdConfigKey.key)
			Int::class -> config.getLong(RemoteConfigKey.RewardedAdConfigKey.key).toInt()
			Boolean::class -> config.getBoolean(RemoteConfigKey.RewardedAdConfigKey.key)
			Float::class -> config.getDouble(RemoteConfigKey.RewardedAdConfigKey.key).toFloat()
			Double::class -> config.getDouble(RemoteConfigKey.RewardedAdConfigKey.key)
			Long::class -> config.getLong(RemoteConfigKey.RewardedAdConfigKey.key)
			else -> try {
				val value = config.getString(RemoteConfigKey.RewardedAdConfigKey.key)
				if (value.isNotBlank()) moshi.adapter(RewardedAdConfigResponse::class.java).fromJson(value) else null
			} catch (e: Exception) {
				null
			}
		}
		return value as? RewardedAdConfigResponse
	}
	
	/**
	 * Same rules as getAppConfig, for RewardedInterstitialAdConfigKey and
	 * RewardedInterstitialAdConfigResponse.
	 */
	fun getRewardedInterstitialAdConfig(): RewardedInterstitialAdConfigResponse? {
		val config = getRemoteConfig()
		val value: Any? = when (RewardedInterstitialAdConfigResponse::class) {
			String::class -> config.getString(RemoteConfigKey.RewardedInterstitialAdConfigKey.key)
			Int::class -> config.getLong(RemoteConfigKey.RewardedInterstitialAdConfigKey.key).toInt()
			Boolean::class -> config.getBoolean(RemoteConfigKey.RewardedInterstitialAdConfigKey.key)
			Float::class -> config.getDouble(RemoteConfigKey.RewardedInterstitialAdConfigKey.key).toFloat()
			Double::class -> config.getDouble(RemoteConfigKey.RewardedInterstitialAdConfigKey.key)
			Long::class -> config.getLong(RemoteConfigKey.RewardedInterstitialAdConfigKey.key)
			else -> try {
				val value = config.getString(RemoteConfigKey.RewardedInterstitialAdConfigKey.key)
				if (value.isNotBlank()) moshi.adapter(RewardedInterstitialAdConfigResponse::class.java).fromJson(value) else null
			} catch (e: Exception) {
				null
			}
		}
		return value as? RewardedInterstitialAdConfigResponse
	}
	
	/**
	 * Reads RewardedRewardedInterInterAdPlacesKey with the empty-list rules of getAppOpenAdPlaces. It
	 * also catches OutOfMemoryError and any failure while building remoteConfig, so this method
	 * always returns a list.
	 */
	fun getFullscreenAdPlaces(): List<AdPlaceResponse> {
		try {
			// This outer try only sees failures from building remoteConfig, or an OutOfMemoryError
			// raised anywhere inside. Those are not Exceptions, so the inner catch lets them
			// through.
			val config = getRemoteConfig()
			return try {
				// The result is a single list that, judging by the key, combines rewarded and
				// interstitial placements, and all of its elements must parse for any to be
				// returned.
				val value = config.getString(RemoteConfigKey.RewardedRewardedInterInterAdPlacesKey.key)
				if (value.isNotBlank()) {
					val type = Types.newParameterizedType(List::class.java, AdPlaceResponse::class.java) // Generate the type for a List<AdPlaceResponse>
					val adapter: JsonAdapter<List<AdPlaceResponse>> = moshi.adapter(type)
					adapter.fromJson(value) ?: emptyList()
				} else emptyList()
			} catch (e: Exception) {
				// Parse failures end here silently. Only the outer handlers print a stack trace.
				emptyList()
			}
		} catch (e: java.lang.OutOfMemoryError) {
			// The trace is printed and the method still returns an empty list, so callers never
			// see the error.
			e.printStackTrace()
			return emptyList()
		} catch (e: Exception) {
			e.printStackTrace()
			return emptyList()
		}
	}
	
	/**
	 * Same rules as getAppConfig, for ShortcutConfigKey and ShortcutConfigResponse.
	 */
	fun getShortcutConfig(): ShortcutConfigResponse? {
		val config = getRemoteConfig()
		val value: Any? = when (ShortcutConfigResponse::class) {
			String::class -> config.getString(RemoteConfigKey.ShortcutConfigKey.key)
			Int::class -> config.getLong(RemoteConfigKey.ShortcutConfigKey.key).toInt()
			Boolean::class -> config.getBoolean(RemoteConfigKey.ShortcutConfigKey.key)
			Float::class -> config.getDouble(RemoteConfigKey.ShortcutConfigKey.key).toFloat()
			Double::class -> config.getDouble(RemoteConfigKey.ShortcutConfigKey.key)
			Long::class -> config.getLong(RemoteConfigKey.ShortcutConfigKey.key)
			else -> try {
				val value = config.getString(RemoteConfigKey.ShortcutConfigKey.key)
				if (value.isNotBlank()) moshi.adapter(ShortcutConfigResponse::class.java).fromJson(value) else null
			} catch (e: Exception) {
				null
			}
		}
		return value as? ShortcutConfigResponse
	}
	
	/**
	 * Reads SplashScreenConfigKey into SplashConfigResponse. A blank, null or unparseable value
	 * gives null, as in getAppConfig.
	 */
	fun getSplashConfig(): SplashConfigResponse? {
		val config = getRemoteConfig()
		val value: Any? = when (SplashConfigResponse::class) {
			String::class -> config.getString(RemoteConfigKey.SplashScreenConfigKey.key)
			Int::class -> config.getLong(RemoteConfigKey.SplashScreenConfigKey.key).toInt()
			Boolean::class -> config.getBoolean(RemoteConfigKey.SplashScreenConfigKey.key)
			Float::class -> config.getDouble(RemoteConfigKey.SplashScreenConfigKey.key).toFloat()
			Double::class -> config.getDouble(RemoteConfigKey.SplashScreenConfigKey.key)
			Long::class -> config.getLong(RemoteConfigKey.SplashScreenConfigKey.key)
			else -> try {
				val value = config.getString(RemoteConfigKey.SplashScreenConfigKey.key)
				if (value.isNotBlank()) moshi.adapter(SplashConfigResponse::class.java).fromJson(value) else null
			} catch (e: Exception) {
				null
			}
		}
		return value as? SplashConfigResponse
	}
}

/*
 * Builds the app's fixed sound list in code: twelve basic entries with ids 1–12 and twelve more
 * with ids 13–24 flagged isMore. Each entry ties a string, two drawables and a raw audio resource
 * together. Every getter rebuilds the SoundCategory objects from scratch, so callers get fresh
 * lists and fresh SoundModel wrappers they can mutate independently. The model getters wrap
 * categories with soundType 1 and a soundId equal to the category id, an equality that rests on
 * list order. Id lookup searches both lists and falls back to the first basic entry, while
 * emptyModel gives a placeholder with id -1.
 */
package app.sound

import claptofind.claptofindmyphone.phonefinderpro.R

/**
 * Holds no fields, so its functions can be called from anywhere in any order, and each call
 * returns newly built objects.
 */
object SoundCatalog {

    /**
     * Gives a placeholder model that matches no catalog entry; its soundId of -1 falls outside
     * 1–24, so passing it to getSoundDataById yields the Air Horn fallback rather than a match.
     */
    fun emptyModel() : SoundModel {
        // soundType 2 sets this apart from every catalog model, which all use 1, and soundData is
        // null here, so readers of soundData must handle null.
        return SoundModel(soundId = -1, soundData = null, nativeAdResource = null, soundType = 2)
    }

    /**
     * Private, so callers reach basic sounds only through the model getters or id lookup; the
     * order matters because getBasicModels indexes into this list by position.
     */
    private fun getBasicSounds() : List<SoundCategory> {
        return listOf(
            SoundCategory(id = 1, titleResId = R.string.sound_air_horn, title = "Air Horn", iconInList = R.drawable.ic_sound_air_horn, iconInFavourite = R.drawable.ic_sound_air_horn_2, track = R.raw.audio_air_horn),
            SoundCategory(id = 2, titleResId = R.string.sound_police, title = "Police", iconInList = R.drawable.ic_sound_police, iconInFavourite = R.drawable.ic_sound_police_2, track = R.raw.audio_police),
            SoundCategory(id = 3, titleResId = R.string.sound_dog, title = "Dog", iconInList = R.drawable.ic_sound_dog, iconInFavourite = R.drawable.ic_sound_dog_2, track = R.raw.audio_dog),
            SoundCategory(id = 4, titleResId = R.string.sound_hey, title = "Hey", iconInList = R.drawable.ic_sound_hey, iconInFavourite = R.drawable.ic_sound_hey_2, track = R.raw.audio_hey),
            SoundCategory(id = 5, titleResId = R.string.sound_gun, title = "Gun", iconInList = R.drawable.ic_sound_revolver, iconInFavourite = R.drawable.ic_sound_revolver_2, track = R.raw.audio_revolver),
            SoundCategory(id = 6, titleResId = R.string.sound_door_bell, title = "Doorbell", iconInList = R.drawable.ic_sound_more_doorbell, iconInFavourite = R.drawable.ic_sound_more_doorbell_2, track = R.raw.audio_door_bell),
            SoundCategory(id = 7, titleResId = R.string.sound_grenade, title = "Grenade", iconInList = R.drawable.ic_sound_grenade, iconInFavourite = R.drawable.ic_sound_grenade_2, track = R.raw.audio_grenade),
            SoundCategory(id = 8, titleResId = R.string.sound_ship, title = "Ship", iconInList = R.drawable.ic_sound_ship, iconInFavourite = R.drawable.ic_sound_ship_2, track = R.raw.audio_sound_cruise_ship),
            SoundCategory(id = 9, titleResId = R.string.sound_horn, title = "Car", iconInList = R.drawable.ic_sound_horn, iconInFavourite = R.drawable.ic_sound_horn_2, track = R.raw.audio_horn),
            SoundCategory(id = 10, titleResId = R.string.sound_baby, title = "Baby", iconInList = R.drawable.ic_sound_baby, iconInFavourite = R.drawable.ic_sound_baby_2, track = R.raw.audio_baby),
            SoundCategory(id = 11, titleResId = R.string.sound_cat, title = "Cat", iconInList = R.drawable.ic_sound_cat, iconInFavourite = R.drawable.ic_sound_cat_2, track = R.raw.audio_cat),
            SoundCategory(id = 12, titleResId = R.string.sound_hello, title = "Hello", iconInList = R.drawable.ic_sound_hello, iconInFavourite = R.drawable.ic_sound_hello_2, track = R.raw.audio_hello))
    }

    /**
     * Public source of the extra sounds, ids 13–24, each passing isMore = true, which the basic
     * entries do not set.
     */
    fun getMoreSounds(): List<SoundCategory> {
        // Beep, Fart and Wind chimes use the same drawable for both iconInList and
        // iconInFavourite, unlike every basic entry.
        return listOf(
            SoundCategory(id = 13, titleResId = R.string.sound_piano, title = "Piano", iconInList = R.drawable.ic_sound_more_piano, iconInFavourite = R.drawable.ic_sound_more_piano_2, track = R.raw.audio_more_piano, isMore = true),
            SoundCategory(id = 14, titleResId = R.string.sound_warning, title = "Warning", iconInList = R.drawable.ic_sound_more_warning, iconInFavourite = R.drawable.ic_sound_more_warning_2, track = R.raw.audio_more_warning, isMore = true),
            SoundCategory(id = 15, titleResId = R.string.sound_beep, title = "Beep", iconInList = R.drawable.ic_sound_more_beep, iconInFavourite = R.drawable.ic_sound_more_beep, track = R.raw.audio_more_beep_beep, isMore = true),
            SoundCategory(id = 16, titleResId = R.string.sound_fart, title = "Fart", iconInList = R.drawable.ic_sound_more_fart, iconInFavourite = R.drawable.ic_sound_more_fart, track = R.raw.audio_more_fart, isMore = true),
            SoundCategory(id = 17, titleResId = R.string.sound_party, title = "Party", iconInList = R.drawable.ic_sound_more_party, iconInFavourite = R.drawable.ic_sound_more_party_2, track = R.raw.audio_more_party, isMore = true),
            SoundCategory(id = 18, titleResId = R.string.sound_bell, title = "bell", iconInList = R.drawable.ic_sound_door_bell, iconInFavourite = R.drawable.ic_sound_door_bell_2, track = R.raw.audio_more_bell, isMore = true),
            SoundCategory(id = 19, titleResId = R.string.sound_messenger, title = "Messenger", iconInList = R.drawable.ic_sound_more_messenger, iconInFavourite = R.drawable.ic_sound_more_messenger_2, track = R.raw.audio_more_messenger, isMore = true),
            SoundCategory(id = 20, titleResId = R.string.sound_wind_chimes, title = "Wind chimes", iconInList = R.drawable.ic_sound_more_wind_chimes, iconInFavourite = R.drawable.ic_sound_more_wind_chimes, track = R.raw.audio_more_wind_chimes, isMore = true),
            SoundCategory(id = 21, titleResId = R.string.sound_stream_whistle, title = "Stream whistle", iconInList = R.drawable.ic_sound_more_stream_whistle, iconInFavourite = R.drawable.ic_sound_more_stream_whistle_2, track = R.raw.audio_more_stream_whistle, isMore = true),
            SoundCategory(id = 22, titleResId = R.string.sound_bomb, title = "Boom", iconInList = R.drawable.ic_sound_more_boom, iconInFavourite = R.drawable.ic_sound_more_boom_2, track = R.raw.audio_more_bomb, isMore = true),
            SoundCategory(id = 23, titleResId = R.string.sound_drum, title = "Drum", iconInList = R.drawable.ic_sound_more_drum, iconInFavourite = R.drawable.ic_sound_more_drum_2, track = R.raw.audio_more_drum, isMore = true),
            SoundCategory(id = 24, titleResId = R.string.sound_train, title = "Train", iconInList = R.drawable.ic_sound_more_train, iconInFavourite = R.drawable.ic_sound_more_train_2, track = R.raw.audio_more_train, isMore = true),
            )
    }

    /**
     * Looks up a sound by id across all 24 entries and never returns null or throws: an id with no
     * match falls back to the first basic entry.
     */
    fun getSoundDataById(soundId: Int): SoundCategory {
        // Both lists are rebuilt on every lookup, basic first, so index 0 is always the Air Horn
        // entry with id 1.
        val arrayList = ArrayList<SoundCategory>()
        arrayList.addAll(getBasicSounds())
        arrayList.addAll(getMoreSounds())
        // filter keeps every match, but ids 1–24 are each used once, so at most one entry
        // survives; for example soundId 15 leaves only Beep.
        val filterArray = arrayList.filter { it.id == soundId }
        if(filterArray.isNotEmpty()) {
            return filterArray[0]
        } else {
            // Reached for ids with no match, such as -1 from emptyModel or 0; the caller gets Air
            // Horn and cannot tell from the result that nothing matched.
            return arrayList[0]
        }
    }

    /**
     * Wraps each basic sound with a soundId equal to its 1-based position, which equals the
     * category id only because getBasicSounds lists ids 1–12 in order; reordering that list would
     * pair soundId 3 with a different sound.
     */
    fun getBasicModels() : ArrayList<SoundModel> {
        val arrayList = getBasicSounds()
        // Indexes 0 through 11 directly, so getBasicSounds must keep at least twelve entries or
        // this throws IndexOutOfBoundsException.
        return arrayListOf(
            SoundModel(soundId = 1, soundData = arrayList[0], soundType = 1, nativeAdResource = null),
            SoundModel(soundId = 2, soundData = arrayList[1], soundType = 1, nativeAdResource = null),
            SoundModel(soundId = 3, soundData = arrayList[2], soundType = 1, nativeAdResource = null),
            SoundModel(soundId = 4, soundData = arrayList[3], soundType = 1, nativeAdResource = null),
            SoundModel(soundId = 5, soundData = arrayList[4], soundType = 1, nativeAdResource = null),
            SoundModel(soundId = 6, soundData = arrayList[5], soundType = 1, nativeAdResource = null),
            SoundModel(soundId = 7, soundData = arrayList[6], soundType = 1, nativeAdResource = null),
            SoundModel(soundId = 8, soundData = arrayList[7], soundType = 1, nativeAdResource = null),
            SoundModel(soundId = 9, soundData = arrayList[8], soundType = 1, nativeAdResource = null),
            SoundModel(soundId = 10, soundData = arrayList[9], soundType = 1, nativeAdResource = null),
            SoundModel(soundId = 11, soundData = arrayList[10], soundType = 1, nativeAdResource = null),
            SoundModel(soundId = 12, soundData = arrayList[11], soundType = 1, nativeAdResource = null)
        )
    }


    /**
     * Produces the same twelve models as getBasicModels, added into an empty ArrayList; each call
     * creates new SoundModel instances, so flags such as isSelected set on one returned list do
     * not appear in another.
     */
    fun getBasicModelsCopy() : ArrayList<SoundModel> {
        val list = getBasicSounds()

        val array = ArrayList<SoundModel>()
        array.addAll(
            listOf(
                SoundModel(soundId = 1, soundData = list[0], soundType = 1, nativeAdResource = null),
                SoundModel(soundId = 2, soundData = list[1], soundType = 1, nativeAdResource = null),
                SoundModel(soundId = 3, soundData = list[2], soundType = 1, nativeAdResource = null),
                SoundModel(soundId = 4, soundData = list[3], soundType = 1, nativeAdResource = null),
                SoundModel(soundId = 5, soundData = list[4], soundType = 1, nativeAdResource = null),
                SoundModel(soundId = 6, soundData = list[5], soundType = 1, nativeAdResource = null),
                SoundModel(soundId = 7, soundData = list[6], soundType = 1, nativeAdResource = null),
                SoundModel(soundId = 8, soundData = list[7], soundType = 1, nativeAdResource = null),
                SoundModel(soundId = 9, soundData = list[8], soundType = 1, nativeAdResource = null),
                SoundModel(soundId = 10, soundData = list[9], soundType = 1, nativeAdResource = null),
                SoundModel(soundId = 11, soundData = list[10], soundType = 1, nativeAdResource = null),
                SoundModel(soundId = 12, soundData = list[11], soundType = 1, nativeAdResource = null)
            )
        )
        return array
    }

    /**
     * Wraps all 24 sounds in one list, basic before more, deriving soundId from the loop index
     * instead of hard-coding it.
     */
    fun getAllModels() : ArrayList<SoundModel> {
        val arrayList = ArrayList<SoundModel>()
        val soundData = ArrayList<SoundCategory>()
        soundData.addAll(getBasicSounds())
        soundData.addAll(getMoreSounds())
        // soundId is i + 1: index 0 gives 1 (Air Horn) and index 12 gives 13 (Piano), matching
        // category ids only while both lists stay ordered and contiguous from 1.
        for(i in soundData.indices) {
            arrayList.add(
                SoundModel(soundId = i + 1, soundData = soundData[i], soundType = 1, nativeAdResource = null)
            )
        }
        return arrayList
    }

    /**
     * Wraps the extra sounds with hard-coded soundIds 13–24, so list[0] (Piano, id 13) gets
     * soundId 13; it depends on getMoreSounds keeping this order and at least twelve entries.
     */
    fun getMoreModels() : ArrayList<SoundModel> {
        val list = getMoreSounds()

        return arrayListOf(
            SoundModel(soundId = 13, soundData = list[0], soundType = 1, nativeAdResource = null),
            SoundModel(soundId = 14, soundData = list[1], soundType = 1, nativeAdResource = null),
            SoundModel(soundId = 15, soundData = list[2], soundType = 1, nativeAdResource = null),
            SoundModel(soundId = 16, soundData = list[3], soundType = 1, nativeAdResource = null),
            SoundModel(soundId = 17, soundData = list[4], soundType = 1, nativeAdResource = null),
            SoundModel(soundId = 18, soundData = list[5], soundType = 1, nativeAdResource = null),
            SoundModel(soundId = 19, soundData = list[6], soundType = 1, nativeAdResource = null),
            SoundModel(soundId = 20, soundData = list[7], soundType = 1, nativeAdResource = null),
            SoundModel(soundId = 21, soundData = list[8], soundType = 1, nativeAdResource = null),
            SoundModel(soundId = 22, soundData = list[9], soundType = 1, nativeAdResource = null),
            SoundModel(soundId = 23, soundData = list[10], soundType = 1, nativeAdResource = null),
            SoundModel(soundId = 24, soundData = list[11], soundType = 1, nativeAdResource = null)
            )

    }

}

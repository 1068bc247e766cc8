package galvetro.myphone.findphone.ui.language

import androidx.annotation.DrawableRes

/** One row of the language list: the code stored in AppSettings, its own name, and its flag. */
data class LanguageModel(
    val code: String,
    val name: String,
    @DrawableRes val flagRes: Int,
)

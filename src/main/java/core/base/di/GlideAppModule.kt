package core.base.di

import com.bumptech.glide.annotation.GlideModule
import p2.a_2

/**
 * The annotation lets Glide's annotation processor find this module when building.
 */
@GlideModule
class GlideAppModule : a_2()

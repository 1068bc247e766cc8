/*
 * Empty Glide app module; the @GlideModule annotation lets Glide's annotation processor find it.
 */
package core.base.di

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class GlideAppModule : AppGlideModule()

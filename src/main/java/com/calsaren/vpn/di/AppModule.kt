/*
 * Supplies one app-wide SharedPreferences file, which the repositories use for the theme and the
 * agreement flag.
 */
package com.calsaren.vpn.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object AppModule {

    /**
     * This is the preferences file name; changing it starts the app with an empty file, so the
     * stored theme and agreement are lost.
     */
    private const val keySharedPreferences = "com.example.aknvpn"

    @Provides
    @Singleton
    fun provideSharedPreferences(app: Application): SharedPreferences {
        return app.getSharedPreferences(keySharedPreferences, Context.MODE_PRIVATE)
    }
}

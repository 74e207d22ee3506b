/*
 * Binds one app-wide FirebaseDatabase, the default getInstance(), for injection into
 * singleton-scoped classes.
 */
package com.calsaren.vpn.di

import com.google.firebase.database.FirebaseDatabase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object FirebaseModule {

    @Provides
    @Singleton
    fun provideFirebaseDatabase(): FirebaseDatabase = FirebaseDatabase.getInstance()
}

package com.renmetro.fodmap

import android.content.Context

/**
 * The application's shared parts, as some rows and models reach them.
 */
object AppComponents {
    fun getInstance(): FODMAP = FODMAP.getInstance()

    fun appContext(): Context = FODMAP.applicationContext()
}

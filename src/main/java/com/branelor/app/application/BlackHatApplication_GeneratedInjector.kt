package com.branelor.app.application

/** Fills BlackHatApplication's @Inject fields; the singleton component implements it. */
interface BlackHatApplication_GeneratedInjector {
    fun injectBlackHatApplication(application: BlackHatApplication)
}
